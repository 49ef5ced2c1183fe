package super_.booba.cartoon.Adventure.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;
import super_.booba.cartoon.Adventure.values.Physics;

/**
 * The player: runs, jumps higher while the jump key is held, stands on solid tiles and on the tops
 * of boxes, toasts and platforms, takes power-ups, shoots and is hurt by enemies.
 */
public class Player extends DynamicObject {

	/**
	 * Speeds are in units per second; POWER_TIME and UNHURT_TIME are in seconds. MAGNET_RANGE is 3
	 * * 70 = 210.
	 */
	static final float RUN_SPEED = 300, JUMP_SPEED = 650, POWER_TIME = 10, UNHURT_TIME = 1.5f;
	static final float MAGNET_RANGE = 3 * 70;
	// Frames the jump speed is kept while the jump key stays down.
	static final int HIGH_JUMP_FRAMES = 12;

	float WIDTH = 40, HEIGHT = 60;
	public Rectangle boundingBox = new Rectangle();
	public boolean jumping, highJump;
	public int highJumpFrame;
	boolean onGround, right = true, shield;
	public int health = 3;
	// The power-up id of the cannon or the sword, 0 without a weapon.
	int weapon;
	float delta, speedT, magnetT, unhurtT;

	public Player(Game g, MapObject object) {
		super(g);
		Rectangle r = ((RectangleMapObject) object).getRectangle();
		boundingBox.set(r.x, r.y, WIDTH, HEIGHT);
	}

