/*
 * Runs level 1's enemies through the inherited level helpers, stepping whole frames and checking
 * positions against each enemy's startPoint and endPoint. It also checks the score and the
 * player's health after touches, stomps and shots.
 */
package super_.booba.cartoon.Adventure.entities;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.blueprints.HorizontalEnemy;
import super_.booba.cartoon.Adventure.blueprints.VerticalEnemy;

public class EnemyTest extends LevelTest {

	/**
	 * Gives every enemy one rectangle; the canon ball's circle becomes its bounding square.
	 */
	Rectangle box(DynamicObject o) {
		if (o instanceof VerticalEnemy) return ((VerticalEnemy) o).boundingBox;
		if (o instanceof HorizontalEnemy) return ((HorizontalEnemy) o).boundingBox;
		Circle c = ((CanonBall) o).boundingCircle;
		return new Rectangle(c.x - c.radius, c.y - c.radius, 2 * c.radius, 2 * c.radius);
	}

	void touch(DynamicObject o) {
		Rectangle r = box(o);
		// Centres the 40-wide player over the box with its feet at the box's bottom, so the two
		// overlap.
		putPlayer(r.x + r.width / 2 - 20, r.y);
		frames(1);
	}

	@Test
	public void lavaAndPiranhaLeapToTheirEndPointAgainAndAgain() {
		VerticalEnemy[] enemies = { find(Lava.class), find(Piranha.class) };
		float[] top = new float[2];
		int[] leaps = new int[2];
		// 20 seconds of frames; a leap is counted when velocityY turns from non-positive to
		// positive, which happens as moveGravity resets the enemy at startPoint.
		for (int f = 0; f < 60 * 20; f++) {
			float[] v = { enemies[0].velocityY, enemies[1].velocityY };
			frames(1);
			for (int i = 0; i < 2; i++) {
				top[i] = Math.max(top[i], enemies[i].boundingBox.y);
				if (v[i] <= 0 && enemies[i].velocityY > 0) leaps[i]++;
				assertTrue(enemies[i].boundingBox.y >= enemies[i].startPoint);
			}
		}
		for (int i = 0; i < 2; i++) {
			// An exact match holds because moveGravity snaps y to endPoint at the top of each
			// leap.
			assertEquals(enemies[i].endPoint, top[i], 0);
			assertTrue(leaps[i] >= 2);
		}
	}

	String animation(Trap trap) {
		return trap.state.getCurrent(0).getAnimation().getName();
	}

	// Spine fires the animations' events as Trap.draw applies the state.
	void frames(Trap trap, int n) {
		for (int i = 0; i < n; i++) {
			frames(1);
			trap.state.apply(trap.skel);
		}
	}

	@Test
	public void trapWaitsRisesHoldsAndLowers() {
		Trap trap = find(Trap.class);
		int waited = 0;
		// Counts the frames the trap rests at startPoint, expected to be cooldown times 60 within
		// 3 frames.
		while (trap.boundingBox.y == trap.startPoint) {
			frames(trap, 1);
			waited++;
		}
		assertEquals(trap.cooldown * 60, waited, 3);
		assertEquals("raise", animation(trap));
		frames(trap, 120);
		assertEquals(trap.endPoint, trap.boundingBox.y, 0);
		assertEquals("idle", animation(trap));
		frames(trap, (int) ((trap.timeUp + 5) * 60) - 30);
		assertEquals(trap.endPoint, trap.boundingBox.y, 0);
		frames(trap, 160);
		assertEquals(trap.startPoint, trap.boundingBox.y, 0);
		assertEquals("down", animation(trap));
	}

	@Test
	public void turtlePatrolsTurningAtEachEnd() {
		Turtle turtle = find(Turtle.class);
		float min = 1e9f, max = -1e9f;
		for (int f = 0; f < 60 * 20; f++) {
			frames(1);
			min = Math.min(min, turtle.boundingBox.x);
			max = Math.max(max, turtle.boundingBox.x);
		}
		assertEquals(turtle.startPoint, min, 0);
		assertEquals(turtle.endPoint, max, 0);
	}

	void stomp(Turtle turtle) {
		// Feet one unit below the turtle's top are above its middle, so a falling player counts as
		// a stomp and bounces up at 500.
		putPlayer(turtle.boundingBox.x, turtle.boundingBox.y + turtle.boundingBox.height - 1);
		frames(1);
		assertTrue(g.player.velocityY > 0);
	}

	@Test
	public void aStompHidesTheTurtleAndASecondDropsIt() {
		Turtle turtle = find(Turtle.class);
		stomp(turtle);
		assertTrue(turtle.shell && turtle.solid);
		assertEquals(50, g.score);
		stomp(turtle);
		assertFalse(turtle.solid);
		// The second stomp adds 100 to the first 50.
		assertEquals(150, g.score);
		assertEquals(3, g.player.health);
		frames(120);
		assertFalse(g.objects.contains(turtle, true));
	}

	@Test
	public void canonBallCrossesAgainAndAgainAndEvilStands() {
		CanonBall ball = find(CanonBall.class);
		Evil evil = find(Evil.class);
		Rectangle stands = new Rectangle(evil.boundingBox);
		float last = ball.boundingCircle.x;
		int restarts = 0;
		for (int f = 0; f < 60 * 10; f++) {
			frames(1);
			// A rise in x means a wrap to startX; any other frame must move exactly SPEED / 60,
			// for 1/60-second frames.
			if (ball.boundingCircle.x > last) restarts++;
			else assertEquals(last - CanonBall.SPEED / 60, ball.boundingCircle.x, 0.01f);
			last = ball.boundingCircle.x;
		}
		assertEquals(2, restarts);
		assertEquals(stands, evil.boundingBox);
	}

	@Test
	public void everyEnemyHurtsUntilShotThenFliesOffAndIsDropped() {
		for (Class<? extends DynamicObject> type : new Class[] { Lava.class, Piranha.class, Trap.class, Turtle.class, CanonBall.class, Evil.class }) {
			startLevel();
			DynamicObject enemy = find(type);
			if (enemy instanceof Trap) ((Trap) enemy).boundingBox.y = ((Trap) enemy).endPoint;
			touch(enemy);
			assertEquals(type.getSimpleName(), 2, g.player.health);

			Rectangle r = box(enemy);
			g.objects.add(new PlayerProjectile(g, r.x + r.width / 2, r.y + r.height / 2, 0, true, false));
			frames(1);
			assertTrue(enemy.flying);
			assertTrue(g.score > 0);
			// Clearing the unhurt time leaves only the flying state to keep health at 2.
			g.player.unhurtT = 0;
			touch(enemy);
			assertEquals(2, g.player.health);
			// Four seconds give the flight time to fall below -200 so that the Game drops the
			// enemy.
			frames(240);
			assertFalse(g.objects.contains(enemy, true));
		}
	}
}
