/*
 * Plays the menu, intro, pot cut scene and level hand-offs with taps and waits on the host. Sound
 * state is checked both in Settings and by whether the kwame track's player is playing. The sound
 * button is checked by colour: green over red when on, red over green when off, and it is kept
 * across an activity restart.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;

public class MenuTest extends GameTest {
	/** The colour of the sound button's middle. */
	private int soundIcon() {
		return host.frame().getPixel(231, 497);
	}

	@Test
	public void startLoadsEverythingAndShowsTheMainMenuWithMusic() throws Exception {
		assertScreen(MainScreen.class);
		assertNotNull(Assets.bridge);
		assertNotNull(Assets.flute);
		assertTrue(playing(Assets.kwame));
	}

	@Test
	public void soundButtonTogglesSoundAndIconAndTheSettingIsKept() throws Exception {
		int on = soundIcon();
		host.tap(231, 497);
		assertFalse(Settings.soundEnabled);
		assertFalse(playing(Assets.kwame));
		int off = soundIcon();
		assertTrue(Color.green(on) > Color.red(on));
		assertTrue(Color.red(off) > Color.green(off));

		host.pause();
		// Restart launches the activity again on the same saved files, and start resets the static
		// setting to true, so off here must come from storage.
		host.restart();
		assertScreen(MainScreen.class);
		assertFalse(Settings.soundEnabled);
		assertEquals(off, soundIcon());

		host.tap(231, 497);
		assertTrue(Settings.soundEnabled);
		assertTrue(playing(Assets.kwame));
	}

	@Test
	public void flagOpensTheIntro() {
		host.tap(240, 590);
		assertScreen(IntroScreen.class);

		// The flag's top edge, just under the sound button, only starts the game.
		show(new MainScreen(host.game));
		host.tap(231, 532);
		assertScreen(IntroScreen.class);
		// Sound is still on, so the tap did not also hit the sound button.
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void moreButtonOpensTheStorePageOfTheMakersApps() {
		host.tap(240, 720);
		Intent intent = shadowOf(host.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:norvilor", intent.getDataString());
		assertScreen(MainScreen.class);

		// The top of the more button, just under the flag, does not start the game too.
		host.tap(240, 655);
		// 655 still reaches the more button, which starts the store activity.
		assertNotNull(shadowOf(host.game).getNextStartedActivity());
		assertScreen(MainScreen.class);
	}

	@Test
	public void introHandsLeadToThePotOrBackToTheMenu() {
		show(new IntroScreen(host.game));
		host.tap(420, 675);
		assertScreen(PotScreen.class);

		show(new IntroScreen(host.game));
		host.tap(100, 675);
		assertScreen(MainScreen.class);
	}

	@Test
	public void potCutSceneRunsByItselfToTheLevels() {
		show(new PotScreen(host.game));
		// After 15 s the scene is still running; waitFor then allows up to 15 more seconds for it
		// to reach the levels.
		host.waitSeconds(15);
		assertScreen(PotScreen.class);
		waitFor(LevelScreen.class, 15);
	}

	@Test
	public void potHandsSkipToTheLevelsOrGoBackToTheIntro() {
		show(new PotScreen(host.game));
		host.tap(400, 700);
		assertScreen(LevelScreen.class);

		show(new PotScreen(host.game));
		host.tap(100, 675);
		assertScreen(IntroScreen.class);
	}

	@Test
	public void activityPauseSavesWhatTheScreenSavesAndResumeResumesIt() throws Exception {
		ToAnanseScreen run = show(new ToAnanseScreen(host.game));
		// Sets the class's static score, which the activity pause writes to .cure.
		ToAnanseScreen.score = 15;
		host.pause();
		assertEquals(15, savedScore());
		assertEquals(ToAnanseScreen.GameState.Paused, run.state);
		// The activity pause reaches the music as well as the screen's state.
		assertFalse(playing(Assets.kwame));

		host.resume();
		assertTrue(playing(Assets.kwame));
	}
}