	@Override
	public void update(float delta) {
		this.delta = delta;
		// The timers run below zero. Only their sign is read, so an effect lasts while its timer
		// is positive.
		speedT -= delta;
		magnetT -= delta;
		unhurtT -= delta;
		// With the speed power, 1.5 times: 450 a second, or 7.5 at 1/60 s.
		float run = (speedT > 0 ? 1.5f : 1) * RUN_SPEED * delta;
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			right = false;
			boundingBox.x -= run;
			// Each axis is moved and resolved on its own. Horizontal goes first, so the vertical
			// check sees the corrected x.
			checkLeftSideCollision();
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			right = true;
			boundingBox.x += run;
			checkRightSideCollision();
		}
		jump();
		// lastY lets the object checks tell whether the player came from above or below.
		float lastY = boundingBox.y;
		boundingBox.y += velocityY * delta;
		// Cleared every frame, and only a landing this frame sets it again. jump() above therefore
		// reads last frame's ground.
		onGround = false;
		checkVerticalCollision();
		checkObjects(lastY);
		if (weapon != 0 && Gdx.input.isKeyJustPressed(Keys.SPACE))
			g.objects.add(new PlayerProjectile(g, boundingBox.x + WIDTH / 2, boundingBox.y + HEIGHT / 2, right ? 0 : 180, right, weapon == RandomItem.POWER_SWORD));
		// Fallen fully below the map.
		if (boundingBox.y < -HEIGHT) g.restart();
	}

	void jump() {
		// Only on the press, not the hold, so holding UP does not jump again on landing.
		if (onGround && Gdx.input.isKeyJustPressed(Keys.UP)) {
			jumping = highJump = true;
			highJumpFrame = 0;
			velocityY = JUMP_SPEED;
		} else if (highJump && Gdx.input.isKeyPressed(Keys.UP) && ++highJumpFrame < HIGH_JUMP_FRAMES) {
			// Held longer, the jump speed is kept for more frames.
			velocityY = JUMP_SPEED;
		} else {
			highJump = false;
			// Gravity per 1/60 s frame, scaled by delta.
			velocityY -= Physics.PLAYER_GRAVITY * 60 * delta;
		}
	}

	void checkVerticalCollision() {
		// Inset 1 from each side, so a wall the player touches is not read as floor or ceiling.
		int x0 = g.tileHandler.getTileX(boundingBox.x + 1), x1 = g.tileHandler.getTileX(boundingBox.x + WIDTH - 1);
		if (velocityY <= 0) {
			int row = g.tileHandler.getTileY(boundingBox.y);
			if (solid(x0, x1, row, row)) {
				// Put on top of the tile row it sank into.
				boundingBox.y = (row + 1) * g.mapLayer.getTileHeight();
				playerOnGround();
			}
		} else {
			int row = g.tileHandler.getTileY(boundingBox.y + HEIGHT);
			if (solid(x0, x1, row, row)) {
				boundingBox.y = row * g.mapLayer.getTileHeight() - HEIGHT;
				hitHead();
			}
		}
	}

	void checkObjects(float lastY) {
		for (int i = 0; i < g.objects.size; i++) {
			DynamicObject o = g.objects.get(i);
			if (o instanceof RandomBox) {
				RandomBox box = (RandomBox) o;
				// Bumped from below: rising, with the head at or under the box's bottom last frame
				// and overlapping now.
				if (!landsOn(box.boundingBox, lastY) && velocityY > 0 && lastY + HEIGHT <= box.boundingBox.y && boundingBox.overlaps(box.boundingBox)) {
					boundingBox.y = box.boundingBox.y - HEIGHT;
					hitHead();
					box.hit();
				}
			} else if (o instanceof Toast) {
				Toast toast = (Toast) o;
				if (landsOn(toast.boundingBox, lastY)) {
					toast.hit();
					velocityY = toast.force;
					jumping = true;
				}
			} else if (o instanceof Platform && ((Platform) o).horizontal) {
				Platform platform = (Platform) o;
				// The platform carries the player while it stands on it.
				platform.movePlayer = platform.onPlatform = landsOn(platform.boundingBox, lastY);
			} else if (o instanceof RandomItem && magnetT > 0) {
				Circle c = ((RandomItem) o).bounds;
				float dx = boundingBox.x + WIDTH / 2 - c.x, dy = boundingBox.y + HEIGHT / 2 - c.y;
				// Pulled at 5 times the gap per second toward the player's middle. At 100 away and
				// 1/60 s, it moves 8.3.
				if (dx * dx + dy * dy < MAGNET_RANGE * MAGNET_RANGE) c.setPosition(c.x + dx * 5 * delta, c.y + dy * 5 * delta);
			}
		}
	}

	/**
	 * Puts the player on top of r when it falls onto it from above.
	 */
	boolean landsOn(Rectangle r, float lastY) {
		// Only while falling or still, and only if last frame's feet were at or above r's top, so
		// a side or bottom touch does not snap the player up.
		if (velocityY > 0 || lastY < r.y + r.height || !boundingBox.overlaps(r)) return false;
		boundingBox.y = r.y + r.height;
		playerOnGround();
		return true;
	}

	/**
	 * Any cell in columns x0..x1 and rows y0..y1, both inclusive, counts as solid. Outside the
	 * layer a cell reads as null, so nothing beyond the map edges is solid.
	 */
	boolean solid(int x0, int x1, int y0, int y1) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				if (g.mapLayer.getCell(x, y) != null) return true;
		return false;
	}

	public void playerOnGround() {
		// Only a downward speed is stopped.
		if (velocityY < 0) velocityY = 0;
		onGround = true;
		jumping = false;
	}

	// A ceiling ends the jump.
	void hitHead() {
		velocityY = 0;
		jumping = false;
		highJump = false;
		highJumpFrame = 0;
	}

	public void checkLeftSideCollision() {
		int x = g.tileHandler.getTileX(boundingBox.x);
		if (solid(x, x, g.tileHandler.getTileY(boundingBox.y + 1), g.tileHandler.getTileY(boundingBox.y + HEIGHT - 1)))
			boundingBox.x = (x + 1) * g.mapLayer.getTileWidth();
	}

	public void checkRightSideCollision() {
		int x = g.tileHandler.getTileX(boundingBox.x + WIDTH);
		if (solid(x, x, g.tileHandler.getTileY(boundingBox.y + 1), g.tileHandler.getTileY(boundingBox.y + HEIGHT - 1)))
			boundingBox.x = x * g.mapLayer.getTileWidth() - WIDTH;
	}

	/**
	 * An enemy's touch: a shield is spent instead of health, then a short time unhurt; at zero
	 * health the level starts again.
	 */
	public void hurt() {
		// While unhurt, further touches are ignored, so one contact costs at most one health per
		// 1.5 s.
		if (unhurtT > 0) return;
		unhurtT = UNHURT_TIME;
		if (shield) shield = false;
		else if (--health <= 0) g.restart();
	}

	/**
	 * A new weapon replaces the old one. Shield, speed and magnet do not stack; taking one again
	 * only resets it.
	 */
	public void getPowerUp(int item) {
		switch (item) {
		case RandomItem.POWER_CANNON:
		case RandomItem.POWER_SWORD:
			weapon = item;
			break;
		case RandomItem.POWER_SHIELD:
			shield = true;
			break;
		case RandomItem.POWER_SPEED:
			speedT = POWER_TIME;
			break;
		case RandomItem.POWER_MAGNET:
			magnetT = POWER_TIME;
			break;
		case RandomItem.POWER_HEALTH:
			health++;
			break;
		}
	}

	@Override
	public void draw() {
		// A negative width mirrors the player when it faces left.
		batch.draw(assets.playerR, right ? boundingBox.x : boundingBox.x + WIDTH, boundingBox.y, right ? WIDTH : -WIDTH, HEIGHT);
	}

	@Override
	public void drawDebug() {
		debug.rect(boundingBox.x, boundingBox.y, boundingBox.width, boundingBox.height);
	}
}
