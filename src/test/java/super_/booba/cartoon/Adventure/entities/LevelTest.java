/*
 * Base for tests that run the game without a window: class setup starts a headless libGDX
 * application with a mocked GL20 and builds one Main, and before each test a fresh mocked Input is
 * installed, create() rebuilds the Game screen and two frames run. Helpers step frames, stub key
 * state on that mock, search the screen's objects by type and move the player, so tests change
 * input only through hold and tap.
 */
package super_.booba.cartoon.Adventure.entities;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.Answers;

import super_.booba.cartoon.Adventure.Main;
import super_.booba.cartoon.Adventure.blueprints.DynamicObject;
import super_.booba.cartoon.Adventure.screens.Game;

/**
 * Starts Main headless, with a GL20 that draws nothing, and level 1 anew for each test.
 */
abstract class LevelTest {

	static Main m;
	Game g;
	Input input;

	@BeforeClass
	public static void startHeadless() {
		// m is static, so the headless app and GL mock are built once and shared by every subclass
		// run in the same JVM.
		if (m != null) return;
		new HeadlessApplication(new ApplicationAdapter() {});
		// Shaders compile and programs link; every other call returns nothing.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, inv -> {
			Object[] args = inv.getArguments();
			if (args.length == 3 && args[2] instanceof IntBuffer && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer) args[2]).put(0, 1);
			// Every int-returning call yields 1, so created handles are nonzero; other calls get
			// Mockito's defaults.
			return inv.getMethod().getReturnType() == int.class ? 1 : Answers.RETURNS_DEFAULTS.answer(inv);
		});
		m = new Main();
	}

	@Before
	public void startLevel() {
		Gdx.input = input = mock(Input.class);
		// Calling create() again gives each test a new Game screen, so no state carries over
		// between tests.
		m.create();
		g = (Game) m.getScreen();
		frames(2);
	}

	void frames(int n) {
		// Each frame advances exactly 1/60 s, so frames(30) is half a second.
		for (int i = 0; i < n; i++) g.update(1 / 60f);
	}

	void hold(int key, boolean down) {
		when(input.isKeyPressed(key)).thenReturn(down);
	}

	// The key goes down in the next frame only.
	void tap(int key) {
		// Once the stubbed answers run out, later calls keep returning false until the key is
		// stubbed again.
		when(input.isKeyJustPressed(key)).thenReturn(true, false);
	}

	<T> T find(Class<T> type) {
		// Returns the first match in list order, or null if there is none.
		for (DynamicObject o : g.objects) if (type.isInstance(o)) return type.cast(o);
		return null;
	}

	int count(Class<?> type) {
		int n = 0;
		for (DynamicObject o : g.objects) if (type.isInstance(o)) n++;
		return n;
	}

	void putPlayer(float x, float y) {
		g.player.boundingBox.setPosition(x, y);
		// Only vertical speed is reset, so the moved player starts neither rising nor falling.
		g.player.velocityY = 0;
	}
}
