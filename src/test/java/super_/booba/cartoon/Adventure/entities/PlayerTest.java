/*
 * Drives the player through level 1 by stubbing keys and stepping frames, then checks positions,
 * flags and score against fixed coordinates of the level. It covers running, jump heights, walls
 * and ceilings, the pit, moving platforms, the random box, item power-ups, the cannon and sword,
 * the toast spring and damage. A restart shows as Main's screen no longer being the Game captured
 * before the test.
 */
package super_.booba.cartoon.Adventure.entities;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;

public class PlayerTest extends LevelTest {

	/**
	 * Taps UP with UP held or released, records the highest y over 90 frames and returns that peak
	 * measured above y 140.
	 */
	float jumpHeight(boolean held) {
		hold(Keys.UP, held);
		tap(Keys.UP);
		float top = 0;
		for (int i = 0; i < 90; i++) {
			frames(1);
			top = Math.max(top, g.player.boundingBox.y);
		}
		// The player must land back on exactly y 140 before the height counts.
		assertEquals(140, g.player.boundingBox.y, 0);
		return top - 140;
	}

	@Test
	public void runsJumpsHigherWhileHeldAndWallsStopIt() {
		hold(Keys.RIGHT, true);
		frames(30);
		// 30 frames is 0.5 s, and 150 px in that time is 300 px/s from a start at x 210, so x is
		// 360 within 1 px.
		assertEquals(210 + 150, g.player.boundingBox.x, 1);
		hold(Keys.RIGHT, false);
		float tapped = jumpHeight(false), held = jumpHeight(true);
		assertTrue(tapped > 100);
		// Holding UP must add more than 80 px to the peak of a tapped jump.
		assertTrue(held > tapped + 80);
		hold(Keys.LEFT, true);
		frames(120);
		// Two seconds of running left leave x at exactly 70, so something stops the player there.
		assertEquals(70, g.player.boundingBox.x, 0);
	}

	@Test
	public void aCeilingEndsTheHighJump() {
		// Held high in a jump, 60 below the ledge.
		putPlayer(2030, 300);
		// Both flags are set directly, which puts the player mid high jump without a jump input.
		g.player.highJump = g.player.jumping = true;
		hold(Keys.UP, true);
		frames(8);
		assertFalse(g.player.highJump);
		assertFalse(g.player.jumping);
		assertEquals(0, g.player.highJumpFrame);
		// Within 8 frames the player must be falling with its top at or below y 420.
		assertTrue(g.player.velocityY < 0 && g.player.boundingBox.y + g.player.boundingBox.height <= 420);
	}

	@Test
	public void fallingIntoThePitStartsTheLevelAgain() {
		putPlayer(1470, 200);
		frames(60);
		// A different screen object means the level was started again.
		assertNotSame(g, m.getScreen());
	}

	@Test
	public void platformsCarryAndLiftThePlayer() {
		Platform horizontal = null, vertical = null;
		// If the level has several platforms of one kind, the last one in the list is kept.
		for (DynamicObject o : g.objects) if (o instanceof Platform) {
			if (((Platform) o).horizontal) horizontal = (Platform) o;
			else vertical = (Platform) o;
		}
		putPlayer(horizontal.boundingBox.x + 50, 280);
		float px = g.player.boundingBox.x, x = horizontal.boundingBox.x;
		frames(30);
		assertEquals(280, g.player.boundingBox.y, 0);
		// The player's sideways move must equal the platform's exactly, so it is carried rather
		// than sliding.
		assertEquals(horizontal.boundingBox.x - x, g.player.boundingBox.x - px, 0);
		// This checks that the platform really moved in those 30 frames.
		assertNotEquals(px, g.player.boundingBox.x, 0);

		// Forcing moveUp fixes the direction, so the rise can be asserted.
		vertical.moveUp = true;
		putPlayer(vertical.boundingBox.x + 50, vertical.boundingBox.y + 35);
		float y = g.player.boundingBox.y;
		frames(30);
		// After 30 frames the player is still 35 above the platform's y and has risen more than
		// 50.
		assertEquals(vertical.boundingBox.y + 35, g.player.boundingBox.y, 0);
		assertTrue(g.player.boundingBox.y > y + 50);
	}

	@Test
	public void jumpingIntoARandomBoxGivesOneItemThenNothing() {
		RandomBox box = find(RandomBox.class);
		putPlayer(box.boundingBox.x + 15, 140);
		// The first jump empties the box, and the second jump hits it again while it is depleted.
		for (int jump = 0; jump < 2; jump++) {
			frames(2);
			tap(Keys.UP);
			frames(60);
		}
		assertTrue(box.depleted);
		// Only one item may exist after both hits.
		assertEquals(1, count(RandomItem.class));
	}

