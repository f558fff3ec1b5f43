/*
 * Plays a scripted scene in which Ananse walks along a riverbank while a crocodile swims up, with
 * the branch chosen by ToAnanseScreen.CaughtDeer. update runs an AnanseState machine through
 * updateRunning, whose handlers move the characters by velocity times deltaTime. It also cycles
 * the river frames on its own 0.15 s tick. present draws from the same position fields, so each
 * handler's writes appear in the next frame. The scene ends in one of two ways: a touch on the
 * play button after GameOver opens ToAnanseScreen, or, once the river has scrolled off, a timed
 * switch opens StoryBeginsScreen.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This screen deals with the various states
 	of the two characters(Ananse and Croc) that would be going on by default
 	when the game starts.
 */

public class AnanseCrocScreen extends Screen {

	enum GameState {
		Running,
		Paused
	}
	
	enum AnanseState {
		Running,
		GoForDeer,
		Deer,
		CrocGo,
		CrocTakeAnanse,
		PrepareForDinner,
		GameOver
	}
	
	//variables for the river
	
	private  int riverFrame = 0;
	
	/**
	 * Velocities are pixels per second, but positions are ints and each step is (int)(x + v*dt),
	 * which truncates toward zero. At 60 fps, 120*0.0167 is about 2, so ananseX goes from -200 to
	 * -198. At a positive x, though, any step under one pixel is dropped.
	 */
	private  int ananseVel = 120;
	private  int riverVel = 110;
	private  int ananseX = -200;
	private  int ananseY = 500;
	
    private  int deerX = -130;
    
    private  int spiderCurrentFrame = 0;
	
	private   int riverX = 220;
	
	//Variables for the crocodile
	
	private  int crocY = 460;
	private  int crocX = 481;
	private  int crocVel = 110;
	/**
	 * Counts river ticks once riverX has reached -75; after 10 ticks of 0.15 s, about 1.5 s,
	 * update moves on to StoryBeginsScreen.
	 */
	private  int wait = 0;
	
	
	/**
	 * Holds the three river frames in the order update cycles them; the constructor fills it.
	 */
	ArrayList<Pixmap> riverList = new ArrayList <Pixmap> (3);
		
	Pixmap river = Assets.riverone;
	
	Pixmap spider = Assets.spiderRight;
		
	//variables for river background movement
	
	private  int background1X = 0;

	private  int backgroundsVel = 110;
	
	
	//variables for the movement of spider character
	
	static final float TICK_INITIAL = 0.2f;
	static final float RIVER_TICK_INITIAL = 0.15f;
	
	float tickTime = 0;
	/**
	 * tickTime and tick drive the two-frame spider walk, and every Ananse handler shares them, so
	 * the walk keeps its phase across state changes.
	 */
	float tick = TICK_INITIAL;
	
	float riverTickTime = 0;
	float riverTick = RIVER_TICK_INITIAL;
	
	GameState state = GameState.Running;
	
	/**
	 * Starts at Running, and the handlers only move it forward: Running leads either to GoForDeer,
	 * Deer, CrocGo and CrocTakeAnanse, or to PrepareForDinner and GameOver.
	 */
	AnanseState aState = AnanseState.Running;
	
	LinkListener ln;
	
	public AnanseCrocScreen(Game game) {
		super(game, 0);
		// The Game passed in must also implement LinkListener, or this cast throws
		// ClassCastException.
		ln = (LinkListener) game;
		
		if (Settings.soundEnabled ) {
			Assets.onyamedada.play();
			Assets.onyamedada.setLooping(true);
		}
		
		riverList.add(Assets.riverone);
		riverList.add(Assets.rivertwo);
		riverList.add(Assets.riverthree);
	
	}

