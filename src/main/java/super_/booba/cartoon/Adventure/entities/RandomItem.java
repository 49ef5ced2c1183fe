/*
 * Power-up that rises after spawning and is collected when it touches the player. Its type is
 * picked once at random from the six POWER_ constants. update() tests overlap with
 * g.player.boundingBox before moving. It then raises the circle's centre by 60 units per second
 * until it has climbed one cannon-icon height, while the glow behind it turns. draw() renders the
 * turning glow and the icon for the chosen type, both centred on the circle.
 */
package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;

public class RandomItem extends DynamicObject {

	public static final int POWER_CANNON = 1;
	public static final int POWER_SHIELD = 2;
	public static final int POWER_SPEED = 3;
	public static final int POWER_MAGNET = 4;
	public static final int POWER_SWORD = 5;
	public static final int POWER_HEALTH = 6;

	float delta, offset, yAcc, miniT;
	int item;
	float HEIGHT;
	float startY, miniAlpha, glowRot;

	Circle bounds = new Circle();
	protected static final float COIN_CD = 0.08f;

	public RandomItem(Game g, float x, float y) {
		super(g);
		drawOrder = -1;
		bounds.set(x, y, 20);
		startY = y;
		active = true;
		miniAlpha = 1;
		// MathUtils.random(int, int) includes both ends, so every value from 1 to 6 can occur, and
		// each one has a matching case in draw().
		item = MathUtils.random(POWER_CANNON, POWER_HEALTH);
		HEIGHT = assets.getTextureHeight(assets.powerCannonR);
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		// Collection only flags the item inactive; the rest of this update still runs for this
		// frame.
		if (Intersector.overlaps(bounds, g.player.boundingBox)) {
			active = false;
			g.player.getPowerUp(item);
		}
		// Example: for a 40-unit-tall icon at 60 fps the rise is 1 unit per frame and takes about
		// 40 frames; the clamp below stops offset from passing HEIGHT.
		if (offset < HEIGHT) {
			offset+= 60 * delta;
			// The drawing code also reads bounds.y, so this one assignment moves both the hit
			// circle and the visible icon and glow.
			bounds.y = startY + offset - 2;
			if (offset > HEIGHT) offset = HEIGHT;
		}
		
		// The glow turns by a fixed degree each update and does not scale by delta, so its spin
		// speed follows the frame rate.
		glowRot-= 1;
	}

	@Override
	public void draw() {
 		// The glow's origin is its centre, so it spins in place around the item.
 		batch.draw(assets.powerGlowR, bounds.x - assets.getTextureWidth(assets.powerGlowR) / 2, bounds.y - assets.getTextureHeight(assets.powerGlowR) / 2, assets.getTextureWidth(assets.powerGlowR) / 2, assets.getTextureHeight(assets.powerGlowR) / 2, assets.getTextureWidth(assets.powerGlowR), assets.getTextureHeight(assets.powerGlowR), 1, 1, glowRot);

		switch (item) {
		case POWER_CANNON:
			batch.draw(assets.powerCannonR, bounds.x - assets.getTextureWidth(assets.powerCannonR) / 2, bounds.y - assets.getTextureHeight(assets.powerCannonR) / 2);
			break;
		case POWER_HEALTH:
			batch.draw(assets.powerHealthR, bounds.x - assets.getTextureWidth(assets.powerHealthR) / 2, bounds.y - assets.getTextureHeight(assets.powerHealthR) / 2);
			break;

		case POWER_MAGNET:
			batch.draw(assets.powerMagnetR, bounds.x - assets.getTextureWidth(assets.powerMagnetR) / 2, bounds.y - assets.getTextureHeight(assets.powerMagnetR) / 2);
			break;
		case POWER_SHIELD:
			batch.draw(assets.powerShieldR, bounds.x - assets.getTextureWidth(assets.powerShieldR) / 2, bounds.y - assets.getTextureHeight(assets.powerShieldR) / 2);
			break;
		case POWER_SPEED:
			batch.draw(assets.powerSpeedR, bounds.x - assets.getTextureWidth(assets.powerSpeedR) / 2, bounds.y - assets.getTextureHeight(assets.powerSpeedR) / 2);
			break;
		case POWER_SWORD:
			batch.draw(assets.powerSwordR, bounds.x - assets.getTextureWidth(assets.powerSwordR) / 2, bounds.y - assets.getTextureHeight(assets.powerSwordR) / 2);
			break;
		}
	}

	@Override
	public void drawDebug() {
		debug.circle(bounds.x, bounds.y, bounds.radius);
	}
}