	@Test
	public void itemsGiveTheirPowerUps() {
		Player p = g.player;
		// Items 1 to 6 appear just above the player, and each must be collected within one frame.
		for (int item = 1; item <= 6; item++) {
			RandomItem r = new RandomItem(g, p.boundingBox.x + 20, p.boundingBox.y + 30);
			r.item = item;
			g.objects.add(r);
			frames(1);
			assertFalse(r.active);
		}
		assertEquals(RandomItem.POWER_SWORD, p.weapon);
		assertTrue(p.shield);
		assertEquals(4, p.health);
		// Speed: half as fast again.
		hold(Keys.RIGHT, true);
		frames(30);
		// 225 px in 30 frames is 1.5 times the 150 px of a plain run.
		assertEquals(210 + 225, p.boundingBox.x, 1);
		hold(Keys.RIGHT, false);
		// Magnet: an item within a few tiles is drawn in.
		RandomItem far = new RandomItem(g, p.boundingBox.x + 180, p.boundingBox.y + 30);
		far.offset = far.HEIGHT;
		g.objects.add(far);
		frames(30);
		assertFalse(far.active);
	}

	// Fires from the left of the turtle, with Evil just behind it.
	void fireAtTurtleAndEvil(int weapon, boolean evilHit) {
		// The player starts 100 px left of the turtle, with Evil 60 px beyond it at the same
		// height.
		g.player.getPowerUp(weapon);
		Turtle turtle = find(Turtle.class);
		Evil evil = find(Evil.class);
		evil.boundingBox.setPosition(turtle.boundingBox.x + 60, turtle.boundingBox.y);
		putPlayer(turtle.boundingBox.x - 100, 140);
		frames(1);
		tap(Keys.SPACE);
		frames(25);
		assertTrue(turtle.flying);
		// Whether Evil is also knocked out tells a weapon that stops at the first enemy from one
		// that passes through.
		assertEquals(evilHit, evil.flying);
	}

	@Test
	public void theCannonShootsBallsThatBreakBlocksAndHitTheFirstEnemy() {
		// With no weapon, SPACE fires nothing.
		tap(Keys.SPACE);
		frames(2);
		assertNull(find(PlayerProjectile.class));

		g.player.getPowerUp(RandomItem.POWER_CANNON);
		putPlayer(1130, 140);
		frames(1);
		tap(Keys.SPACE);
		frames(10);
		// The ball removes the tile at column 17, row 2, scores 50 and leaves four scatter pieces.
		assertNull(g.mapLayer.getCell(17, 2));
		assertEquals(50, g.score);
		assertEquals(4, count(TileScatter.class));

		fireAtTurtleAndEvil(RandomItem.POWER_CANNON, false);
		// The turtle hit adds 100 to the 50 already scored, and Evil stays untouched behind it.
		assertEquals(150, g.score);
	}

	@Test
	public void theSwordSlicesThroughSeveralEnemies() {
		// The sword's shot must knock out both the turtle and Evil behind it.
		fireAtTurtleAndEvil(RandomItem.POWER_SWORD, true);
	}

	@Test
	public void landingOnAToastSpringsItAndThrowsThePlayerUp() {
		Toast toast = find(Toast.class);
		// Dropped from y 200 onto the toast, the player lands on it in the frames that follow.
		putPlayer(toast.boundingBox.x + 15, 200);
		float top = 0;
		boolean sprung = false;
		for (int i = 0; i < 60; i++) {
			frames(1);
			top = Math.max(top, g.player.boundingBox.y);
			// The spring counts as sprung if its timer is positive in any frame.
			sprung |= toast.timer > 0;
		}
		// The peak above y 175 must be more than force squared over 3000, less a 20 px allowance.
		assertTrue(top - 175 > toast.force * toast.force / 3000 - 20);
		assertTrue(sprung);
		// Retracted back to its rest length, not past it.
		assertEquals(0, toast.timer, 0);
	}

	@Test
	public void hurtSpendsTheShieldThenHealthAndRestartsAtZero() {
		Evil evil = find(Evil.class);
		g.player.getPowerUp(RandomItem.POWER_SHIELD);
		putPlayer(evil.boundingBox.x, evil.boundingBox.y);
		frames(1);
		// The first touch uses up the shield and leaves health at 3.
		assertFalse(g.player.shield);
		assertEquals(3, g.player.health);
		frames(60);
		// Staying on Evil for the next 60 frames costs no health.
		assertEquals(3, g.player.health);
		frames(40);
		// After 40 more frames a touch costs one point of health.
		assertEquals(2, g.player.health);
		// At 1 health the next hit must restart the level.
		g.player.health = 1;
		frames(100);
		assertNotSame(g, m.getScreen());
	}
}
