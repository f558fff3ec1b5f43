/*
 * Drives LevelScreen with taps and saved files. The saved score fills its score fields, the level
 * file unlocks the second pot, and a removed sd card replaces the coin at the top with black text.
 * The pixel checks read the host's rendered frame.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class LevelTest extends GameTest {
	@Test
	public void showsTheSavedScoreAndTheFirstPotOpensItsHelp() throws Exception {
		saveScore(35);
		LevelScreen level = show(new LevelScreen(host.game));
		assertEquals(35, get(level, "highScore"));
		assertEquals(35, get(level, "level1Score"));

		host.tap(136, 230);
		assertScreen(ToAnanseHelp.class);
	}

	@Test
	public void secondPotIsLockedUntilTheFirstIsDone() throws Exception {
		show(new LevelScreen(host.game));
		host.tap(366, 230);
		assertScreen(LevelScreen.class);

		// An encrypted "true" in .levels marks the first level as done.
		write(".levels", ToAnanseScreen.encryptString("true"));
		show(new LevelScreen(host.game));
		host.tap(366, 230);
		assertScreen(GyeNyameHelpScreen.class);
	}

	@Test
	public void backHandOpensTheMainMenu() {
		show(new LevelScreen(host.game));
		host.tap(100, 690);
		assertScreen(MainScreen.class);
	}

	/** Whether the score's coin, yellow, shows at the top. */
	private boolean coinShows() {
		return host.frame().getPixel(210, 40) == Color.YELLOW;
	}

	private boolean blackTextShows() {
		Bitmap frame = host.frame();
		// Any pure black pixel in the top strip counts as text.
		for (int x = 5; x < 470; x++)
			for (int y = 15; y < 40; y++)
				if (frame.getPixel(x, y) == Color.BLACK)
					return true;
		return false;
	}

	@Test
	public void withoutAnSdCardItAsksForOne() {
		show(new LevelScreen(host.game));
		host.waitSeconds(0.05);
		assertTrue(coinShows());
		assertFalse(blackTextShows());

		// Removing the card while the screen is open changes the following frames without
		// reopening it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		host.waitSeconds(0.05);
		assertFalse(coinShows());
		assertTrue(blackTextShows());
	}
}
