/*
 * Checks the saved data. It covers how Settings.addScore orders the five-entry table, the save and
 * load round trip through the game's FileIO, and defaults when nothing was saved. It also covers
 * the ToAnanseScreen string cipher and how LevelScreen treats a cut line, and whether the manifest
 * registers InstallShortcutReceiver. Settings keeps static fields, so each test sets the values it
 * later compares.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SavesTest extends GameTest {
	@Test
	public void addScoreKeepsTheTableInDescendingOrder() {
		int[] table = { 50, 40, 30, 20, 10 };
		System.arraycopy(table, 0, Settings.highscores, 0, 5);
		// 35 goes in after 40 and pushes 10 out. A second 40 lands beside the first, and a 30 that
		// only ties the lowest entry leaves the table unchanged.
		Settings.addScore(35);
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, Settings.highscores);
		Settings.addScore(40);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, Settings.highscores);
		Settings.addScore(30);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, Settings.highscores);
	}

	@Test
	public void soundFlagAndTheFiveScoresRoundTripThroughTheSettingsFile() {
		Settings.soundEnabled = false;
		// Scores added out of order still end up in descending order.
		for (int score : new int[] { 10, 50, 30, 20, 40 })
			Settings.addScore(score);
		Settings.save(host.game.getFileIO());

		Settings.soundEnabled = true;
		// Memory is cleared before loading, so the asserted values can only come from the file.
		Arrays.fill(Settings.highscores, 0);
		Settings.load(host.game.getFileIO());
		assertFalse(Settings.soundEnabled);
		assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, Settings.highscores);
	}

	@Test
	public void aMissingSettingsFileKeepsTheDefaults() {
		// Nothing was saved in this test, so soundEnabled stays true and all five scores stay 0.
		Settings.load(host.game.getFileIO());
		assertTrue(Settings.soundEnabled);
		assertArrayEquals(new int[5], Settings.highscores);
	}

	@Test
	public void scoresRoundTripThroughTheCipherAndADamagedLineLoadsAsZero() throws Exception {
		String line = ToAnanseScreen.encryptString("125");
		assertEquals("125", ToAnanseScreen.decryptString(line));
		// A line cut to 10 characters makes decryptString return its error text rather than throw.
		assertEquals("Couldn't load highscore", ToAnanseScreen.decryptString(line.substring(0, 10)));

		// The same cut line stored in .cure makes LevelScreen show a highScore of 0.
		write(".cure", line.substring(0, 10));
		LevelScreen level = show(new LevelScreen(host.game));
		assertEquals(0, get(level, "highScore"));
	}

	@Test
	public void installShortcutReceiverIsRegisteredAndTakesItsBroadcast() throws Exception {
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		List<ResolveInfo> receivers = host.game.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver answers the intent, and it is InstallShortcutReceiver.
		assertEquals(1, receivers.size());
		assertEquals(InstallShortcutReceiver.class.getName(), receivers.get(0).activityInfo.name);

		// As the system delivers it: the named class, made anew, takes the intent.
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
				.getDeclaredConstructor().newInstance();
		// onReceive must complete without throwing for the plain intent.
		receiver.onReceive(host.game, intent);
	}
}
