/*
 * Walks the story screens between levels. It covers the river's two outcomes chosen by the static
 * CaughtDeer, taps on story and map screens that pick the next screen, the five-tap cure that
 * reaches the pot, and the paging deal that saves the level. Most tests set a flag or saved score
 * first, show a screen, tap at fixed spots, then wait for a target screen within a time limit in
 * seconds.
 */
package com.norvilor.returnofkwekuanansepro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The river, the stories between the levels and their cut-scenes. */
public class StoryTest extends GameTest {
	@Test
	public void theRiverWithTheDeerCaughtEndsInTheStory() {
		// CaughtDeer is read by the river screen, so it is set before the screen is shown.
		ToAnanseScreen.CaughtDeer = true;
		show(new AnanseCrocScreen(host.game));
		waitFor(StoryBeginsScreen.class, 40);
	}

	@Test
	public void theRiverWithoutTheDeerEndsInGameOverWhosePlayStartsANewRun() throws Exception {
		ToAnanseScreen.CaughtDeer = false;
		AnanseCrocScreen river = show(new AnanseCrocScreen(host.game));
		// A tap on the play spot before game over does nothing. Once aState is GameOver, the same
		// spot starts a new run.
		host.tap(226, 305);
		assertScreen(AnanseCrocScreen.class);

		waitUntil(() -> river.aState == AnanseCrocScreen.AnanseState.GameOver, 15);
		host.tap(226, 305);
		assertScreen(ToAnanseScreen.class);
	}

	@Test
	public void storyBeginsHandsLeadToTheLevelsOrTheWeb() {
		show(new StoryBeginsScreen(host.game));
		// The left hand at 65,620 opens LevelScreen and the right at 400,620 opens the web.
		host.tap(65, 620);
		assertScreen(LevelScreen.class);

		show(new StoryBeginsScreen(host.game));
		host.tap(400, 620);
		assertScreen(WebWahalaScreen.class);
	}

	@Test
	public void fiveTapsOnTheHintedSpotsReachThePotAndSaveTheScore() throws Exception {
		saveScore(100);
		StoryHalfHumanScreen story = show(new StoryHalfHumanScreen(host.game));
		// Tapping a later hint's spot first has no effect, and the state stays Ready.
		host.tap(380, 60);
		assertEquals(StoryHalfHumanScreen.AnanseState.Ready, story.aState);

		// Each tap hits the spot the current hand hints at: 130,170, 380,60, 370,420, 130,170,
		// then 380,100. Each waitUntil gives the hand time to move on.
		host.tap(130, 170);
		assertEquals(StoryHalfHumanScreen.AnanseState.Walking, story.aState);
		waitUntil(() -> story.hState == StoryHalfHumanScreen.HandState.Second, 5);
		host.tap(380, 60);
		waitUntil(() -> story.hState == StoryHalfHumanScreen.HandState.Third, 1);
		host.tap(370, 420);
		waitUntil(() -> story.hState == StoryHalfHumanScreen.HandState.Fourth, 4);
		host.tap(130, 170);
		waitUntil(() -> story.hState == StoryHalfHumanScreen.HandState.Fifth, 1);
		host.tap(380, 100);
		// A long frame at the cure steps curing past 10.
		waitUntil(() -> (Integer) get(story, "curing") == 9, 6);
		// The Robolectric clock jumps one second, so the next update takes that gap as its frame
		// time.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		waitFor(AnanseCapturedScreen.class, 1);
		// Reaching the pot raises the saved score from 100 to 190.
		assertEquals(190, savedScore());
	}

	@Test
	public void capturedRaiseAndDealRunByThemselvesAndKeepTheScore() throws Exception {
		saveScore(190);
		show(new AnanseCapturedScreen(host.game));
		// The captured scene plays into Raise within 35 s, then into the deal within 10 s, without
		// touching the saved score.
		waitFor(RaiseAnanseScreen.class, 35);
		waitFor(AnanseDealScreen.class, 10);
		assertEquals(190, savedScore());
	}

	@Test
	public void theDealPagesBackAndForthThenSavesTheLevelAndOpensTheNext() throws Exception {
		AnanseDealScreen deal = show(new AnanseDealScreen(host.game));
		// Back at page 0 stays at 0. Four forward taps and one back leave page 3.
		host.tap(70, 680);
		assertEquals(0, get(deal, "page"));
		for (int i = 0; i < 4; i++)
			host.tap(410, 680);
		host.tap(70, 680);
		assertEquals(3, get(deal, "page"));

		host.tap(410, 680);
		assertScreen(AnanseDealScreen.class);
		// Forward from the last page opens GyeNyameHelpScreen and saves an encrypted "true" in
		// .levels.
		host.tap(410, 680);
		assertScreen(GyeNyameHelpScreen.class);
		assertEquals("true", ToAnanseScreen.decryptString(readLine(".levels")));

		host.tap(225, 350);
		assertScreen(LevelTwoEmptyScreen.class);
	}

	@Test
	public void gameStoryTapsLeadWhereItsCodeSays() {
		GameStoryScreen story = show(new GameStoryScreen(host.game));
		// 400,185 pauses. 65,190 does nothing while paused, 400,90 resumes, and 65,190 then opens
		// LevelScreen.
		host.tap(400, 185);
		assertEquals(GameStoryScreen.GameState.Paused, story.state);
		host.tap(65, 190);
		assertScreen(GameStoryScreen.class);
		host.tap(400, 90);
		assertEquals(GameStoryScreen.GameState.Running, story.state);

		host.tap(65, 190);
		assertScreen(LevelScreen.class);
	}

	@Test
	public void levelOneAndTheCrocMapTapsLeadWhereTheirCodeSays() {
		show(new LevelOneScreen(host.game));
		// 400,350 leaves level one for LevelScreen. On the croc map, 65,735 goes back and 400,735
		// starts the run.
		host.tap(400, 350);
		assertScreen(LevelScreen.class);

		show(new ToCrocMapScreen(host.game));
		host.tap(65, 735);
		assertScreen(LevelScreen.class);

		show(new ToCrocMapScreen(host.game));
		host.tap(400, 735);
		assertScreen(ToAnanseScreen.class);
	}

	@Test
	public void anansesRunSkipsOnlyWithAScoreOf20AndElseRunsByItself() throws Exception {
		show(new AnanseRunScreen(host.game));
		// With no saved 20 the skip tap does nothing and the run plays itself to
		// StoryBeginsScreen. With a saved 20 the same tap skips at once.
		host.tap(400, 700);
		assertScreen(AnanseRunScreen.class);
		waitFor(StoryBeginsScreen.class, 35);

		saveScore(20);
		show(new AnanseRunScreen(host.game));
		host.tap(400, 700);
		assertScreen(StoryBeginsScreen.class);
	}
}
