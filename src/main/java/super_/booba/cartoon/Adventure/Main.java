package super_.booba.cartoon.Adventure;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.esotericsoftware.spine.SkeletonRenderer;

import super_.booba.cartoon.Adventure.screens.Game;

/**
 * The application: holds the renderers and the assets every screen shares and shows level 1.
 */
public class Main extends com.badlogic.gdx.Game {

	public SkeletonRenderer renderer;
	public SpriteBatch batch;
	public ShapeRenderer debug;
	public Assets assets;

	@Override
	public void create() {
		renderer = new SkeletonRenderer();
		batch = new SpriteBatch();
		debug = new ShapeRenderer();
		assets = new Assets();
		// The shared renderers and assets must exist before the first level, because its objects
		// take them in their constructors.
		setScreen(new Game(this, 1));
	}
}
