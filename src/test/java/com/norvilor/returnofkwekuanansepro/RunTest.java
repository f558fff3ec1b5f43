/*
 * Tests drive a ToAnanseScreen through the shared host. run() shows a fresh screen and pins its
 * obstacle choice. Swipes, taps and timed waits then advance it, while get and set read or force
 * private fields such as enemyX, health and background1X by name. The static ToAnanseScreen.score
 * and onMapX are written directly to stage a state. dieWith forces a death at a chosen score, so
 * the saved best can be compared before and after.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;

/** The first pot's run: its help, the run itself and its game over. */
public class RunTest extends GameTest {
	/** Obstacles: 0 dwarf, 1 eagle, 2 coin, 3 fire. */
	private ToAnanseScreen run(int obstacle) {
		// The screen is shown before anims is replaced, so host input reaches it and every
		// obstacle it draws is the one asked for.
		ToAnanseScreen run = show(new ToAnanseScreen(host.game));
		run.anims = always(obstacle);
		return run;
	}

	/**
	 * The field's value is cast to Boolean, so naming a field of another type throws
	 * ClassCastException.
	 */
	private boolean is(Object screen, String flag) throws Exception {
		return (Boolean) get(screen, flag);
	}

	@Test
	public void helpDemoJumpsAndSlidesByItselfThenNextOpensTheRun() throws Exception {
		ToAnanseHelp help = show(new ToAnanseHelp(host.game));
		help.anims = always(1);
		// A tap this early leaves the help up; only once showRate is set does the same tap open
		// the run.
		host.tap(400, 100);
		assertScreen(ToAnanseHelp.class);

		// With eagles (1) the demo slides by itself. Switching to dwarfs (0) then makes it jump.
		waitUntil(() -> is(help, "yellobotSlide"), 2);
		help.anims = always(0);
		waitUntil(() -> is(help, "yellobotJump"), 5);
		host.tap(400, 100);
		assertScreen(ToAnanseHelp.class);

		waitUntil(() -> is(help, "showRate"), 2);
		host.tap(400, 100);
		assertScreen(ToAnanseScreen.class);
	}

	@Test
	public void swipeUpJumpsAndSwipeDownSlides() throws Exception {
		ToAnanseScreen run = run(2);
		// A 30-pixel upward swipe (600 to 570) does not jump, but 100 pixels (600 to 500) does, so
		// the threshold lies between.
		host.swipe(100, 600, 570);
		assertFalse(is(run, "yellobotJump"));

		host.swipe(100, 600, 500);
		assertTrue(is(run, "yellobotJump"));
		// A jump is over within 0.6 s and a slide within 0.9 s.
		host.waitSeconds(0.6);
		assertFalse(is(run, "yellobotJump"));

		host.swipe(100, 500, 600);
		assertTrue(is(run, "yellobotSlide"));
		host.waitSeconds(0.9);
		assertFalse(is(run, "yellobotSlide"));
	}

	@Test
	public void aJumpedCoinScoresFiveAndArmsTurboThatATouchFires() throws Exception {
		ToAnanseScreen run = run(2);
		host.waitSeconds(0.05);
		set(run, "enemyX", 200f);
		host.waitSeconds(0.5);
		// A coin met without jumping scores nothing.
		assertEquals(0, ToAnanseScreen.score);

		set(run, "enemyX", 200f);
		host.swipe(100, 600, 500);
		host.waitSeconds(0.5);
		// A jumped coin adds 5, arms turboMode and leaves turbo off until a touch.
		assertEquals(5, ToAnanseScreen.score);
		assertTrue(is(run, "turboMode"));
		assertFalse(is(run, "turbo"));

		host.tap(240, 400);
		assertTrue(is(run, "turbo"));
		// While turbo runs, backgroundsVel is 1300.
		assertEquals(1300, get(run, "backgroundsVel"));
	}

	@Test
	public void turboFromACoinBeforeTheFirstWrapEndsAtTheRunsSpeed() throws Exception {
		ToAnanseScreen run = run(2);
		host.waitSeconds(0.05);
		set(run, "enemyX", 200f);
		host.swipe(100, 600, 500);
		host.waitSeconds(0.5);
		// The coin is taken with onMapX still at 288. After turboMode ends, onMapX must keep
		// growing over the next 3 s, so the run goes on rather than standing still.
		assertEquals(288, ToAnanseScreen.onMapX);
		host.tap(240, 400);
		waitUntil(() -> !is(run, "turboMode"), 8);
		int onMapX = ToAnanseScreen.onMapX;
		host.waitSeconds(3);
		assertTrue(ToAnanseScreen.onMapX > onMapX);
	}

	@Test
	public void hitsCostHealthAndVibrateUnlessDodged() throws Exception {
		ToAnanseScreen run = run(1);
		host.waitSeconds(0.05);
		set(run, "enemyX", 100f);
		host.waitSeconds(0.3);
		// An eagle hit must drop health under 170 and vibrate for 100 ms, as the Robolectric
		// vibrator shadow records.
		int health = (Integer) get(run, "health");
		assertTrue(health < 170);
		Vibrator vibrator = (Vibrator) host.game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		set(run, "enemyX", 100f);
		// A downward swipe slides under the next eagle, so health stays as it was.
		host.swipe(100, 500, 600);
		host.waitSeconds(0.3);
		assertEquals(health, get(run, "health"));
	}

	@Test
	public void pauseButtonShowsTheMenuThatResumesOrQuits() {
		ToAnanseScreen run = run(2);
		// Tap spots: 440,100 pauses, 270,100 resumes, and 460,100 then 270,300 quits to
		// MainScreen.
		host.tap(440, 100);
		assertEquals(ToAnanseScreen.GameState.Paused, run.state);
		host.tap(270, 100);
		assertEquals(ToAnanseScreen.GameState.Running, run.state);

		host.tap(460, 100);
		host.tap(270, 300);
		assertScreen(MainScreen.class);
	}

	/**
	 * With health at 1 and an eagle forced to x 60, a single 0.05 s frame ends the run on the
	 * game-over screen.
	 */
	private void dieWith(int score) throws Exception {
		ToAnanseScreen run = run(1);
		ToAnanseScreen.score = score;
		set(run, "health", 1);
		set(run, "enemyX", 60f);
		host.waitSeconds(0.05);
		assertScreen(ToAnanseGameOverScreen.class);
	}

	@Test
	public void noHealthLeftSavesABetterScoreAndEndsTheRun() throws Exception {
		// A saved 40 is replaced by a death at 55, and a later death at 25 leaves 55 saved.
		saveScore(40);
		dieWith(55);
		assertEquals(55, savedScore());

		dieWith(25);
		assertEquals(55, savedScore());
	}

	@Test
	public void theEndOfTheMapSavesAndOpensTheRiver() throws Exception {
		ToAnanseScreen run = run(2);
		ToAnanseScreen.score = 30;
		// onMapX 449 with background1X at -480 puts the run at its map's end, so one frame opens
		// AnanseCrocScreen and saves 30.
		ToAnanseScreen.onMapX = 449;
		set(run, "background1X", -480);
		host.waitSeconds(0.05);
		assertScreen(AnanseCrocScreen.class);
		assertEquals(30, savedScore());
	}

	@Test
	public void gameOverPlayStartsANewRun() {
		show(new ToAnanseGameOverScreen(host.game));
		// The play spot at 226,305 starts a new run.
		host.tap(226, 305);
		assertScreen(ToAnanseScreen.class);
	}
}
