/*
 * Checks level 1 as loaded, the debug toggle, platform travel, block breaking and score texts.
 * Each test steps whole frames through the inherited helpers and compares counts and positions.
 */
package super_.booba.cartoon.Adventure.entities;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

import super_.booba.cartoon.Adventure.blueprints.DynamicObject;

public class GameTest extends LevelTest {

	@Test
	public void mainStartsLevelOneWithEveryObjectOfTheMap() {
		assertEquals(1, g.level);
		// 140 is the player's spawn height in the map, the same ground height the lift test uses.
		assertEquals(140, g.player.boundingBox.y, 0);
		for (Class<?> type : new Class<?>[] { Lava.class, Piranha.class, RandomBox.class, Toast.class, Trap.class, Turtle.class, CanonBall.class, Evil.class })
			assertNotNull(type.getSimpleName(), find(type));
		int horizontal = 0;
		for (DynamicObject o : g.objects) if (o instanceof Platform && ((Platform) o).horizontal) horizontal++;
		assertEquals(1, horizontal);
		// Two platforms in all, of which one moves sideways.
		assertEquals(2, count(Platform.class));
	}

	@Test
	public void debugKeyShowsAndHidesTheOutlines() {
		tap(Keys.D);
		frames(1);
		assertTrue(g.showDebug);
		tap(Keys.D);
		frames(1);
		assertFalse(g.showDebug);
	}

	@Test
	public void platformsRunToAndFroBetweenTheirStops() {
		Platform[] platforms = { find(Platform.class), null };
		for (DynamicObject o : g.objects) if (o instanceof Platform) platforms[1] = (Platform) o;
		float[] min = { 1e9f, 1e9f }, max = { -1e9f, -1e9f };
		int[] turns = new int[2];
		boolean[] up = new boolean[2];
		for (int f = 0; f < 60 * 12; f++) {
			frames(1);
			for (int i = 0; i < 2; i++) {
				Platform p = platforms[i];
				float at = p.horizontal ? p.boundingBox.x : p.boundingBox.y;
				min[i] = Math.min(min[i], at);
				max[i] = Math.max(max[i], at);
				boolean way = p.horizontal ? p.moveRight : p.moveUp;
				// Directions start false, so each change of the direction flag between frames
				// counts as one turn.
				if (way != up[i]) turns[i]++;
				up[i] = way;
			}
		}
		for (int i = 0; i < 2; i++) {
			assertEquals(platforms[i].startPoint, min[i], 0);
			// The lift's area starts on the ground: drawn 35 below its box, it comes down onto it.
			if (!platforms[i].horizontal) assertEquals(140, min[i] - 35, 0);
			assertEquals(platforms[i].endPoint, max[i], 0);
			assertTrue(turns[i] >= 3);
		}
	}

	@Test
	public void destroyBlockEmptiesTheCellAndThrowsFragmentsThatFade() {
		// Cell 17, 2 must hold a tile with the "destructible" property.
		assertTrue(g.tileHandler.tileContainsProperty(17, 2, "destructible"));
		g.destroyBlock(17, 2, g.boxScatterR, 0.8f);
		assertNull(g.mapLayer.getCell(17, 2));
		assertEquals(g.boxScatterR.length, count(TileScatter.class));
		// Fragments still remain after one second and are all gone after two.
		frames(60);
		assertEquals(g.boxScatterR.length, count(TileScatter.class));
		frames(60);
		assertEquals(0, count(TileScatter.class));
	}

	@Test
	public void addScoreGrowsTheScoreAndItsTextFades() {
		int objects = g.objects.size;
		g.addScore(500, 300, 50);
		g.addScore(500, 300, 100);
		assertEquals(150, g.score);
		assertEquals(objects + 2, g.objects.size);
		// Alpha falls by 1/60 a frame and needs just over 60 frames to drop below 0, so 61 frames
		// clear both texts.
		frames(61);
		assertEquals(objects, g.objects.size);
	}
}
