/*
 * Checks the framework through the Robolectric host with Probe, a screen that counts its pause,
 * resume and dispose calls and records each frame's touches and deltaTime. The tests cover touch
 * scaling and order, the 16 ms frame step, screen switching, activity pause and resume, music
 * restarting after stop, and a FileIO round trip.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Input.TouchEvent;
import com.nanaghartey.framework.Screen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FrameworkTest extends GameTest {
	/** A screen that records what the game hands it. */
	static class Probe extends Screen {
		final List<TouchEvent> touches = new ArrayList<>();
		final List<Float> deltas = new ArrayList<>();
		int paused, resumed, disposed;

		Probe(Game game) {
			super(game, 0);
		}

		@Override
		public void update(float deltaTime) {
			touches.addAll(game.getInput().getTouchEvents());
			deltas.add(deltaTime);
		}

		@Override
		public void present(float deltaTime) {
		}

		@Override
		public void pause() {
			paused++;
		}

		@Override
		public void resume() {
			resumed++;
		}

		@Override
		public void dispose() {
			disposed++;
		}
	}

	@Test
	public void touchesReachTheScreenInGameCoordinates() {
		Probe probe = show(new Probe(host.game));
		host.tap(123, 456);
		host.swipe(300, 700, 500);

		assertEquals(5, probe.touches.size());
		// Rows are type, x, y with 0 down, 1 up, 2 dragged: the tap gives down and up at 123,456,
		// and the swipe gives down at 700, a drag to 500 and up.
		int[][] expected = { { 0, 123, 456 }, { 1, 123, 456 }, { 0, 300, 700 }, { 2, 300, 500 }, { 1, 300, 500 } };
		for (int i = 0; i < expected.length; i++) {
			TouchEvent event = probe.touches.get(i);
			assertEquals(expected[i][0], event.type);
			assertEquals(expected[i][1], event.x);
			assertEquals(expected[i][2], event.y);
		}
	}

	@Test
	public void eachFrameMovesTheScreenBy16Milliseconds() {
		Probe probe = show(new Probe(host.game));
		host.waitSeconds(1);

		// One second of looper time holds 62 of the 16 ms frame posts, and the fake clock makes
		// each delta exactly 0.016.
		assertEquals(62, probe.deltas.size());
		for (float delta : probe.deltas)
			assertEquals(0.016f, delta, 0.0001f);
	}

	@Test
	public void leavingAScreenPausesAndDisposesIt() {
		Probe first = show(new Probe(host.game));
		Probe second = show(new Probe(host.game));

		assertEquals(1, first.paused);
		assertEquals(1, first.disposed);
		assertEquals(1, second.resumed);
		assertEquals(second, host.screen());
		host.waitSeconds(0.1);
		// Frames after the switch reach only the current screen.
		assertTrue(first.deltas.isEmpty());
	}

	@Test
	public void activityPauseStopsTheFramesAndResumeGoesOn() {
		Probe probe = show(new Probe(host.game));
		host.pause();
		host.waitSeconds(1);
		assertEquals(1, probe.paused);
		assertEquals(0, probe.deltas.size());

		host.resume();
		host.waitSeconds(0.1);
		// One resume comes from show's setScreen and one from the activity resume.
		assertEquals(2, probe.resumed);
		// The 0.1 s brings frames at 16, 32 and so on to 96 ms, which is 6.
		assertEquals(6, probe.deltas.size());
		assertEquals(0, probe.disposed);

		host.game.finish();
		// Disposal happens only on a pause while the activity is finishing.
		host.pause();
		assertEquals(1, probe.disposed);
	}

	@Test
	public void musicPlaysAgainAfterStop() throws Exception {
		Assets.drums.play();
		Assets.drums.stop();
		assertFalse(playing(Assets.drums));
		Assets.drums.play();
		assertTrue(playing(Assets.drums));
		Assets.drums.pause();
		assertFalse(playing(Assets.drums));
		Assets.drums.resume();
		assertTrue(playing(Assets.drums));
	}

	@Test
	public void aFileWrittenThroughFileIOReadsBack() throws Exception {
		write(".probe", "one line");
		assertEquals("one line", readLine(".probe"));
	}
}
