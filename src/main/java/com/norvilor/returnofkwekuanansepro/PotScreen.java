/*
 * Plays a cutscene in which a walking figure brings in a falling pot and a talk bubble. Four pots
 * and an eagle then drop onto a stack, and the bridge scrolls away before the screen switches to
 * LevelScreen. update moves through the PotState phases in order (KofiForWisdom, Descending, Hide)
 * by changing the shared position and frame fields, and present draws whichever phase those fields
 * describe. Two touch regions let the player skip ahead to LevelScreen or return to IntroScreen.
 * An integer read from a file in the constructor gates the skip button and the hand hints.
 */
package com.norvilor.returnofkwekuanansepro;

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

public class PotScreen extends Screen {
	
	enum GameState {
		Running,
		Paused
	}
	enum PotState {
		KofiForWisdom,
		Descending,
		Hide
	}
	
	/**
	 * Frame intervals in seconds: pot and Kofi frames change every 0.35 s, and the eight smoke
	 * frames change every 0.10 s, so a full smoke loop takes 0.8 s.
	 */
	static final float RIVER_TICK_INITIAL = 0.15f,
			 TICK_INITIAL = 0.35f,
			TICK_INITIAL_SMOKE = 0.10f;
	static float riverTick = RIVER_TICK_INITIAL;
private int potCurrentFrame = 0;
/**
 * vel drives the descend phase and riverVel the bridge scroll, both in pixels per second; potY
 * starts above the screen.
 */
private int vel = 130, riverVel = 200, potX = 215,potY = -100;
/**
 * Zero means the talk timer has not started yet; it is set to System.nanoTime() once.
 */
long kofiWaitTime=0;
private int background1X = 0; //the bridge
private int bgSmokeCurrentFrame = 0;
ArrayList <Pixmap>smokeList = new ArrayList<Pixmap>(8);
private Pixmap genSmoke = Assets.s1;
/**
 * Start points of the four pots; descend gathers them at x 310 at heights 470, 420 and 370, while
 * pot 3 falls with the eagle.
 */
private int potX1 = 20,potX2 = 120, potX3=310,potX4=410, potY1=-50,potY2=-100,potY3=0,potY4=-150;
private int eagleX = 200, eagleY= 0;
private int wisdomTurboIndex = 0,highScore = 0;
private Pixmap kofiPixmap = Assets.kofiright;
private boolean showOlu;
private float kofiX = -120;
private int kofiCurrentFrame = 0;
ArrayList <Pixmap> wisdomTurboList = new ArrayList<Pixmap>(2);
Pixmap wisdomTurbo = Assets.wisdomTurbo;

float tickTimeSmoke = 0,tickSmoke = TICK_INITIAL_SMOKE;
float tickTime = 0, tick = TICK_INITIAL,
		riverTickTime = 0;

	GameState state = GameState.Running;
	PotState pState = PotState.KofiForWisdom;//initial state
	private boolean kofiAnim = true;
	LinkListener ln;
	
	
	 
	
	
