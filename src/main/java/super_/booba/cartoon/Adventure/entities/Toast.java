/*
 * Spring pad placed from a map rectangle; its launch strength comes from the "force" map property.
 * hit() starts the animation: timer climbs at 15 per second to 1, then activated clears and the
 * timer sinks back at 7 per second to 0. draw() scales the spring from 40% to 100% of its texture
 * height as timer goes from 0 to 1. It lifts the board by 60% of the spring height times the
 * timer.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;

public class Toast extends DynamicObject {

	public Rectangle boundingBox = new Rectangle();
	float delta, timer;
	public float force;
	String type;
	public boolean activated;
	
	public Toast(Game g, MapObject object) {
		super(g);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		boundingBox.set(r.x, r.y, 70, 35);
		// MapProperties.get returns null for a missing key, and parseFloat throws on null or
		// non-numeric text, so every spring object needs this property.
		force = Float.parseFloat(object.getProperties().get("force", String.class));
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		updateAnimation();
	}
	
	public void hit() { 
		activated = true;
	}

	void updateAnimation() {
		if (activated) {
			// Example: at 60 fps the rise takes about 4 frames (0.25 per frame) and the fall about
			// 9 (about 0.117 per frame).
			if ((timer+= delta * 15) > 1) { timer = 1; activated = false; }
		} else if (timer > 0)  { timer = Math.max(timer - delta * 7, 0); }
	}

	@Override
	public void draw() {
		float t = springLength(timer);
		if (!activated) t = timer;
		
		batch.draw(assets.springR, boundingBox.x + 6, boundingBox.y, assets.getTextureWidth(assets.springR), assets.getTextureHeight(assets.springR) * (.4f + t * .6f));
		batch.draw(assets.springBoardR, boundingBox.x, boundingBox.y + 12 + assets.getTextureHeight(assets.springR) * .6f * t, assets.getTextureWidth(assets.springBoardR), assets.getTextureHeight(assets.springBoardR));
	}

	@Override
	public void drawDebug() {
		debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}
	
	final float springLength(float t) {
		return t;
	}
}
