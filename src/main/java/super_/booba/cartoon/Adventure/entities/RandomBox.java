/*
 * Map-placed box the player can bump once: hit() spends its single use, plays a sound and launches
 * a small hop. animate() moves that hop each update, and when the box lands it adds a RandomItem
 * centred above the box to g.objects. updateFrame() steps the idle frames 0 to 6 every 0.08 s,
 * then holds frame 6 for two seconds. Once depleted, draw() shows the depleted texture instead.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

public class RandomBox extends DynamicObject {

	public Rectangle boundingBox = new Rectangle();

	int value = 1;
	TextureRegion texture;
	float velocity, offsetY, delta;
	float frameT, frameCD;
	/**
	 * Frame starts at 6 and frameCD at 0, so the first update goes to 7, which wraps to 0 and
	 * starts a cycle at once.
	 */
	int frame = 6;
	boolean depleted;
	boolean boxJumping;
	
	public RandomBox(Game g, MapObject object) {
		super(g);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		boundingBox.set(r.x, r.y, 70, 70);	
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		animate();
		updateFrame();
	}
	
	void updateFrame() {
		 frameCD-= delta;
		if (frameCD < 0) {
			frameT-= delta;
			if (frameT < 0) {
			frame++;
			frameT = 0.08f;
			if (frame == 6) frameCD = 2;
			if (frame > 6) frame = 0;
			}
		}
	}
	
	void animate() {
		if (boxJumping) {
			offsetY += velocity * delta;
			velocity-= 60 * delta * Physics.PLAYER_GRAVITY;
			// The item is spawned only here, on landing, so it appears after the hop and not at
			// the moment of the hit.
			if (offsetY < 0) {
				offsetY = 0;
				boxJumping = false;
				g.objects.add(new RandomItem(g, boundingBox.x + boundingBox.width / 2, boundingBox.y + boundingBox.height - assets.getTextureHeight(assets.powerCannonR) / 2));
			}
		}
	}

	public void hit() {
		// offsetY <= 0 ignores hits while the box is still in the air from an earlier hop.
		if (value > 0 && offsetY <= 0) {
			value--;
			if (value <= 0) {
				depleted = true;
			}
			g.playSound(assets.power_hitS, 1);
			velocity = 200;
			boxJumping = true;
		}
	}

	@Override
	public void draw() {
		if (depleted) 
			batch.draw(assets.randomBoxDepletedR, boundingBox.x, boundingBox.y + offsetY);
		else batch.draw(assets.randomBoxR[frame], boundingBox.x, boundingBox.y + offsetY);
	}

	@Override
	public void drawDebug() {
	}
}
