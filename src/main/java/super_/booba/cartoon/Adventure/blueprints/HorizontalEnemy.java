package super_.booba.cartoon.Adventure.blueprints;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Enemy that patrols between startPoint and endPoint; stomped from above it is hit, any other
 * touch hurts the player.
 */
public abstract class HorizontalEnemy extends DynamicObject {

	public Rectangle boundingBox = new Rectangle();
	public float startPoint, endPoint;
	public float speed;
	public int actualSpeed;
	public boolean moveRight;
	public boolean solid, shell;
	protected float delta;

	public HorizontalEnemy(Game g, MapObject object) {
		super(g);
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		if (flying) {
			fly(delta, boundingBox.y);
			boundingBox.x += velocityX * delta;
			boundingBox.y += velocityY * delta;
		} else if (solid && Intersector.overlaps(boundingBox, g.player.boundingBox)) {
			// A falling player whose feet are above the middle of the box lands on top.
			if (g.player.velocityY < 0 && g.player.boundingBox.y > boundingBox.y + boundingBox.height / 2) {
				hit();
				// Set on top of the enemy and bounced up at 500, so the player leaves the enemy
				// instead of touching it again.
				g.player.boundingBox.y = boundingBox.y + boundingBox.height;
				g.player.velocityY = 500;
			} else g.player.hurt();
		}
	}

	/**
	 * One whole step a frame between the stops, turning at each; still while flying or not solid.
	 */
	public void moveHorizontal() {
		actualSpeed = 0;
		if (flying || !solid) return;
		// Rounded up to a whole number, so the step is at least 1 whenever speed*delta is
		// positive. Speed 100 at 1/60 s gives ceil(1.67) = 2.
		actualSpeed = (moveRight ? 1 : -1) * MathUtils.ceil(speed * delta);
		boundingBox.x += actualSpeed;
		// An overshoot is clamped to the stop, so x stays within startPoint..endPoint.
		if (moveRight && boundingBox.x >= endPoint) {
			boundingBox.x = endPoint;
			moveRight = false;
		} else if (!moveRight && boundingBox.x <= startPoint) {
			boundingBox.x = startPoint;
			moveRight = true;
		}
	}

	public abstract void hit();

	public abstract void updateDeathAnimation();

	public void destroyed(float force, float sourceX) {
		// Thrown from the middle of the box.
		throwOff(boundingBox.x + boundingBox.width / 2, force, sourceX);
	}
}