	@Override
	public void update(float deltaTime) {

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		if(state == GameState.Running) {
			updateRunning(touchEvents, deltaTime);
		}
		
		// The river clock runs outside the Running check, so it keeps cycling frames and counting
		// in every AnanseState.
		riverTickTime = riverTickTime + deltaTime;
		
		while (riverTickTime > riverTick) {
			riverTickTime = riverTickTime - riverTick;
		
			//river pixmap
	
			if(riverFrame >= 3) {
				riverFrame = 0;
			}

			river = riverList.get(riverFrame);
			riverFrame++;
			
			// riverX only changes in crocTakeAnanse, so this count starts after the river has
			// scrolled to -75.
			if(riverX <= -75) {
				wait++;
			}
	
			if (wait >= 10){
				Assets.onyamedada.stop();
				if (Settings.soundEnabled) { Assets.click.play(1);	}
				ln.showInterstitial();
				game.setScreen(new StoryBeginsScreen(game));
			}
		}
	}
	
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {

		int len = touchEvents.size();

		Input.TouchEvent event = null;
		
		for (int i = 0; i < len; i++) {
			
			try {
				event = touchEvents.get(i);
			} catch (Exception ex) {}

			// Touches only count after GameOver: a touch-up inside the 30–423 by 218–392 box,
			// where present draws the play button, opens ToAnanseScreen.
			if (aState == AnanseState.GameOver && event.type == Input.TouchEvent.TOUCH_UP) {
				if (event.x >= 30 && event.x <= 423 && event.y >= 218
						&& event.y <= 392) {
					game.setScreen(new ToAnanseScreen(game));
				}
			}
		}
		
		// These are separate ifs, not else-ifs, so a state set by one handler lets a later handler
		// run in the same frame. For example, ananseRun switching to GoForDeer is followed at once
		// by ananseGo.
		if(aState == AnanseState.Running) {	
			ananseRun(deltaTime);
		}
		
		if(aState == AnanseState.GoForDeer) {
			ananseGo(deltaTime);
		}
		
		if(aState == AnanseState.Deer) {
			deer(deltaTime);
		}
		
		if(aState == AnanseState.CrocGo) {
			crocGo(deltaTime);
		}
		
		if(aState == AnanseState.CrocTakeAnanse) {
			crocTakeAnanse(deltaTime);
		}
		if(aState == AnanseState.PrepareForDinner) {
			gameOver(deltaTime);
		}	
	}


	@Override
	public void present(float deltaTime) {
		Graphics graphics = game.getGraphics();
		
		// The bank is drawn twice, 480 pixels apart, so the screen stays covered while
		// background1X scrolls from 0 to -480 and wraps back to 0.
		graphics.drawPixmap(Assets.riverBank, background1X, 0);
		graphics.drawPixmap(Assets.riverBank, background1X+480, 0);
		
		if (state == GameState.Running && aState != AnanseState.GameOver) {
			
		graphics.drawPixmap(river, riverX, 474);
		
		if(aState != AnanseState.CrocTakeAnanse) {

			graphics.drawPixmap(Assets.crocodile, crocX, crocY);
		}
		
		if(aState == AnanseState.CrocTakeAnanse) {
			
			// While Ananse is being carried, only part of the crocodile image is drawn, at y 580.
			graphics.drawPixmap(Assets.crocodile, crocX, 580, 165, 100, 165, 30);
		}
		
		// spiderCurrentFrame is 0 or 1, so the source x is 0 or 120, which picks one 120×140 frame
		// from the spider strip.
		int srcX = spiderCurrentFrame * 120;
		graphics.drawPixmap(spider, ananseX, ananseY, srcX, 0, 120, 140);
		
		if(aState == AnanseState.Deer || aState == AnanseState.CrocGo) {
		graphics.drawPixmap(Assets.deerLeft, deerX, 530, 0, 0, 130, 95);
		// The web uses the deer's x and Ananse's y, so it moves along with the deer.
		graphics.drawPixmap(Assets.web, deerX, ananseY);
		}
		
						
		} else if (aState == AnanseState.GameOver) {
			graphics.drawPixmap(Assets.riverBank, 0, 0);
			graphics.drawPixmap(river, riverX, 474);
			graphics.drawPixmap(Assets.play, 30, 218);
			
		}		
	}
	
