/*
 * Level-select map. It loads saved progress and scores, then draws four pot slots with flags,
 * vials, coins, scores and padlocks over an animated river. The constructor's load order matters:
 * loadLevel1Comp sets level2, loadCureHs sets level1Score and highScore, and loadAshantiHs reads
 * its file only when level2 is true, raising highScore and possibly setting level3. Each update
 * sends touch releases to a help screen or MainScreen and advances the frame counters on a fixed
 * tick. presentRunning reads those counters to pick sprite columns.
 */
package com.norvilor.returnofkwekuanansepro;

import android.os.Environment;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LevelScreen extends Screen {
	

	enum GameState {
		Running, Paused
	}
	
	/**
	 * Ends up as the larger of level1Score and level2Score once loading finishes. It is drawn
	 * beside the top coin.
	 */
	private int highScore = 0;
	private int level1Score = 0;
	private int level2Score = 0;
	/**
	 * This index into riverList persists across ticks.
	 */
	private int riverIndex = 0;
	/**
	 * level2 unlocks the second pot, and level3 is set once highScore reaches 10000000. level4 is
	 * only read, where false draws the fourth padlock.
	 */
	private boolean level1Comp = false;
	private boolean level2 = false;
	private boolean level3 = false;
	private boolean level4 = false;
	/**
	 * Recomputed on every present as coinCurrentFrame * 30 and shared by all five coin draws.
	 */
	int coinUpX = 0;
	/**
	 * Taken from the Game at construction and used to show an interstitial before some screen
	 * changes.
	 */
	LinkListener ln;
	

	GameState state = GameState.Running;
	static final float TICK_INITIAL = 0.25f;
	static float tick = TICK_INITIAL;
	float tickTime = 0;
	private int flagCurrentFrame = 0;
	private int cureCurrentFrame = 0;
	private int coinCurrentFrame = 0;
	/**
	 * Holds the three river frames in order one, two, three. river is the frame currently drawn.
	 */
	ArrayList<Pixmap> riverList = new ArrayList<Pixmap>(3);
	Pixmap river;
	

	public LevelScreen(Game game) {
		super(game, 0);
		river = Assets.riverone;
		
		// Throws ClassCastException unless the Game also implements LinkListener.
		ln = (LinkListener) game;
		
		// Must run before the other two loaders, because loadAshantiHs does nothing unless level2
		// is already set.
		loadLevel1Comp(game.getFileIO());
		loadCureHs(game.getFileIO());
		loadAshantiHs(game.getFileIO());
		
		if (Settings.soundEnabled) {
		Assets.onyamedada.play();//play sound
		Assets.onyamedada.setLooping(true);
		}
		
		riverList.add(Assets.riverone);
		riverList.add(Assets.rivertwo);
		riverList.add(Assets.riverthree);
		
	

		
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		
		
		
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		Input.TouchEvent event = null;
		
		for (int i = 0, len = touchEvents.size(); i < len; i++) {
			try {
				 event = touchEvents.get(i);
				 }
			catch (Exception e){}
			
			
			// touch up
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// First pot: the box matches the flag at (70, 180), 132x99. It is always open,
				// with no unlock check.
				if (event.x >= 70 && event.x <= 202 && event.y >= 180
						&& event.y <= 279) {
					
					game.setScreen(new ToAnanseHelp(game));
					Assets.onyamedada.stop();
					if (Settings.soundEnabled)
					Assets.click.play(1);
				}
			}
			
			
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Second pot: the same box size at x 300, accepted only once level2 is true. An
				// interstitial is shown before the switch.
				if (event.x >= 300 && event.x <= 432 && event.y >= 180
						&& event.y <= 279 && level2) {
					ln.showInterstitial();
					game.setScreen(new GyeNyameHelpScreen(game));
					Assets.onyamedada.stop();
					if (Settings.soundEnabled)
					Assets.click.play(1);
				}
			}
			
			
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 70 && event.x <= 202 && event.y >= 430
						&& event.y <= 562 && level3) {
					
				}
			}
	
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 300 && event.x <= 432 && event.y >= 430
						&& event.y <= 562 && level3) {
					
				}
			}
			
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Back button, matching the left hand drawn at (20, 670).
				if (event.x >= 20 && event.x <= 200 && event.y >= 660
						&& event.y <= 740) {
					ln.showInterstitial();
					game.setScreen(new MainScreen(game));
					Assets.onyamedada.stop();
					if (Settings.soundEnabled)
					Assets.click.play(1);
				}
			}
			
		}
		
		
		
		//update counters loop
			
			tickTime += deltaTime;

	        // Each tick advances flag (3 frames), vial (2), coin (3) and river. riverIndex wraps
	        // before use, so get always sees 0..2. On the first tick riverIndex is 0, giving
	        // riverone, and it then becomes 1.
	        while (tickTime > tick) {
	            tickTime -= tick;
	            flagCurrentFrame = (flagCurrentFrame+1)%3;
	            cureCurrentFrame = (cureCurrentFrame+1)%2;
	            coinCurrentFrame = (coinCurrentFrame+1)%3;
	            
	            if (riverIndex >= 3) {
	            	riverIndex = 0;
	            }
	            
	            river = riverList.get(riverIndex);
	            riverIndex++;
	           
	        }
	}

	@Override
	public void present(float deltaTime) {
		

		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.turnsbg, 0, 0);
		// Drawn before presentRunning, so the flags and vials appear on top. The negative x pushes
		// the river's left edge off-screen.
		g.drawPixmap(river, -74, 474);
		
		
		
		if (state == GameState.Running)
			presentRunning(deltaTime);

	}

	private void presentRunning(float deltaTime) {
		Graphics g = game.getGraphics();
		
		
		// Three 132 px frames side by side: frame 2 reads from source x 264.
		int flagUpX = flagCurrentFrame * 132;
		g.drawPixmap(Assets.ghFlag, 70, 180, flagUpX, 0, 132, 99);
		g.drawPixmap(Assets.ghFlag, 300, 180, flagUpX, 0, 132, 99);
		g.drawPixmap(Assets.ghFlag, 70, 430, flagUpX, 0, 132, 99);
		g.drawPixmap(Assets.ghFlag, 300, 430, flagUpX, 0, 132, 99);
		
		//Draw Gye Nyame Coin
		
		coinUpX = coinCurrentFrame * 30;
		
		// Checked on every frame. While external storage is not mounted, the message replaces the
		// high score and the top coin.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			//Please mount sd card to save game states.
			g.drawBlackBoldText(" Please mount sd card to save game states", 5, 35);
		} 
		else {
		//draw high score
		g.drawShaBoldText(highScore + "", 230, 45);
		g.drawPixmap(Assets.gyeNyame, 195, 20,coinUpX, 0, 30, 38);
		}

		
		
		//first pot vial
		
		if (level2)
			g.drawPixmap(Assets.cure, 110, 120, 50, 0, 50, 50);
		else {
		//cure new vial greeting
		int vialCurrentFrame = cureCurrentFrame * 50;
		// Animated only while level2 is false. Once it is set, the branch above freezes the vial
		// on its second frame (source x 50).
		g.drawPixmap(Assets.cure, 110, 120, vialCurrentFrame, 0, 50, 50);
		}
		g.drawPixmap(Assets.gyeNyame, 90, 275, coinUpX, 0, 30, 38);
		g.drawPixmap(Assets.gyeNyame, 315, 275, coinUpX, 0, 30, 38);
		g.drawPixmap(Assets.gyeNyame, 90, 535, coinUpX, 0, 30, 38);
		g.drawPixmap(Assets.gyeNyame, 315, 535, coinUpX, 0, 30, 38);
		
		//user score scores
		g.drawShaBoldText(level1Score+"", 125, 300);
		// Stays 0 unless loadAshantiHs ran with level2 true and parsed a value.
		g.drawShaBoldText(level2Score+"", 350, 300);
		// The third and fourth slots always show a literal 0.
		g.drawShaBoldText("0", 125, 560);
		g.drawShaBoldText("0", 350, 560);
		
		//vial second pot
		
		int vialCurrentFrame = cureCurrentFrame * 50;
		g.drawPixmap(Assets.cure, 345, 120, vialCurrentFrame, 0, 50, 50);
		if (level2) {
		}
		else {
			// The padlock covers the second flag until level2 is true. The third and fourth slots
			// use level3 and level4 the same way.
			g.drawPixmap(Assets.padlock, 317, 185);
		}
		
		//vial third pot
		vialCurrentFrame = cureCurrentFrame * 50;
		g.drawPixmap(Assets.cure, 110, 370, vialCurrentFrame, 0, 50, 50);
		if (level3) {
		}
		else {
			g.drawPixmap(Assets.padlock, 88, 435);
		}
		
		//vial fourth pot
		
		vialCurrentFrame = cureCurrentFrame * 50;
		g.drawPixmap(Assets.cure, 345, 370, vialCurrentFrame, 0, 50, 50);
		if (level4) {
		}
		else {
			g.drawPixmap(Assets.padlock, 318, 435);
		}
		
		//draw hand countdowns
		int handUpX = cureCurrentFrame * 80;
		// Reuses the two-frame vial counter, so the hand flips in step with the vials.
		g.drawPixmap(Assets.handleft, 20, 670, handUpX, 0, 80, 40);
	
		
		
		
	}
	
	/**
	 * Reads the first line of ".cure", decodes it with ToAnanseScreen.decryptString and parses it
	 * as an int. On an IOException or NumberFormatException, level1Score and highScore keep 0.
	 */
	private void loadCureHs(FileIO files) {

		BufferedReader in = null;

		String line = null;

		try {
			
			
			in = new BufferedReader(new InputStreamReader(files
					.readFile(".cure")));

			line = ToAnanseScreen.decryptString(in.readLine()); // read the high
																// score value
			level1Score = Integer.parseInt(line);
			
			// This is a plain assignment, not a maximum. It must therefore come before
			// loadAshantiHs, which compares against it.
			highScore = level1Score;

		} catch (IOException fnfe) {

		} catch (NumberFormatException nfe) {

		} finally {
			// Closes the reader whether or not the read succeeded. Errors from closing are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

		}
	}
	
	
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case. Any other text, null
	 * included, leaves level1Comp and level2 false.
	 */
	private void loadLevel1Comp(FileIO files) {

		BufferedReader in = null;

		String line = null;

		try { 
			
			in = new BufferedReader(new InputStreamReader(files
					.readFile(".levels")));

			line = ToAnanseScreen.decryptString(in.readLine()); // read whether
																// level one is completed
			level1Comp = Boolean.parseBoolean(line);
			
			if (level1Comp)
				level2 = true;
			

		} catch (IOException fnfe) {

		} catch (NumberFormatException nfe) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

		}
	}
	
	/**
	 * Does nothing unless level2 is set. Otherwise it skips the first line of ".anansemain" and
	 * parses the decoded second line as the second pot's score.
	 */
	private void loadAshantiHs(FileIO files) {
		
		if(level2) {

		BufferedReader in = null;

		String line = null;

		try {

			in = new BufferedReader(new InputStreamReader(files
					.readFile(".anansemain")));

			line = in.readLine(); // skip the first line
			// read the high score value
			line = ToAnanseScreen.decryptString(in.readLine());
			level2Score = Integer.parseInt(line);
			
			if (level2Score > highScore)
				highScore = level2Score;
			
			// For example, 10000000 unlocks level3 and 9999999 does not. highScore may come from
			// either pot's score.
			if (highScore >= 10000000)
				level3 = true;



		} catch (IOException fnfe) {

		} catch (NumberFormatException nfe) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

		}
		}
	}

	@Override
	public void pause() {
		if (Settings.soundEnabled)
		
		Assets.onyamedada.pause();

	}

	@Override
	public void resume() {
		// Sets looping again on resume, matching the constructor, so the map music keeps
		// repeating.
		if (Settings.soundEnabled) {
		
		Assets.onyamedada.play();
		Assets.onyamedada.setLooping(true);
		}

	}

	@Override
	public void dispose() {
		if (Settings.soundEnabled)
		
		Assets.onyamedada.stop();
		
	}


}
