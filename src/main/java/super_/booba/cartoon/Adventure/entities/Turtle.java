/*
 * Walking enemy that patrols between startPoint, the rectangle's left edge, and endPoint, its
 * right edge minus the turtle's width. It is drawn as a Spine skeleton flipped to face its
 * direction. A hit outside the shell stops it and hides it for 50 points. A hit on the shell makes
 * it non-solid and pops it upward for 100 points. After that, update() runs the fall until the
 * turtle drops below y = -200 and deactivates.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;

import super_.booba.cartoon.Adventure.blueprints.HorizontalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

public class Turtle extends HorizontalEnemy {

	Skeleton skel;
	AnimationState state;
	
	float WIDTH = 50;
	float HEIGHT = 45;
	
	public Turtle(Game g, MapObject object) {
		super(g, object);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		skel = new Skeleton(assets.turtleData); // Skeleton holds skeleton state (bone positions, slot attachments, etc).
		if (g.levelType == 1) skel.setSkin("1");
		else if (g.levelType == 0) skel.setSkin("0");
		else if (g.levelType == 3) skel.setSkin("3");
		else if (g.levelType == 2) skel.setSkin("2");
		
		skel.findBone("root").setScaleX(.8f);
		skel.findBone("root").setScaleY(.8f);
		skel.setSlotsToSetupPose();
		state = new AnimationState(new AnimationStateData(assets.turtleData));
		state.setAnimation(0, "walk", true);
		startPoint = r.x;
		endPoint = r.x + r.width - WIDTH;
		boundingBox.set(r.x, r.y, WIDTH, HEIGHT);
		// Example: a speed property of "80" on level 10 gives 80 + 20, then ±5, so the speed is 95
		// to 105 before the 200 cap.
		speed = Float.parseFloat(object.getProperties().get("speed", String.class)) + MathUtils.random(-5f, 5f) + g.level * 2;
		if (speed > 200) speed = 200;
		skel.setX(boundingBox.x + boundingBox.width / 2);
		skel.setY(boundingBox.y);
		solid = true;
	}
	
	@Override
	public void hit() {
		g.playSound(assets.enemy_hitS, 1);
		if (shell) {
			// Clearing solid is what makes update() start the fall animation on later frames.
			solid = false;
			velocityY = 100;
			g.addScore(boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height,100);
		} else {
			// Setting speed to 0 stops the patrol, so update() falls back to normal-rate animation
			// and the "hide" clip plays out.
			speed = 0;
			state.setAnimation(0, "hide", false);
			shell = true;
			g.addScore(boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height, 50);
		}
	}
	
	
	
	@Override
	public void update(float delta) {
		super.update(delta);
		moveHorizontal();
		// The animation advances by the walk speed times delta, so faster turtles step their legs
		// faster. With no movement it advances at normal rate.
		if (Math.abs(actualSpeed) > 0) state.update(Math.abs(actualSpeed) * delta); 
		else state.update(delta);
		if (!solid && !flying) updateDeathAnimation();
	}
	
	@Override
	public void updateDeathAnimation() {
	// velocityY starts at 100 from hit() and loses 60 × OBJ_GRAVITY per second, so the turtle arcs
	// up briefly and then falls.
	velocityY-= delta * 60 * Physics.OBJ_GRAVITY;
	boundingBox.y+= velocityY * delta;
	if (boundingBox.y < -200) active = false;
	}
	
	@Override
	public void destroyed(float force, float sourceX) {
		super.destroyed(force, sourceX);
		g.addScore(boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height / 2,100);
		g.playSound(assets.enemy_hitS, 1);
	}
	
	@Override
	public void draw() {
		skel.setX(boundingBox.x + boundingBox.width / 2);
		skel.setY(boundingBox.y);
		// The skeleton is flipped whenever moveRight is true, so it always faces the way it is
		// moving.
		skel.setFlipX(moveRight);
		if (rotation != 0) System.out.println(rotation);
		if (rotation > 0) skel.findBone("root").setRotation(rotation); 
		state.apply(skel);
		skel.updateWorldTransform();
		g.main.renderer.draw(batch, skel);

	}
	
	@Override
	public void drawDebug() {
		debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}

}
