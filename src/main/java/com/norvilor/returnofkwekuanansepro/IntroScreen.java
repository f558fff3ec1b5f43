/*
 * Shows the story intro: a framed block of story text and two animated hand sprites over a
 * background, with a looping sound started in the constructor when sound is enabled. In Running
 * state, each update scans touch releases. A release over the right hand goes to PotScreen, and
 * one over the left hand goes to MainScreen. Either one stops the loop and plays a click if sound
 * is on. The same update adds up elapsed time to flip the hands between two frames, and
 * presentRunning uses that frame to pick the sprite-sheet column.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class IntroScreen extends Screen {
	
	static final float TICK_INITIAL = 0.25f;
	/**
	 * Seconds per hand frame; it is static and non-final, so every IntroScreen instance shares it.
	 */
	static float tick = TICK_INITIAL;
    /**
     * Carries leftover time between updates so the animation rate does not depend on frame rate.
     */
    float tickTime = 0;
    /**
     * Only ever 0 or 1, because of the modulo 2 in the tick loop.
     */
    private int handCurrentFrame = 0;
	
	enum GameState {
        Running,
        Paused
    }

    GameState state = GameState.Running;

	public IntroScreen(Game game) {
	    super(game, 0);
	    
	    if (Settings.soundEnabled) {
	    Assets.kwame.play();//play sound
		Assets.kwame.setLooping(true);
	    }
	   
	}

	@Override
	public void update(float deltaTime) {
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if(state == GameState.Running)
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
				// This matches the right hand drawn at (380, 655). The screen changes on release.
				if (event.x >= 380 && event.x <= 570 && event.y >= 650
						&& event.y <= 700) {
					game.setScreen(new PotScreen(game));
					Assets.kwame.stop();//stop sound
					if (Settings.soundEnabled)
					Assets.click.play(1);
				}
			}
			
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Left-hand button: it matches the hand drawn at (20, 655), 180 px wide, and
				// returns to MainScreen.
				if (event.x >= 20 && event.x <= 200 && event.y >= 650
						&& event.y <= 700) {
					game.setScreen(new MainScreen(game));
					Assets.kwame.stop();//stop sound
					if (Settings.soundEnabled)
					Assets.click.play(1);
				}
			}

		}
		

		tickTime += deltaTime;

        // Consumes whole ticks. With tick 0.25 and a 0.6 s update, the loop runs twice (0→1→0) and
        // keeps 0.1 s. Because the test is strict, exactly 0.25 s waits for the next update.
        while (tickTime > tick) {
            tickTime -= tick;
            handCurrentFrame = (handCurrentFrame+1)%2;
        }
		
	}

	@Override
	public void present(float deltaTime) {
	    Graphics g = game.getGraphics();

	    g.drawPixmap(Assets.bg,0, 0);
	    
	    if(state == GameState.Running)
	        presentRunning(deltaTime);
	}

	
	private void presentRunning(float deltaTime) {
		
		Graphics g = game.getGraphics();
		
		// Drawing the black rectangle first and the coloured one inset by 5 px on top of it leaves
		// a black border.
		g.drawRect(15, 5, 450, 722, Color.BLACK);
		g.drawRect(20, 10, 440, 710, Color.parseColor("#3F2217"));
		g.drawShaText("Once upon a time, man got proud of", 20, 35);
		g.drawShaText("his Wisdom and thought he might", 20, 75);
		g.drawShaText("try to be like Oboadze Onyame the ", 20, 115);
		g.drawShaText("Sky God and live independent of", 20, 155);
		g.drawShaText("Him. So Onyame divided Man's", 20, 195);
		g.drawShaText("wisdom into 5 parts and placed", 20, 235);
		g.drawShaText("4 in Nyansa pots. The pots were", 20, 275);
		g.drawShaText("hidden at unknown places and were", 20, 315);
		g.drawShaText("protected by the mighty Eagles.", 20, 355);
		g.drawShaText("Creatures of all kinds set on a", 20, 395);
		g.drawShaText("mission to find the 4 pots.", 20, 435);
		g.drawShaText("Among them was the craftiest of", 20, 475);
		g.drawShaText("all - Kweku Ananse the spider,who", 20, 515);
		g.drawShaText("intended to find the pots and ", 20, 555);
		g.drawShaText("consume all the Wisdom so he ", 20, 595);
		g.drawShaText("could rule the animal kingdom", 20, 635);
		
		// Frame 1 shifts the source window 80 px right, so each hand sheet holds two 80x40 frames
		// side by side.
		int handUpX = handCurrentFrame * 80;
		g.drawPixmap(Assets.handleft, 20, 655, handUpX, 0, 80, 40);
		g.drawPixmap(Assets.handright, 380, 655, handUpX, 0, 80, 40);
	}

	@Override
	public void pause() {
	    if (Settings.soundEnabled)
		Assets.kwame.pause();
	  
	}

	@Override
	public void resume() {
		
	    // Restarts playback and sets looping again so the intro sound keeps repeating after a
	    // pause.
	    if (Settings.soundEnabled) {
		Assets.kwame.play();
		Assets.kwame.setLooping(true);
	    }
	}

	@Override
	public void dispose() {
	    if (Settings.soundEnabled)
		Assets.kwame.stop();
	    
	}
}
