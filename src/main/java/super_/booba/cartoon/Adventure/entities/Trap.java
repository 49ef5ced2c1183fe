/*
 * Plant enemy that rises and sinks on a timer, drawn as a Spine skeleton whose skin follows
 * g.levelType. Travel distance, wait and time up come from string map properties. startPoint is
 * the box's starting y and endPoint is travelDst above it. update() runs the inherited update
 * first. Unless the trap is flying, it then sets this frame's step, advances the animation, moves
 * and checks player collision. A listener switches animations when the skeleton fires its "idle"
 * or "down" events.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;

import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;
import super_.booba.cartoon.Adventure.screens.Game;

public class Trap extends VerticalEnemy {

	float WIDTH = 40;
	float HEIGHT = 120;
	Skeleton skel;
	AnimationState state;
	int level;
	boolean moving;
	float cooldown, timeUp, cooldownT, flipT;

	public Trap(Game g, MapObject object) {
		super(g, object);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		skel = new Skeleton(assets.venusData);
		skel.findBone("root").setScaleX(0.9f);
		skel.findBone("root").setScaleY(0.9f);
		if (g.levelType == 0) skel.setSkin("0");
		else if (g.levelType == 1) skel.setSkin("2");
		else if (g.levelType == 2) skel.setSkin("3");
		else if (g.levelType == 3) skel.setSkin("1");

		skel.setSlotsToSetupPose();
		state = new AnimationState(new AnimationStateData(assets.venusData));
		state.setAnimation(0, "down", true);
		state.addListener(new StateListener());
		skel.setX(r.x + g.mapLayer.getTileWidth() / 2);
		skel.setY(r.y);
		// The box is centred on the tile horizontally. Its bottom sits HEIGHT minus one tile
		// height plus 5 below r.y; for example, with 70-unit tiles it sits 55 below.
		boundingBox.set(r.x + g.mapLayer.getTileWidth() / 2 - WIDTH / 2, r.y - (HEIGHT - g.mapLayer.getTileHeight()) - 5, WIDTH, HEIGHT);
		speed = 60;
		// The random ±1 s jitter keeps traps with the same cooldown from rising in step.
		cooldown = Float.parseFloat(object.getProperties().get("cooldown", String.class)) + MathUtils.random(-1f, 1f);
		timeUp = Float.parseFloat(object.getProperties().get("timeUp", String.class));
		startPoint = boundingBox.y;
		// The end point must be read after boundingBox is set, because it is relative to the box's
		// starting y.
		endPoint  = Float.parseFloat(object.getProperties().get("travelDst", String.class)) + boundingBox.y;
		moveUp = true;
		cooldownT = cooldown;
		drawOrder = -1;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (!flying) {
		// MathUtils.ceil rounds the step up to a whole unit, so any positive delta moves at least
		// 1. At 60 fps, 60 × 1/60 gives exactly 1 unit per frame.
		actualSpeed = (moveUp ? 1 : -1) * MathUtils.ceil(speed * delta);
		state.update(delta);
		move();
		checkPlayerCollision();
		}
	}

	@Override
	public void destroyed(float force, float sourceX) {
		super.destroyed(force, sourceX);
		g.addScore(boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height / 2,50);
		g.playSound(assets.enemy_hitS, 1);
	}

	void move() {
			// The trap waits while cooldownT is zero or above and moves only once it drops below
			// zero. Each wait clears moving, so the next trip starts its animation once.
			if (cooldownT >= 0) {
				cooldownT -= delta;
				moving = false;
			} else {
				if (moveUp) {
					boundingBox.y += actualSpeed;
					if (!moving) { state.setAnimation(0, "raise", false); moving = true; }
					if (boundingBox.y >= endPoint) {
						// The trap holds at the top for timeUp plus 5 seconds; at the bottom it
						// waits for cooldown plus 2.
						boundingBox.y = endPoint; cooldownT = timeUp + 5; moveUp = false;
					}
				} else {
					boundingBox.y += actualSpeed;
					if (!moving) { state.setAnimation(0, "set", false); moving = true; }
					if (boundingBox.y <= startPoint) { boundingBox.y = startPoint; cooldownT = cooldown + 2; moveUp = true; }
				}
			}
	}

	@Override
	public void draw() {
		// Only positive rotation is applied to the root bone.
		if (rotation > 0) skel.findBone("root").setRotation(rotation); 
		skel.setX(boundingBox.x + WIDTH / 2);
		skel.setY(boundingBox.y - 10);
		state.apply(skel);
		skel.updateWorldTransform();
		g.main.renderer.draw(batch, skel);
	}

	@Override
	public void drawDebug() {
		debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}

	class StateListener extends AnimationState.AnimationStateAdapter {

		@Override
		public void event(TrackEntry entry, Event event) {
			if (event.getData().getName().equals("idle")) {
				state.setAnimation(0, "idle", true);
			}
			if (event.getData().getName().equals("down")) {
				state.setAnimation(0, "down", false);
			}
		}

		@Override
		public void complete(TrackEntry entry) {
		}

		@Override
		public void start(TrackEntry entry) {
		}

		@Override
		public void end(TrackEntry entry) {
		}
	}
}
