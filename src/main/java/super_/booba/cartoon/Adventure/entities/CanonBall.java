/*
 * Moves a circle leftward through its map rectangle, wrapping it back to the start, and hurts the
 * player on any overlap. Once shot, update switches to the base class's flight until the ball
 * falls off the map.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Ball that crosses its map rectangle from right to left at a steady speed and starts again at the
 * right; touching it hurts the player.
 */
public class CanonBall extends DynamicObject {

	static final float RADIUS = 20, SPEED = 150;
	public Circle boundingCircle = new Circle();
	float startX, endX;

	public CanonBall(Game g, MapObject object) {
		super(g);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		// The centre stays one RADIUS inside each end; a rectangle at x 100, 400 wide, gives
		// startX 480 and endX 120.
		startX = r.x + r.width - RADIUS;
		endX = r.x + RADIUS;
		boundingCircle.set(startX, r.y + r.height / 2, RADIUS);
	}

	@Override
	public void update(float delta) {
		if (flying) {
			fly(delta, boundingCircle.y);
			boundingCircle.x += velocityX * delta;
			boundingCircle.y += velocityY * delta;
			// Skipping the patrol and the overlap check means a shot ball no longer hurts.
			return;
		}
		boundingCircle.x -= SPEED * delta;
		// Any overshoot past endX is dropped; the ball jumps straight back to startX.
		if (boundingCircle.x < endX) boundingCircle.x = startX;
		if (Intersector.overlaps(boundingCircle, g.player.boundingBox)) g.player.hurt();
	}

	public void destroyed(float force, float sourceX) {
		throwOff(boundingCircle.x, force, sourceX);
		g.addScore(boundingCircle.x, boundingCircle.y, 50);
		g.playSound(assets.enemy_hitS, 1f);
	}

	@Override
	public void draw() {
		// The origin at RADIUS, RADIUS spins the image about the circle's centre, and only fly
		// changes rotation.
		batch.draw(assets.canonBallR, boundingCircle.x - RADIUS, boundingCircle.y - RADIUS, RADIUS, RADIUS, 2 * RADIUS, 2 * RADIUS, 1, 1, rotation);
	}

	@Override
	public void drawDebug() {
		debug.circle(boundingCircle.x, boundingCircle.y, boundingCircle.radius);
	}
}
