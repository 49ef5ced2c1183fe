/*
 * Keeps an orthographic camera centred on the player's box, clamped so the view never shows past
 * the map's edges. The constructor already calls update, so the map layer and the player must
 * exist first.
 */
package super_.booba.cartoon.Adventure.handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Camera that follows the player and is kept inside the map.
 */
public class CamHandler {

	public static final float WIDTH = 1280, HEIGHT = 720;
	Game g;
	OrthographicCamera cam = new OrthographicCamera();

	public CamHandler(Game g) {
		this.g = g;
		cam.setToOrtho(false, WIDTH, HEIGHT);
		update();
	}

	public void update() {
		float mapWidth = g.mapLayer.getWidth() * g.mapLayer.getTileWidth();
		float mapHeight = g.mapLayer.getHeight() * g.mapLayer.getTileHeight();
		// For example, with a 3000-wide map and the player's centre at 200, x becomes 640, half
		// the view width.
		cam.position.x = MathUtils.clamp(g.player.boundingBox.x + g.player.boundingBox.width / 2, WIDTH / 2, mapWidth - WIDTH / 2);
		cam.position.y = MathUtils.clamp(g.player.boundingBox.y + g.player.boundingBox.height / 2, HEIGHT / 2, mapHeight - HEIGHT / 2);
		cam.update();
	}

	public OrthographicCamera getCam() {
		return cam;
	}
}
