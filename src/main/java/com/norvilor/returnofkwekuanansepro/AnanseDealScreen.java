/*
 * Shows a five-page dialogue between two speakers, paged by tapping animated hand buttons at the
 * bottom of the screen. update reads touch-ups to move page forward or back and advances a
 * two-frame hand animation. present draws the page's text into one of two framed boxes, chosen by
 * page. A forward tap on the last page stops the flute, saves the level-complete flag through
 * saveLevel1Complete, shows an interstitial and opens GyeNyameHelpScreen.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * 
 * This screen shows the conversation in which Ananse strikes a deal;
 * the hands page through the dialogue.
 */

public class AnanseDealScreen extends Screen {
	
enum GameState {
		Running,
		Paused
	}
//Timer for the hand animation
	
	static final float HAND_TICK_INITIAL = 0.2f;
		
	/**
	 * Static, so every instance of this screen shares the same tick length.
	 */
	static float handTick = HAND_TICK_INITIAL;

	/**
	 * Index of the dialogue page, 0 to 4 while the dialogue is shown; reaching 5 ends the screen.
	 */
	private int page = 0;
	
	float tickTime = 0;
	
	private int handCurrentFrame = 0;
	
	/**
	 * Number of frames in the hand strip, so handCurrentFrame cycles 0, 1, 0, 1.
	 */
	private final int HAND_CMNS = 2;
	
	/**
	 * Source x into the talking-figure strip. It is set only on pages 0, 2 and 3, so on pages 1
	 * and 4 it keeps its last value and the figure stops animating.
	 */
	private int kSrcX = 0;
	
	GameState state = GameState.Running;
	
	LinkListener ln;
	
	public AnanseDealScreen(Game game) {
		super(game, 0);
		// The Game must also implement LinkListener, or this cast throws ClassCastException.
		ln = (LinkListener) game;
		if (Settings.soundEnabled ) {
			Assets.flute.play();
			Assets.flute.setLooping(true);
		}
	}

	@Override
	public void update(float deltaTime) {

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if(state == GameState.Running) {
			updateRunning(touchEvents, deltaTime);
		}
		
	}
	
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		
		int len = touchEvents.size();

		Input.TouchEvent event = null;
		
