/*
 * A standing enemy that reuses VerticalEnemy only for flight and its contact check. It never calls
 * moveGravity, so it stays where the map puts it until shot.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Enemy standing where the map puts it; touching it hurts the player.
 */
public class Evil extends VerticalEnemy {

	float WIDTH = 50, HEIGHT = 50;

	public Evil(Game g, MapObject object) {
		super(g, object);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		// The box takes the map position but always a 50 by 50 size, whatever size the rectangle
		// has.
		boundingBox.set(r.x, r.y, WIDTH, HEIGHT);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Contact stops hurting once the enemy has been shot off.
		if (!flying) checkPlayerCollision();
	}

	@Override
	public void destroyed(float force, float sourceX) {
		super.destroyed(force, sourceX);
		// Scores 100 at the centre of the box.
		g.addScore(boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height / 2, 100);
		g.playSound(assets.enemy_hitS, 1f);
	}

	@Override
	public void draw() {
		batch.draw(assets.evilR, boundingBox.x, boundingBox.y, WIDTH / 2, HEIGHT / 2, WIDTH, HEIGHT, 1, 1, rotation);
	}

	@Override
	public void drawDebug() {
		debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}
}
