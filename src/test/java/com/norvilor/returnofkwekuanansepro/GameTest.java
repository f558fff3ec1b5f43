package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;

import com.nanaghartey.framework.Music;
import com.nanaghartey.framework.Screen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Random;

/**
 * Each test starts the game as the start command does and plays it through the host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	Host host;

	@Before
	public void launch() {
		host = new Host();
	}

	<T extends Screen> T show(T screen) {
		host.game.setScreen(screen);
		return screen;
	}

	void assertScreen(Class<?> expected) {
		assertEquals(expected, host.screen().getClass());
	}

	/** Lets the game run until it shows the expected screen, or fails after maxSeconds. */
	void waitFor(Class<?> expected, double maxSeconds) {
		for (double t = 0; t < maxSeconds && !expected.isInstance(host.screen()); t += 0.25)
			host.waitSeconds(0.25);
		assertScreen(expected);
	}

	interface Check {
		boolean holds() throws Exception;
	}

	/** Lets the game run frame by frame until the check holds, or fails after maxSeconds. */
	void waitUntil(Check check, double maxSeconds) throws Exception {
		for (double t = 0; !check.holds(); t += 0.016) {
			if (t > maxSeconds)
				throw new AssertionError("still not so after " + maxSeconds + " s");
			host.waitSeconds(0.016);
		}
	}

	static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		field(o, name).set(o, value);
	}

	/** A Random whose every draw is the given choice. */
	static Random always(int choice) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return choice;
			}
		};
	}

	void write(String file, String text) throws Exception {
		try (OutputStream out = host.game.getFileIO().writeFile(file)) {
			out.write(text.getBytes("UTF-8"));
		}
	}

	String readLine(String file) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(host.game.getFileIO().readFile(file)))) {
			return in.readLine();
		}
	}

	/** The score saved in .cure. */
	int savedScore() throws Exception {
		return Integer.parseInt(ToAnanseScreen.decryptString(readLine(".cure")));
	}

	void saveScore(int score) throws Exception {
		write(".cure", ToAnanseScreen.encryptString(Integer.toString(score)));
	}

	static boolean playing(Music music) throws Exception {
		return ((MediaPlayer) get(music, "mediaPlayer")).isPlaying();
	}
}