	public PotScreen(Game game) {
		super(game, 0);
		// The Game passed in must also implement LinkListener, or this cast throws
		// ClassCastException.
		ln = (LinkListener) game;
		if (Settings.soundEnabled) {
			Assets.onyamedada.play();
			Assets.onyamedada.setLooping(true);
			}
		wisdomTurboList.add(Assets.wisdomTurbo);
		wisdomTurboList.add(Assets.wisdomTurbo2);
		
		// If the file is missing or unreadable, highScore keeps its default of 0.
		loadCureHs(game.getFileIO());
		
		
		smokeList.add(Assets.s1);
		smokeList.add(Assets.s2);
		smokeList.add(Assets.s3);
		smokeList.add(Assets.s4);
		smokeList.add(Assets.s5);
		smokeList.add(Assets.s6);
		smokeList.add(Assets.s7);
		smokeList.add(Assets.s8);
		
	}
	
	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		
		
		}
	
		private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		
			int len = touchEvents.size();
		
		Input.TouchEvent event = null;
			for (int i = 0; i < len; i++) {
				try {
					event = touchEvents.get(i);
			} catch (Exception e) {
			}
			// Skip region: x 320–500, y 630–800.
			if (event.type == Input.TouchEvent.TOUCH_UP
					&& event.x >= 320
					&& event.x <= 500
					&& event.y >= 630
					&& event.y <= 800) {
					if (highScore >= 0){
					if(Settings.soundEnabled)Assets.click.play(1);
						ln.showInterstitial();
					game.setScreen(new LevelScreen(game));
					}
					
			}
			// Back region: x 20–200, y 650–700.
			if (event.type == Input.TouchEvent.TOUCH_UP
					&& event.x >= 20 
					&& event.x <= 200
					&& event.y >= 650
					&& event.y <= 700) {
					game.setScreen(new IntroScreen(game));
				Assets.flute.stop();
				if(Settings.soundEnabled)Assets.click.play(1);
			}
			
			}
		
		
			// Fixed-step accumulator: with deltaTime 0.8 and tick 0.35 the loop runs twice,
			// leaving 0.1, and the frame toggles 0→1→0.
			tickTime += deltaTime;
		while ( tickTime > tick ) {
		tickTime -= tick;
			potCurrentFrame++;
			potCurrentFrame %=2;
	}
		
		tickTimeSmoke += deltaTime;
		while(tickTimeSmoke > tickSmoke)
		{
			tickTimeSmoke -= tickSmoke;
			bgSmokeCurrentFrame++;
			bgSmokeCurrentFrame %=8;
			genSmoke = smokeList.get(bgSmokeCurrentFrame);
		}
		// These are separate ifs, not else-ifs, so a phase that switches pState lets the next
		// phase run in the same update.
		if(pState == PotState.KofiForWisdom){
			kofiBegye(deltaTime);
		}
		
		if(pState == PotState.Descending){
			descend(deltaTime);
		}
		
		if (pState == PotState.Hide){
			
			hide(deltaTime);
		}
				
		}
	
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.plainbg, background1X, 0 );
		g.drawPixmap(genSmoke, 0, 630);
			g.drawPixmap(Assets.bridge, background1X, 545);
		g.drawPixmap(Assets.bridge, background1X + 480, 545);
		
			if(state == GameState.Running){
				if(pState == PotState.KofiForWisdom){
						
						// Each frame's source x in its sprite strip is the frame index times the
						// frame width (110 px for Kofi, 50 for the pot).
						int sx = kofiCurrentFrame * 110;
				int sx1 = potCurrentFrame*50;
						// The pot switches to the flipped image once it has landed at y 450.
						if(potY >= 450)
							g.drawPixmap(Assets.cureflip, potX, potY,sx1, 0,50,50);
						else
							g.drawPixmap(Assets.cure, potX, potY ,sx1, 0,50,50);
						g.drawPixmap(kofiPixmap, kofiX, 407f,sx, 0, 110, 180);
						if(showOlu){
							g.drawPixmap(Assets.oluMan, 330, 260);
							g.drawPixmap(wisdomTurbo, 190, 257);
						}
			
					
						
				}
			
			if(pState == PotState.Descending || pState == PotState.Hide){
				int sxPot = potCurrentFrame*50;
						int sxEagle = potCurrentFrame*90;
						
								g.drawPixmap(Assets.eagleright, eagleX, eagleY, sxEagle, 0,90,46);
							g.drawPixmap(Assets.cure, potX1, potY1, sxPot, 0,50,50);
								g.drawPixmap(Assets.cure, potX2, potY2, sxPot, 0,50,50);
								g.drawPixmap(Assets.cure, potX3, potY3, sxPot, 0,50,50);
								g.drawPixmap(Assets.cure, potX4, potY4, sxPot, 0,50,50);
								
							
							
				}
			if(highScore >= 0){
			int sx2 = potCurrentFrame*80;
		g.drawPixmap(Assets.handleft, 20f, 655f, sx2, 0,80,40);
			g.drawPixmap(Assets.handright, 370f, 680f, sx2, 0,80,40);
			}
			
		}

	}
	
	
		
	/**
	 * Kofi walks in at 200 px/s until x 130. The pot then falls at 190 px/s to y 450, the talk
	 * shows for 8 seconds, and potY set to 1800 marks this phase done. Kofi then walks out to x
	 * -120, which starts Descending.
	 */
	private void kofiBegye(float deltaTime) {
					
	if (kofiX < 130 && potY != 1800)	{
			kofiX += 200 * deltaTime;
			
					}
	if(kofiX >=130 && potY != 1800){
		// Kofi's frames hold still while the pot is falling.
		kofiAnim = false;
		
		if(potY < 450){
			potY += (190 * deltaTime);
		}
		if(potY >= 450){
			kofiPixmap = Assets.kofiTalk2;
			kofiAnim = true;
			if(kofiWaitTime==0){
				kofiWaitTime = System.nanoTime();
				showOlu = true;
			}
				// Nanoseconds converted to seconds.
				float e = (System.nanoTime() - kofiWaitTime)/1000000000.0f;
						if(e > 8){
				showOlu = false;
							// 1800 places the pot off-screen and also serves as the finished flag
							// tested above.
							potY = 1800;
						}
				
		}
		

	}
	if(potY == 1800){
		kofiPixmap = Assets.kofileft;
				if(kofiX > -120){
					kofiX -= 200 * deltaTime;
				}
				if(kofiX <= -120){
				
			pState = PotState.Descending;
				}
		
	}
	
	// Uses the same tickTime and tick as the pot loop in updateRunning, which also adds deltaTime
	// to it. Each step alternates the talk image between two pixmaps, wrapping the index at 2.
	tickTime += deltaTime;
	while ( tickTime > tick ) {
		tickTime -= tick;
		if(wisdomTurboIndex >= 2){
			wisdomTurboIndex=0;
			
		}
	wisdomTurbo = wisdomTurboList.get(wisdomTurboIndex);
		wisdomTurboIndex++;
		if(kofiAnim){
			kofiCurrentFrame++;
			kofiCurrentFrame %=2;
		}
	}
	
	
	}
	/**
	 * Adding a float to an int field truncates the result: at deltaTime 0.016, vel*deltaTime is
	 * 2.08, so each pot moves 2 px.
	 */
	private void descend(float deltaTime) {
		
		if(eagleY < 520){
		
			
			eagleY += vel*deltaTime;
			potY3 += vel*deltaTime;
		}
		
		if(potX1 < 310){
			potX1 += vel*deltaTime;
		}
		// Clamps any overshoot so the stack lines up exactly at x 310.
		if(potX1 >= 310){
			potX1 = 310;
		}
		if(potY1 < 470){
			potY1 += vel*deltaTime;
		
			
		}if(potX2 < 310){
			potX2 += vel*deltaTime;
		}
		if(potX2 >= 310){
			potX2 = 310;
		}
		if(potY2 < 420){
			potY2 += vel*deltaTime;
			
			
			
			
		}
				if(potX4 > 310){
			potX4 -= vel*deltaTime;
		}
		if(potX4 <= 310){
			potX4 = 310;
		}
		if(potY4 < 370){
			potY4 += vel*deltaTime;
			
			
		}
		// Hide starts only after all four pots reach their target heights.
		if(potY3 >= 520 && potY1 >= 470 && potY2 >= 420 && potY4 >= 370)
			pState = PotState.Hide;
		}
	
	private void hide(float deltaTime) {
		
		// At 200 px/s, 480 px of scrolling takes about 2.4 s before the switch.
		if(background1X > -480){
			background1X -= (riverVel * deltaTime);
		}
		if(background1X <= -480){
			Assets.onyamedada.stop();
			if(Settings.soundEnabled)Assets.click.play(1);
			game.setScreen(new LevelScreen(game));
		}
		
		
		
	}
	
	
	@Override
	public void pause() {
		// Music is paused on pause and restarted looping on resume, but only when sound is
		// enabled.
		if (Settings.soundEnabled)
			Assets.onyamedada.pause();

	}

	@Override
	public void resume() {
		if (Settings.soundEnabled) {
			Assets.onyamedada.play();
			Assets.onyamedada.setLooping(true);
			}

	}

	@Override
	public void dispose() {
		if (Settings.soundEnabled) {
			Assets.onyamedada.stop();
			}

	}
	
	private void loadCureHs(FileIO fileIO) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					fileIO.readFile(".cure")));
			// Reads the first line as an int. A null line makes parseInt throw
			// NumberFormatException, which is caught, so highScore stays 0.
			highScore = Integer.parseInt(in.readLine());
		} catch (IOException e) {
			// :( It's ok we have defaults
		} catch (NumberFormatException e) {
			// :/ It's ok, defaults save our day
		} finally {
			// Closing in finally runs on both success and failure; a failed close is ignored.
			try {
				if (in != null){
					in.close();}
			} catch (IOException e) {
			}
		}
	}
	

}
