/*
 * Loads level n from its map file, builds the player and one object for each map object of a known
 * type, and runs them each frame. A frame first updates the player, then each object, then drops
 * the inactive ones and moves the camera. It then draws in layers around the tiles. Objects may
 * add others during updates through addScore and destroyBlock. restart swaps in a fresh Game.
 */
package super_.booba.cartoon.Adventure.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

import super_.booba.cartoon.Adventure.Main;
import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.entities.*;
import super_.booba.cartoon.Adventure.handlers.CamHandler;
import super_.booba.cartoon.Adventure.handlers.TileHandler;

/**
 * One level: its map, the player and the map's objects, updated and drawn each frame, with the
 * score and health on screen.
 */
public class Game extends ScreenAdapter {

	public Main main;
	public int level, levelType;
	public TiledMap map;
	public TiledMapTileLayer mapLayer;
	public TileHandler tileHandler;
	public CamHandler camHandler;
	public Player player;
	public Array<DynamicObject> objects = new Array<>();
	public TextureRegion[] boxScatterR;
	public int score;
	public boolean showDebug;
	OrthogonalTiledMapRenderer mapRenderer;

	public Game(Main main, int level) {
		this.main = main;
		this.level = level;
		map = new TmxMapLoader().load("maps/level" + level + ".tmx");
		mapLayer = (TiledMapTileLayer) map.getLayers().get("tiles");
		// The map must carry levelType as a string holding an integer, or parseInt throws.
		levelType = Integer.parseInt(map.getProperties().get("levelType", String.class));
		boxScatterR = main.assets.boxScatterR;
		tileHandler = new TileHandler(this);
		for (MapObject o : map.getLayers().get("objects").getObjects()) {
			// Types not listed are skipped, and a map object without a type property makes the
			// String switch throw.
			switch (o.getProperties().get("type", String.class)) {
			// Without a player object the player stays null, and the CamHandler built below needs
			// it.
			case "player": player = new Player(this, o); break;
			case "lava": objects.add(new Lava(this, o)); break;
			case "piranha": objects.add(new Piranha(this, o)); break;
			case "platform": objects.add(new Platform(this, o, main.assets.platformR)); break;
			case "randombox": objects.add(new RandomBox(this, o)); break;
			case "toast": objects.add(new Toast(this, o)); break;
			case "trap": objects.add(new Trap(this, o)); break;
			case "turtle": objects.add(new Turtle(this, o)); break;
			case "canonball": objects.add(new CanonBall(this, o)); break;
			case "evil": objects.add(new Evil(this, o)); break;
			}
		}
		// Built after the loop because its constructor reads mapLayer and the player.
		camHandler = new CamHandler(this);
		mapRenderer = new OrthogonalTiledMapRenderer(map, main.batch);
	}

	@Override
	public void render(float delta) {
		// A long stall is capped at 1/30 s, as far as two frames at 60 fps.
		update(Math.min(delta, 1 / 30f));
		// After a restart a new Game stands in this one's place.
		if (main.getScreen() == this) draw();
	}

	@Override
	public void hide() {
		// setScreen hides this screen on a restart, so the old level's map is released as the new
		// one loads.
		map.dispose();
	}

	public void update(float delta) {
		if (Gdx.input.isKeyJustPressed(Keys.D)) showDebug = !showDebug;
		player.update(delta);
		// By index: objects may be added while they update.
		for (int i = 0; i < objects.size; i++) objects.get(i).update(delta);
		// Removing from the back keeps the remaining indexes valid.
		for (int i = objects.size - 1; i >= 0; i--)
			if (!objects.get(i).active) objects.removeIndex(i);
		// Runs last so the camera follows the player's final position this frame.
		camHandler.update();
	}

	void draw() {
		ScreenUtils.clear(0.4f, 0.6f, 0.9f, 1);
		OrthographicCamera cam = camHandler.getCam();
		main.batch.setProjectionMatrix(cam.combined);
		main.batch.begin();
		// Objects with drawOrder -1 go in a separate batch pass, ended before the tile renderer
		// uses the same batch.
		for (DynamicObject o : objects) if (o.drawOrder == -1) o.draw();
		main.batch.end();
		mapRenderer.setView(cam);
		mapRenderer.render();
		main.batch.begin();
		for (DynamicObject o : objects) if (o.drawOrder != -1) o.draw();
		player.draw();
		// Placed 20 units in from the view's top-left corner, so it moves with the camera.
		main.assets.font.draw(main.batch, "Score " + score + "   Health " + player.health,
				cam.position.x - cam.viewportWidth / 2 + 20, cam.position.y + cam.viewportHeight / 2 - 20);
		main.batch.end();
		if (showDebug) {
			main.debug.setProjectionMatrix(cam.combined);
			main.debug.begin(ShapeType.Line);
			for (DynamicObject o : objects) o.drawDebug();
			player.drawDebug();
			main.debug.end();
		}
	}

	/**
	 * Starts this level again.
	 */
	public void restart() {
		// A fresh Game reloads the map, so the objects, score and health all start over.
		main.setScreen(new Game(main, level));
	}

	public void addScore(float x, float y, int points) {
		score += points;
		objects.add(new ScoreText(x, y, points));
	}

	public void playSound(Sound sound, float volume) {
		sound.play(volume);
	}

	/**
	 * Empties the cell and throws one fragment a region from it.
	 */
	public void destroyBlock(int tileX, int tileY, TextureRegion[] regions, float force) {
		// An empty cell counts as passable in the player's tile checks.
		mapLayer.setCell(tileX, tileY, null);
		for (int i = 0; i < regions.length; i++)
			objects.add(new TileScatter(this, i, tileX * mapLayer.getTileWidth(), tileY * mapLayer.getTileHeight(), regions, force));
	}

	/**
	 * "+points" rising from where they were scored and fading out.
	 */
	class ScoreText extends DynamicObject {

		String text;
		float x, y, alpha = 1;

		ScoreText(float x, float y, int points) {
			super(Game.this);
			this.x = x;
			this.y = y;
			text = "+" + points;
		}

		@Override
		public void update(float delta) {
			// Rises 60 units and loses 1 of alpha each second, so it is dropped after a little
			// over one second.
			y += 60 * delta;
			if ((alpha -= delta) < 0) active = false;
		}

		@Override
		public void draw() {
			assets.font.setColor(1, 1, 1, alpha);
			assets.font.draw(batch, text, x, y);
			// The font is shared with the score line, so its colour is reset after each text.
			assets.font.setColor(1, 1, 1, 1);
		}

		@Override
		public void drawDebug() {
		}
	}
}
