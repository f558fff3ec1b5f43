/*
 * A looping help screen that shows the game map alongside gesture demos. ananseHelp moves the
 * spider and hand pictures from fixed starting points toward end points and snaps them back, so
 * each demo repeats. A 0.25 s tick drives a two-frame animation for the hands, marker and cure,
 * and a three-frame coin animation. Tapping the left arrow opens LevelScreen, and tapping the
 * right arrow opens ToAnanseScreen.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class ToCrocMapScreen extends Screen{
    enum GameState{
    	 Running	
    }
    
    /**
     * Frame count shared by the hand arrows, the position marker and the cure sprite, all indexed
     * by handCurrentFrame.
     */
    private final int HAND_CMNS = 2;
    private int handCurrentFrame = 0;
    private int coinCurrentFrame = 0;
    /**
     * These starting positions are also the values ananseHelp resets each demo to.
     */
    private int slideHandUpY = 280;
    private int slideHandDownY = 390;
    private int spiderJumpY = 240;
    private int spiderSlideX = 120;
    float tickTime = 0.0f;
    static final float TICK_INITIAL = 0.25f;
    float tick = TICK_INITIAL;
		
    GameState state = GameState.Running;

	public ToCrocMapScreen(Game game) {	
		super(game, 0);		
				
		
	}

	@Override
	public void update(float deltaTime) {
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();		
		
		if(state ==GameState.Running)
		{
			updateRunning(touchEvents, deltaTime);
		}
	}

	
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
			
		int len = touchEvents.size();
		Input.TouchEvent event = null;
		for (int i = 0; i < len; i++) 
		{
			try {
				 event = touchEvents.get(i);
			} catch (Exception e) {
				
			}
			// The tap boxes (25..105 and 360..440 across, 700..770 down) start where handleft and
			// handright are drawn at y = 700.
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 25 && event.x <= 105 
						&& event.y >= 700 && event.y <= 770)
				{
					game.setScreen(new LevelScreen(game));
				}
			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 360 && event.x <= 440 
						&& event.y >= 700 && event.y <= 770)
				{
					game.setScreen(new ToAnanseScreen(game));
				}
			}
		}
		
		ananseHelp(deltaTime);
		
		tickTime += deltaTime;
		 
		// Fixed-step catch-up, so a slow frame can advance more than one animation step.
		while (tickTime > tick) 
		{
			tickTime -= tick;
			handCurrentFrame = ++handCurrentFrame % HAND_CMNS;
			coinCurrentFrame = ++coinCurrentFrame % 3;
		   		
		}
		
	}

	@Override
	public void present(float deltaTime) {
		
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.plainbg2, 0, 0);
		
		if(state ==GameState.Running)
		{
			// A dark brown frame around the play area, given as the colour string passed to
			// Color.parseColor.
			g.drawRect(15, 5, 450, 772, Color.parseColor("#3F2217"));
			g.drawPixmap(Assets.spiderJump, 120.0f, spiderJumpY, 0, 0, 125, 140);
			g.drawPixmap(Assets.spiderSlide, spiderSlideX, 390.0f, 0, 0, 120, 440);
			g.drawPixmap(Assets.slideHandUp, 300, slideHandUpY);
			g.drawPixmap(Assets.slideHandDown, 310, slideHandDownY);
			g.drawPixmap(Assets.hand, 370, 600);
			
			g.drawPixmap(Assets.gameMap, 25, 42);
			// Horizontal sprite sheets, so frame 1 takes source x 40 for the marker, 50 for the
			// cure and 80 for the hands.
			int srcXPosition = handCurrentFrame * 40;
			g.drawPixmap(Assets.currentPosition, 38.0f, 80.0f, srcXPosition, 0, 40, 40);
			int srcX = handCurrentFrame * 50;
			g.drawPixmap(Assets.cure, 405.0f, 80.0f, srcX, 0, 50, 50);
			int srcXCoin = coinCurrentFrame * 30;
			g.drawPixmap(Assets.gyeNyame, 130.0f, 600.0f, srcXCoin, 0, 30, 38);
			g.drawPixmap(Assets.spiderTurbo, spiderSlideX, 600.0f, 0, 0, 130, 140);
			g.drawPixmap(Assets.longWeb, 40.0f, 630.0f,0, 0, 320, 50 );
			int srcXHand = handCurrentFrame * 80;
			g.drawPixmap(Assets.handright, 360.0f, 700.0f, srcXHand, 0, 80, 40);
			g.drawPixmap(Assets.handleft, 25.0f, 700.0f, srcXHand, 0, 80, 40);
		}
		
	}

	private void ananseHelp(float deltaTime) {
		
		 // Each demo moves at 100 or 110 px/s and then snaps back. For example, the jump rises
		 // from 240 to 170 in about 0.7 s.
		 if(spiderJumpY > 170)spiderJumpY = (int) (spiderJumpY - 100 * deltaTime);
		 if(spiderJumpY <= 170){spiderJumpY = 240;}
		 
		 if(slideHandUpY > 200) slideHandUpY = (int) (slideHandUpY - 110 * deltaTime);
		 if(slideHandUpY <= 200){slideHandUpY = 280;}
		 
		 if(spiderSlideX < 240)  spiderSlideX = (int) (spiderSlideX + 100 * deltaTime);
		 if(spiderSlideX >= 240){spiderSlideX = 120;}
		 
		 if(slideHandDownY < 460)slideHandDownY = (int) (slideHandDownY + 110 * deltaTime);
		 if(slideHandDownY >= 460){slideHandDownY = 390;}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
