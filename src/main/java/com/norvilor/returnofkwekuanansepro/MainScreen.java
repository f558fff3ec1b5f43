/*
 * Runs the title screen. It draws the background, a sound toggle, animated hands and flag, and a
 * "more" image. Touch-up events that land in fixed pixel rectangles start the intro, toggle sound,
 * or ask the host for more apps through LinkListener. update handles pending touches only while
 * state is Running, then advances a shared frame timer whose frame indices present uses to crop
 * the sprites. The title music Assets.kwame follows the screen's lifecycle, gated on
 * Settings.soundEnabled.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input.TouchEvent;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class MainScreen extends Screen {
	/**
	 * handTick is static, so it is shared by every MainScreen instance. It sets how much time, in
	 * deltaTime units, passes between animation steps.
	 */
	static final float HAND_TICK_INITIAL = 0.2f;
	static final float TICK_INITIAL = 0.25f;
	static float handTick = HAND_TICK_INITIAL;

	float tickTime = 0;
	float tick = TICK_INITIAL;
	/**
	 * Both frame indices advance on the same timer step: the hand index cycles through 0 and 1,
	 * and the flag index through 0, 1 and 2.
	 */
	private int handCurrentFrame = 0;
	private int flagCurrentFrame = 0;
	private boolean showAbout = false;
	enum GameState {
		Running, Paused
	}

	GameState state = GameState.Running;
	private LinkListener ln;

	public MainScreen(Game game) {
		super(game, -1);
		// start music
		if (Settings.soundEnabled) {
			Assets.kwame.play();
			Assets.kwame.setLooping(true);
		}
		// The game object must also implement LinkListener, otherwise this cast throws
		// ClassCastException when the screen is built.
		ln = (LinkListener) game;
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);

	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		TouchEvent event = null;
		int len = touchEvents.size();
		
		for (int i = 0; i < len; i++) {
			try{
				event = touchEvents.get(i);
			}catch(Exception e){				
			}
			// game screen button click
			if (event.type == TouchEvent.TOUCH_UP) {
				// flag area clicked: start the game
				if (event.x >= 174 && event.x <= 306 && event.y >= 530
						&& event.y <= 629 && !showAbout) {					
					// The hit box matches the flag's drawn area: it starts at 174,530, and its
					// 132x99 frame ends at 306,629. Kwame is stopped here and does not restart on
					// the next screen; the click plays only if sound is enabled.
					game.setScreen(new IntroScreen(game));
					Assets.kwame.stop();
					
					if (Settings.soundEnabled) {
						Assets.click.play(1);
					}
				}
				// sound button clicked
				if (event.type == TouchEvent.TOUCH_UP && event.x >= 200
						&& event.x <= 262 && event.y >= 460 && event.y <= 529
						&& !showAbout) {

					// Turning sound off pauses kwame so it can continue later. Turning it on
					// resumes kwame, plays a click and restores looping.
					Settings.soundEnabled = !Settings.soundEnabled;
					if (!Settings.soundEnabled)
						Assets.kwame.pause();
					else if (Settings.soundEnabled) {
						Assets.kwame.play();
						Assets.click.play(1);
						Assets.kwame.setLooping(true);
					}
				}
				
				//more button/image
				if (event.type == TouchEvent.TOUCH_UP&& event.x >= 140
						&& event.x <= 310 && event.y >= 630 && event.y <= 780
						&& !showAbout) {
					// The 140..310 by 630..780 box surrounds the "more" image drawn at 210,650.
					ln.moreApps();
					
				}
				
				
			}
			

		}

		// The while loop catches up when a frame runs long. For example, with tickTime at 0 and
		// deltaTime at 0.5, handTick 0.2 fits twice and leaves 0.1, so the hands step twice and
		// the flag steps twice.
		tickTime += deltaTime;
		while (tickTime > handTick) {
			tickTime -= handTick;
			handCurrentFrame++;
			handCurrentFrame = handCurrentFrame % 2;
			flagCurrentFrame++;
			flagCurrentFrame = flagCurrentFrame % 3;
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.bg, 0, 0);
		if (Settings.soundEnabled)
			g.drawPixmap(Assets.items, 200, 460, 0, 0, 62, 55);
		else
			g.drawPixmap(Assets.items, 200, 460, 62, 0, 62, 55);
		if (state == GameState.Running) {
			// The frame index times the frame width picks the source x of the current frame within
			// each strip.
			int srcX = handCurrentFrame * 80;
			g.drawPixmap(Assets.handright, 90, 554, srcX, 0, 80, 40);
			g.drawPixmap(Assets.handleft, 310, 554, srcX, 0, 80, 40);
			srcX = flagCurrentFrame * 132;
			g.drawPixmap(Assets.ghFlag, 174, 530, srcX, 0, 132, 99);
			g.drawPixmap(Assets.more, 210, 650);
		}
	}

	@Override
	public void pause() {
		if (Settings.soundEnabled)
			Assets.kwame.pause();

		// Saving on pause keeps a sound toggle made on this screen for the next launch.
		Settings.save(game.getFileIO());

	}

	@Override
	public void resume() {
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