		for (int i = 0; i < len; i++) {
			
			try {
				event = touchEvents.get(i);
			} catch (Exception ex) {}

			// Forward button, the 80×40 right hand at (370, 660): each touch-up inside it advances
			// one page, with a click if sound is on.
			if(event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 370 && event.x <= 450 && event.y >= 660 
						&&  event.y <= 700) {
					if (Settings.soundEnabled ) { Assets.click.play(1);	}
		
					page++;
					// Page 4 is the last one drawn, so a forward tap from page 4 makes page 5 and
					// leaves the screen.
					if (page >= 5) {
						Assets.flute.stop();	
						saveLevel1Complete(game.getFileIO());
						ln.showInterstitial();
						game.setScreen(new GyeNyameHelpScreen(game));
					}
				}
				
				// Back button, matching the left hand at (30, 660). page never drops below 0, so
				// on the first page a back tap only plays the click.
				if (event.x >= 30 && event.x <= 110 && event.y >= 660
						&&  event.y <= 700) {
					if (Settings.soundEnabled ) { Assets.click.play(1);	}
					
					if (page > 0) {
						page--;
					}
				}
			}
		}

		tickTime += deltaTime;

		// Subtracting handTick instead of zeroing keeps leftover time, so frames stay on a 0.2 s
		// rhythm under uneven deltaTime; a long frame can advance several steps.
		while (tickTime > handTick) {
			tickTime -= handTick;
			handCurrentFrame = (handCurrentFrame + 1) % HAND_CMNS;
		}
	
		
	}
	@Override
	public void present(float deltaTime) {

		Graphics graphics = game.getGraphics();
		
		graphics.drawPixmap(Assets.turnsbg, 0, 0);
		
		// curX is 0 or 80 and picks one frame of the hand strip; the left hand reuses the same
		// value.
		int curX = handCurrentFrame * 80;
		graphics.drawPixmap(Assets.handright, 370, 660, curX, 0, 80, 40);
		
		// A slightly smaller brown rect over a black one leaves a black border. The top box holds
		// the talking figure's lines and the bottom box the spider's.
		graphics.drawRect(15,5, 450, 242, Color.BLACK);
		graphics.drawRect(20,10, 440, 230, Color.parseColor("#3F2217"));
		graphics.drawRect(15,335, 450, 242, Color.BLACK);
		graphics.drawRect(20,340, 440, 230, Color.parseColor("#3F2217"));
		
		if (state == GameState.Running) {
			switch(page) {
			case 0:
				kSrcX = handCurrentFrame * 110;			
				graphics.drawShaText(" Why can't you save yourself? ", 25, 45);
				graphics.drawShaText("Have you not consumed the first", 25, 75);	
				graphics.drawShaText("Nyansa pot of Wisdom?", 120, 105);
				graphics.drawShaText(" Save yourself with your", 120, 135);
				graphics.drawShaText(" aquired Wisdom. eeh! Save", 120, 165);
				graphics.drawShaText(" yourself from the magic", 110, 195);
				graphics.drawShaText("drums. Save yourself. aaaah!", 70, 225);
				break;
			case 1:
				graphics.drawShaText("An elephant which kills a rat is", 25, 375);
				graphics.drawShaText("not a hero. You have to", 125, 405);	
				graphics.drawShaText("free me from the drums.", 125, 435);
				graphics.drawShaText("Free me and in return I", 125, 465);
				graphics.drawShaText("shall find the rest of", 125, 495);
				graphics.drawShaText("the pots and return them", 125, 525);
				graphics.drawShaText("to you. Show me where they are.", 25, 555);
				// The back hand is drawn only on pages 1 to 3.
				graphics.drawPixmap(Assets.handleft, 30, 660, curX, 0, 80, 40);
				break;
			case 2:
				kSrcX = handCurrentFrame * 110;	
				graphics.drawShaText("Huh! The second pot?It is rumored", 23, 45);
				graphics.drawShaText("that it lies on the Gye Nyame", 25, 75);
				graphics.drawShaText("mountain protected by the", 120, 105);
				graphics.drawShaText("mighty eagles. The path", 130, 135);
				graphics.drawShaText("leading to the mountain", 130, 165);
				graphics.drawShaText("remains a mystery. All who", 127, 195);
				graphics.drawShaText("tried that mission never returned.", 23, 225);
				graphics.drawPixmap(Assets.handleft, 30, 660, curX, 0, 80, 40);
				break;
			case 3:
				kSrcX = handCurrentFrame * 110;	
				graphics.drawShaText("I am about to show you the path", 25, 45);
				graphics.drawShaText("Ananse. By the bones of my great", 25, 75);
				graphics.drawShaText("ancestors, decieve me not.", 120, 105);
				graphics.drawShaText("As the Gambians say, 'the", 130, 135);
				graphics.drawShaText("fly that has no one to", 130, 165);
				graphics.drawShaText("advice follows the corpse", 130, 195);
				graphics.drawShaText("into the grave'.", 130, 225);
				graphics.drawPixmap(Assets.handleft, 30, 660, curX, 0, 80, 40);
				break;
			case 4:
				graphics.drawShaText("Hmmm! Indeed the Nigerians are", 25, 370);
				graphics.drawShaText("right. 'The disobedient", 125, 405);
				graphics.drawShaText("fowl obeys in a pot of", 125, 440);
				graphics.drawShaText("soup'. A deal it is.", 125, 475);
				break;
				
			}
		} 
		// Both speakers are drawn on every page, after the text, with kSrcX choosing the talking
		// figure's frame.
		graphics.drawPixmap(Assets.kofitalk, 25, 60, kSrcX, 0, 110, 180);
		graphics.drawPixmap(Assets.spiderRight, 10, 380, 0, 0, 120, 140);
	}

	
	@Override
	public void pause() {
		if(Settings.soundEnabled) {
			Assets.flute.pause();
		}
	}

	@Override
	public void resume() {
		if (Settings.soundEnabled) {
			Assets.flute.play(); 
			Assets.flute.setLooping(true);
		}	
	}

	@Override
	public void dispose() {
		if (Settings.soundEnabled) {Assets.flute.stop(); }
	}
	
	/**
	 * Writes ToAnanseScreen.encryptString of the text "true" to the .levels file. Any IOException
	 * on write or close is swallowed, so a save error never stops the screen change. The finally
	 * block closes the writer, which flushes the buffered text.
	 */
	private void saveLevel1Complete(FileIO file) {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					file.writeFile(".levels")));
			out.write(ToAnanseScreen.encryptString(Boolean.toString(true)));
		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
				out.close();
			} catch (IOException e) {
			}
		}
	}
}
