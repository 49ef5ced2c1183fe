package super_.booba.cartoon.Adventure.blueprints;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import super_.booba.cartoon.Adventure.Assets;
import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

/**
 * Base of every object of a level: updated and drawn by the Game until it is no longer active.
 */
public abstract class DynamicObject {

	public Game g;
	public Assets assets;
	public SpriteBatch batch;
	public ShapeRenderer debug;
	// Cleared once the object is done; the Game then drops it.
	public boolean active = true;
	// -1 draws the object behind the tile layer.
	public int drawOrder;
	// Set once a shot throws the object off; it no longer hurts and falls off the map.
	public boolean flying;
	public float velocityY;
	protected float velocityX, rotation;

	/**
	 * Takes the shared assets and renderers from g.main, so Main.create must have set them first.
	 */
	public DynamicObject(Game g) {
		this.g = g;
		assets = g.main.assets;
		batch = g.main.batch;
		debug = g.main.debug;
	}

	public abstract void update(float delta);

	public abstract void draw();

	public abstract void drawDebug();

	/**
	 * Shot: thrown up and away from sourceX by force.
	 */
	protected void throwOff(float x, float force, float sourceX) {
		flying = true;
		// Thrown away from the source: an object left of sourceX goes left. With force 1 it moves
		// 300 sideways and 600 up.
		velocityX = (x < sourceX ? -300 : 300) * force;
		velocityY = 600 * force;
	}

	/**
	 * One frame of the throw-off: spinning and falling under OBJ_GRAVITY; inactive once y is below
	 * the map. The caller moves by velocityX and velocityY.
	 */
	protected void fly(float delta, float y) {
		rotation += 360 * delta;
		// Gravity is given per 1/60 s frame and scaled by delta, so the fall does not depend on
		// the frame rate.
		velocityY -= Physics.OBJ_GRAVITY * 60 * delta;
		if (y < -200) active = false;
	}
}
