/*
 * Drives WebWahalaScreen. web() shows a fresh screen with its crabState forced, then tilt, taps
 * and waits act on it while get and set reach private fields. troopState is set directly to start
 * the dwarf's or the eagles' ending. Tests end on the screen each ending opens, and the last sends
 * every ending screen back to the web on a tap.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nanaghartey.framework.Screen;

import org.junit.Test;

/** The web on the eagles' hill and its endings. */
public class WebTest extends GameTest {
	private WebWahalaScreen web(WebWahalaScreen.CrabState crab) {
		WebWahalaScreen web = show(new WebWahalaScreen(host.game));
		web.crabState = crab;
		return web;
	}

	@Test
	public void tiltMovesAnanseAndATapThrowsTheWeb() throws Exception {
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Pot);
		host.tilt(3);
		host.waitSeconds(0.5);
		// Tilt 3 for 0.5 s moves spiderX into 200–220 with the left-facing pixmap. Tilt -10 for 1
		// s stops it at 350.
		float x = (Float) get(web, "spiderX");
		assertTrue(x > 200 && x < 220);
		assertSame(Assets.spiderLeft, web.spiderPixmap);

		host.tilt(-10);
		host.waitSeconds(1);
		assertEquals(350f, get(web, "spiderX"));

		// A tap throws the web to the tapped point, stored in webX and webY.
		host.tap(100, 300);
		assertEquals(100, get(web, "webX"));
		assertEquals(300, get(web, "webY"));
	}

	@Test
	public void theCrabBitesAnanseOnTheGroundUnlessHeIsWebbed() throws Exception {
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Attack);
		// Webbed by the tap at 400,500, Ananse outlasts a crab at 300. After the tap at 100,100,
		// the next frame's bite opens AnanseBittenScreen.
		host.tap(400, 500);
		set(web, "crabX", 300f);
		host.waitSeconds(0.5);
		assertScreen(WebWahalaScreen.class);

		host.tap(100, 100);
		host.waitSeconds(0.05);
		assertScreen(AnanseBittenScreen.class);
	}

	@Test
	public void theEagleKnocksTheCrabDownUnlessWebbedThenTheCrabWins() throws Exception {
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Pot);
		// Climbing from the pot, the crab reaches mission 1 at crabY 527.
		waitUntil(() -> (Integer) get(web, "crabMission") == 1, 5);
		assertEquals(527f, get(web, "crabY"));

		waitUntil(() -> (Float) get(web, "eagleX") > 200 && (Float) get(web, "eagleX") < 300, 3);
		// Tapping 45,20 off the eagle's position while it is between x 200 and 300 catches it, and
		// the crab then wins within 5 s.
		host.tap((int) (float) (Float) get(web, "eagleX") + 45, (int) (float) (Float) get(web, "eagleY") + 20);
		assertTrue((Boolean) get(web, "eagleCatched"));
		waitFor(CrabWinScreen.class, 5);
	}

	@Test
	public void theDwarfSpearsAnanseOnTheGround() {
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Pot);
		// Storm makes the dwarf spear Ananse within 4 s.
		web.troopState = WebWahalaScreen.CaptureState.Storm;
		waitFor(AnanseSpearedScreen.class, 4);
	}

	@Test
	public void theEaglesFlightOpensTheHalfHumanStory() {
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Nothing);
		web.troopState = WebWahalaScreen.CaptureState.Run;
		waitFor(StoryHalfHumanScreen.class, 4);

		// A climbing crab does not hold the eagle up.
		web = web(WebWahalaScreen.CrabState.Pot);
		web.troopState = WebWahalaScreen.CaptureState.Run;
		waitFor(StoryHalfHumanScreen.class, 4);
	}

	@Test
	public void leavingTheWebKeepsTheScoreTheNextScreenShows() throws Exception {
		saveScore(70);
		WebWahalaScreen web = web(WebWahalaScreen.CrabState.Nothing);
		// A pause and resume before leaving must not lose the saved 70 that StoryHalfHumanScreen
		// shows.
		host.pause();
		host.resume();
		web.troopState = WebWahalaScreen.CaptureState.Run;
		waitFor(StoryHalfHumanScreen.class, 4);
		assertEquals(70, get(host.screen(), "score"));
	}

	@Test
	public void theEndingsGoBackToTheWebOnATap() {
		for (Screen ending : new Screen[] { new AnanseBittenScreen(host.game),
				new AnanseSpearedScreen(host.game), new CrabWinScreen(host.game) }) {
			show(ending);
			// Each ending returns to the web on a tap at 240,400.
			host.tap(240, 400);
			assertScreen(WebWahalaScreen.class);
		}
	}
}
