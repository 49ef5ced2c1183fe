package super_.booba.cartoon.Adventure.blueprints;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

/**
 * Enemy that moves up and down between startPoint and endPoint and hurts the player on contact.
 */
public abstract class VerticalEnemy extends DynamicObject {

	public Rectangle boundingBox = new Rectangle();
	public float startPoint, endPoint;
	public float jumpSpeed;
	public boolean affectedByGravity;
	public float speed;
	public int actualSpeed;
	public boolean moveUp;
	protected float delta;

	public VerticalEnemy(Game g, MapObject object) {
		super(g);
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		if (flying) {
			fly(delta, boundingBox.y);
			boundingBox.x += velocityX * delta;
			boundingBox.y += velocityY * delta;
		}
	}

	/**
	 * Leaps from startPoint at jumpSpeed, slowed by HIGH_VERT_GRAV, so that v*v = 60*dst puts the
	 * top of the leap at endPoint; falls back and leaps again.
	 */
	public void moveGravity() {
		float v = velocityY;
		// HIGH_VERT_GRAV is applied per second here, not per 1/60 s frame as in fly.
		velocityY -= Physics.HIGH_VERT_GRAV * delta;
		if (v > 0 && velocityY <= 0) {
			// The top of the leap is reached within this frame.
			boundingBox.y = endPoint;
			velocityY = 0;
		} else boundingBox.y += (v + velocityY) / 2 * delta;
		// A landing at startPoint is clamped there and leaps again, so y never goes below
		// startPoint.
		if (boundingBox.y <= startPoint) {
			boundingBox.y = startPoint;
			velocityY = jumpSpeed;
		}
	}

	public void checkPlayerCollision() {
		if (Intersector.overlaps(boundingBox, g.player.boundingBox)) g.player.hurt();
	}

	public void destroyed(float force, float sourceX) {
		throwOff(boundingBox.x + boundingBox.width / 2, force, sourceX);
	}
}