	private void ananseRun(float deltaTime) {

		tickTime += deltaTime;

		while (tickTime > tick) {
			tickTime -= tick;
			spiderCurrentFrame = (spiderCurrentFrame + 1) % 2;
		}
		
		// With CaughtDeer set, Ananse stops just past x 80 and the crocodile just under 250, then
		// he turns back for the deer. Otherwise they stop near 180 and 220, and PrepareForDinner
		// follows.
		if(ToAnanseScreen.CaughtDeer) {
			if(ananseX <= 80) {
				ananseX = (int) (ananseX+(ananseVel * deltaTime));
			} else if(ananseX >= 80 && crocX >= 250) {
				crocX = (int) (crocX-(crocVel * deltaTime)); 
			} else if(crocX <= 250) {
				aState = AnanseState.GoForDeer;
			}
		} else {
			if(ananseX <= 180) {
				ananseX = (int) (ananseX+(ananseVel * deltaTime));
			} else if(ananseX >= 180 && crocX >= 220) {
				crocX = (int) (crocX-(crocVel * deltaTime)); 
			} else if(crocX <= 220) {
				aState = AnanseState.PrepareForDinner;
			}
		}
		
	}
	/**
	 * Runs in PrepareForDinner: the crocodile and Ananse move right together at crocVel until
	 * crocX passes 540, then GameOver shows the play button.
	 */
	private void gameOver(float deltaTime) {
		if(crocX <= 540) {
			crocX = (int) (crocX+(crocVel * deltaTime));
			ananseX = (int) (ananseX+(crocVel * deltaTime));
		} else if (crocX >= 540) {
			aState = AnanseState.GameOver;
		}
	}
	
	private void ananseGo(float deltaTime) {
		
		tickTime += deltaTime;

		while (tickTime > tick) {
			tickTime -= tick;
			spiderCurrentFrame = (spiderCurrentFrame + 1) % 2;
		}
		
		// This state is entered only once crocX is 250 or less, and crocX does not change here, so
		// the spider turns left on the first call.
		if(crocX <= 250) {
			spider = Assets.spiderLeft;
		}
		
		if(ananseX >= -130) {
			ananseX = (int) (ananseX-(ananseVel * deltaTime));
		} if(ananseX <= -130) {
			aState = AnanseState.Deer;
			ananseX = -230;
			spider = Assets.spiderRight;
		}
	
	}
	
	private void deer(float deltaTime) {
		
		tickTime += deltaTime;

		while (tickTime > tick) {
			tickTime -= tick;
			spiderCurrentFrame = (spiderCurrentFrame + 1) % 2;
		}
			
		// Ananse and the deer move together until Ananse passes 80; the deer then goes on alone,
		// and reaching 240 hands over to CrocGo.
		if(ananseX <= 80) {
			ananseX = (int) (ananseX+(ananseVel * deltaTime));
			deerX = (int) (deerX+(ananseVel * deltaTime));
		}
		
		if(ananseX >= 80 && deerX <= 240) {
			deerX = (int) (deerX+(ananseVel * deltaTime));
		}
		
		if (deerX >= 240) {
			aState = AnanseState.CrocGo;
		}
	}

	private void crocGo(float deltaTime) {
		
		tickTime += deltaTime;

		while (tickTime > tick) {
			tickTime -= tick;
			spiderCurrentFrame = (spiderCurrentFrame + 1) % 2;
		}
			
		if(crocX <= 540) {
			crocX = (int) (crocX+(crocVel * deltaTime));
			deerX = (int) (deerX+(crocVel * deltaTime));
		}
		if(crocX >= 540) {
			// Ananse's y moves from 500 to 460 before CrocTakeAnanse, the state in which present
			// draws the partial crocodile.
			ananseY = 460;
			aState = AnanseState.CrocTakeAnanse;
		}
	}
	
	private void crocTakeAnanse(float deltaTime) {
		
		tickTime += deltaTime;

		while (tickTime > tick) {
			tickTime -= tick;
			spiderCurrentFrame = (spiderCurrentFrame + 1) % 2;
		}
			
		// The crocodile and Ananse converge near x 350, and only once Ananse gets there do the
		// river and bank begin to scroll left.
		if(crocX >= 350) {
			crocX = (int) (crocX-(crocVel * deltaTime));
		}
		
		if(ananseX <= 350) {
			ananseX = (int) (ananseX+(ananseVel * deltaTime));
		}
		
		if(ananseX >= 350) {
			// The river stops once riverX drops below -75, the same point update waits on before
			// changing screen.
			if(riverX >= -75) {
				riverX = (int) (riverX-(riverVel * deltaTime));
			}
		
			if (background1X > -480) {
				background1X = (int) (background1X - (backgroundsVel * deltaTime));
			}
			// Wrapping at -480 lines up with the second bank copy drawn at background1X+480.
			if (background1X <= -480) {
				background1X = 0;
			}
		}
	}
	
	/**
	 * Music is only paused, resumed or stopped when sound is enabled, matching the constructor.
	 */
	@Override
	public void pause() {
		if(Settings.soundEnabled) {
			Assets.onyamedada.pause();
		}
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
		if (Settings.soundEnabled ) { Assets.onyamedada.stop(); }
	}
	
}
