/*
 * A self-running tutorial scene scrolls a background and a bridge to the left while one randomly
 * picked obstacle (dwarf, eagle, crab or coin) at a time moves across. When that obstacle reaches
 * a trigger window, the spider jumps, slides or enters turbo on its own, and a hand picture shows
 * the matching gesture. update passes each frame to updateRunning, which advances ananseRunning
 * and the smoke frames; present draws from the same fields. When a hand animation finishes, a
 * "next" button appears, and tapping it opens ToAnanseScreen.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ToAnanseHelp extends Screen {
    enum AnanseState {	
        Running
    }
    
    enum GameState{
    	 Running,
    	 Paused
    }
    /**
     * Scroll speed in pixels per second. It grows by 4 on each background wrap, is forced to 1300
     * during turbo, and is restored from savedBackgroundsVel afterwards.
     */
    private int backgroundsVel = 500;
    private final int yellobotJumpVel = 500;
    private int yellobotCurrentFrame = 0;
    private  int shorteeCurrentFrame = 0;
    private int eagleCurrentFrame = 0;
    private int coinCurrentFrame = 0;
    private int yellobotTurboCurrentFrame = 0;
    private int fireCurrentFrame = 0;
    private int bgSmokeCurrentFrame = 0;
   
  
   
    /**
     * Both hands start at 480. The up hand rises to 400 and the down hand falls to 550, each at 80
     * px/s, and then snaps back to 480.
     */
    private int slideHandUpY =  480;
    private int slideHandDownY = 480;
    private int background1X = 0;
    /**
     * Spider baseline: 460 is the ground and 320 is the top of a jump.
     */
    private int yellobotY = 460;
    private int enemyVel = 400;
    /**
     * Shared x position for whichever obstacle is active, since only one is on screen at a time.
     */
    private float enemyX = 500;
    private boolean shortee = false;
    private boolean eagle = false;
    private boolean fire = false;
    private boolean coinUp = false;
    /**
     * While this is 1, the next frame picks a new obstacle into anim.
     */
    private int startAnim = 1;
    private int anim = -1;
    float downx = 0;
    float downy = 0;
    float upx = 0;
    float upy = 0;
    
   
    
    private boolean yellobotJump = false;
    private boolean yellobotSlide = false;
    private boolean jumpMode = false;
    private boolean gravityMode = false;
    private boolean turboMode = false;
    private boolean turbo = false;
    private boolean turboModeSoundPlayed = false;
    
    float tickTime = 0;
    long slideStartTime = 0;
    long turboStartTime = 0;
    /**
     * Seconds per sprite frame: 0.2 for the characters and 0.1 for the smoke.
     */
    static final float TICK_INITIAL = 0.2f;
    static final float TICK_INITIAL_SMOKE = 0.1f;
    float tick = TICK_INITIAL;
    float tickTimeSmoke = 0;
    float tickSmoke = TICK_INITIAL_SMOKE;
    
    private boolean showHandUp;
    private boolean showHandDown;
    private boolean showSingleHand;
    private boolean showRate;
   
    
    Random anims = new Random();
    Random endAnim = new Random();
  
    
    ArrayList<Pixmap> smokeList = new ArrayList<>(17);
  
    
    private Pixmap genSmoke = Assets.s1;
  
    GameState state = GameState.Running;
    AnanseState aState = AnanseState.Running;
    private int savedBackgroundsVel = 0;
    /**
     * These fields are static, so they outlive the screen and are reset in the constructor.
     */
    public static int score = 0;
    public static int onMapX = 288;
    
	public interface VibrateListener {	
		public void vibrate();
	}
    
    static String passkey = "PASSKEY_PLACEHOLDER";
   
	public ToAnanseHelp(Game game) {	
		super(game, 0);		
		score = 0;
		onMapX = 288;
		if (Settings.soundEnabled)
		{
			Assets.drums.play();
			Assets.drums.setVolume(0.2f);
			Assets.drums.setLooping(true);
		}
		
		// There are eight smoke frames, matching the % 8 in updateRunning so the index stays
		// within 0..7.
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
		
		if(state ==GameState.Running)
		{
			updateRunning(touchEvents, deltaTime);
		}
		
		if(state == GameState.Paused)
		{
			updatePaused(touchEvents, deltaTime);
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
			// The next button is only hit-tested once showRate is set, which happens when a hand
			// slide ends. The box spans 350..480 by 50..200 and begins where Assets.next is drawn.
			if(showRate == true)
			{
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					if (event.x >= 350 && event.x <= 480 
							&& event.y >= 50 && event.y <= 200)
					{
						game.setScreen(new ToAnanseScreen(game));
					}
				}
			}
		}	
		if(aState == AnanseState.Running)
		{
			this.ananseRunning(deltaTime);
		}
		
		tickTimeSmoke += deltaTime;
		 
		// Fixed-step catch-up: a deltaTime of 0.25 with tickSmoke 0.1 advances two frames and
		// carries 0.05 over to the next call.
		while (tickTimeSmoke > tickSmoke) 
		{
			tickTimeSmoke -= tickSmoke;
			// Pre-increment then wrap, so frame 7 becomes 8 % 8 = 0.
			bgSmokeCurrentFrame = ++bgSmokeCurrentFrame % 8;
			genSmoke = smokeList.get(bgSmokeCurrentFrame);
		}
	}

	private void ananseRunning(float deltaTime) {
		// present draws two copies, at background1X and background1X + 480. Clamping to -480 and
		// then resetting to 0 makes the wrap seamless. At 500 px/s and a deltaTime of 0.016, the
		// scroll moves 8 px.
		if (background1X > -480) 
		{
			background1X = (int) (background1X - backgroundsVel * deltaTime);
			if (background1X < -480) background1X = -480;
		} 
		else 
		{
			background1X = 0;
			backgroundsVel += 4;
			// The saved speed is only refreshed outside turbo, so ending turbo restores the
			// pre-turbo speed.
			if(turboMode != true){savedBackgroundsVel = backgroundsVel; }			
			onMapX++;		
			enemyVel += 4;			
		}			
		
		if (showHandUp == true) 
		{		
			// The int cast truncates. For example, 480 - 80*0.016 gives 478, so the hand takes
			// about a second to reach 400.
			if(slideHandUpY > 400)slideHandUpY = (int) (slideHandUpY - 80 * deltaTime);
			if(slideHandUpY <= 400){slideHandUpY = 480; showHandUp = false; showRate = true;}
		}
		if (showHandDown == true) 
		{		
			if(slideHandDownY < 550)slideHandDownY = (int) (slideHandDownY + 80 * deltaTime);
			if(slideHandDownY >= 550){slideHandDownY = 480; showHandDown = false; showRate = true;}			
		}
//IF COLLISION DETECTION FAILS CHECK HERE
		checkEnemyCollisions();	
		if(startAnim == 1)
		{
			// nextInt(4) yields 0..3, selecting dwarf, eagle, coin or crab.
			anim = anims.nextInt(4);
			startAnim = 0;
		} 
		// Each branch moves its obstacle left until it is past -480, then parks it off-screen to
		// the right at 1000, 800 or 600, clears its flag and requests a new pick. Because of this,
		// at most one obstacle flag is set.
		if(anim == 0)
		{
			shortee = true;
			if (enemyX > -480) 	     enemyX -= enemyVel * deltaTime;		
			else 
			{
				enemyX = 1000;
				shortee = false;
				startAnim = 1;				
			}
		}
		
		else if(anim == 1)
		{
			eagle = true;
			if (enemyX > -480) 	      enemyX -= enemyVel * deltaTime;		
			else 
			{
				enemyX = 800;
				eagle = false;
				startAnim = 1;				
			}			
		}
		
		else if(anim == 2)
		{
			coinUp = true;
			if (enemyX > -480)       enemyX -= (enemyVel * deltaTime);
			else 
			{
				enemyX = 600;
				coinUp = false;
				startAnim = 1;
			}
		}
		
		else if(anim == 3)
		{
			fire = true;
			if(enemyX > -480)        enemyX -= (enemyVel * deltaTime);
			else 
			{
				enemyX = 600;
				fire = false;
				startAnim = 1;
			}
		}
//YELOO JUMPING
		if (yellobotJump == true) 
		{			
				// The jump has two phases: it rises at 500 px/s from 460 to 320 (about 0.28 s),
				// then falls back. The clamps to 320 and 460 let the equality test below end the
				// jump exactly.
				if(yellobotY > 320 && jumpMode == true)
				{
					yellobotY = (int) (yellobotY - yellobotJumpVel * deltaTime);
					if(yellobotY <= 320)
					{ 
						yellobotY = 320; jumpMode = false; gravityMode =  true;
					} 
				}
				
				if (yellobotY < 460 && gravityMode == true) 
				{
					 yellobotY = (int) (yellobotY + yellobotJumpVel * deltaTime);		
					 if( yellobotY > 460 ) yellobotY = 460;	
					 if (yellobotY == 460) 
					 {
						gravityMode = false; yellobotJump = false;
					}
				}
		}
		else if (yellobotSlide == true) 
		{		
			// The slide is timed by wall clock, with 0 meaning not yet started, and it ends after
			// 0.8 s.
			if(slideStartTime == 0) { slideStartTime = System.nanoTime(); } 
			float slideTurn =  ((System.nanoTime() - slideStartTime) / 1000000000.0f); 
			if(slideTurn > 0.8f) {yellobotSlide = false; slideStartTime = 0; showHandDown = false;}
		}
		
		if(turboMode)
		{
			// Turbo timeline: the sound plays once; between 3 and 4 s, turbo art and a speed of
			// 1300 take over; after 6 s, turbo ends once the obstacle is back at x >= 240.
			if(turboStartTime == 0) {turboStartTime = System.nanoTime();}
			float turbomodeTurn = ((System.nanoTime() - turboStartTime) / 1000000000.0f);
			if(turboModeSoundPlayed == false)
			{
				if(Settings.soundEnabled)
				{
			    	Assets.turbomode.play(1.0f);
				}
				
				turboModeSoundPlayed  = true;
			}
			if(turbomodeTurn > 3.0f && turbomodeTurn < 4.0f){showHandDown = false; showHandUp = false; showSingleHand = true; turbo   = true; backgroundsVel = 1300;}
			if(turbomodeTurn > 4.0f && turbomodeTurn > 5.0f){ showSingleHand = false;}
			if(turbomodeTurn > 6.0f && enemyX >= 240){turboMode = false; turboStartTime = 0; backgroundsVel = savedBackgroundsVel; turbo   = false;}			
		}
		
		tickTime += deltaTime;
		 
		// At 0.2 s per tick, each active sprite steps through its frames: two for most sprites and
		// three for the coin.
		while (tickTime > tick) 
		{
			tickTime -= tick;
			yellobotCurrentFrame = ++yellobotCurrentFrame % 2;
			if (shortee) shorteeCurrentFrame = ++shorteeCurrentFrame % 2;
			if(eagle)eagleCurrentFrame = ++eagleCurrentFrame % 2; 
			if(fire) fireCurrentFrame = ++fireCurrentFrame % 2; 			
		    if(coinUp) coinCurrentFrame = ++coinCurrentFrame % 3;	
		    if(turbo) yellobotTurboCurrentFrame = ++yellobotTurboCurrentFrame % 2;
		}
	}

	@Override
	public void present(float deltaTime) 
	{
		Graphics g = game.getGraphics();
		// Drawing runs back to front: background, next button, smoke, bridge, spider, obstacle.
		// Each second copy at +480 fills the gap left by the scroll.
		g.drawPixmap(Assets.plainbg2, background1X, 0);
		if(background1X <= 0)g.drawPixmap(Assets.plainbg2, background1X + 480, 0);	
		if(showRate == true)g.drawPixmap(Assets.next, 350, 50);
		g.drawPixmap(genSmoke, 0, 630);
		g.drawPixmap(Assets.bridge, background1X, 545);
		if(background1X <= 0)g.drawPixmap(Assets.bridge, background1X + 480, 545);
		
		if(state == GameState.Running)
		{	
			if(showHandUp == true) 
			{
				g.drawPixmap(Assets.slideHandUp, 180, slideHandUpY);
			}
			
			if(showHandDown == true) 
			{
				g.drawPixmap(Assets.slideHandDown, 180, slideHandDownY);
			}
			
			if(showSingleHand == true) 
			{
				g.drawPixmap(Assets.hand, 180, 480);
			}
			if (yellobotJump == true) 
			{//125//140
				 // Sprite sheets are laid out horizontally, so the source x is the frame times the
				 // frame width. For example, frame 1 gives 125.
				 int srcXJump = yellobotCurrentFrame * 125;
			     g.drawPixmap(Assets.spiderJump, 70.0f, yellobotY, srcXJump, 0, 125, 140);
			}
			else if (yellobotSlide == true) 
			{//120//440
				// The slide image is drawn lower, at 510, than the running frames at yellobotY.
				g.drawPixmap(Assets.spiderSlide, 70, 510);				
			}
			else if (turbo == true)
			{//130//140
				 int srcTurbo = yellobotTurboCurrentFrame * 130;
				 g.drawPixmap(Assets.spiderTurbo, 30.0f, 455.0f, srcTurbo, 0, 130, 140);
				 // The web strip scrolls with the background while turbo is active.
				 g.drawPixmap(Assets.longWeb, background1X , 500);
				 if(background1X <= 0)g.drawPixmap(Assets.longWeb, background1X + 480, 500);
			}
			else if(turboMode)
			{
				 int srcTurbo = yellobotCurrentFrame * 120;
				 g.drawPixmap(Assets.spiderRightWithTurbo, 30.0f, yellobotY, srcTurbo, 0, 120, 140);
			}
			else
			{//120//140
				 int srcRun = yellobotCurrentFrame * 120;
				 g.drawPixmap(Assets.spiderRight, 30.0f, yellobotY, srcRun, 0, 120, 140);
			}
			
			// Only the first set flag is drawn; enemyX fixes each obstacle's horizontal place, and
			// the y values are fixed per obstacle.
			if(shortee)
			{//75//74
				int srcXShortee = shorteeCurrentFrame * 75;
				g.drawPixmap(Assets.dwarfleft, enemyX, 545.0f, srcXShortee, 0, 75, 74);
			}
		 	
		 	else if(eagle)
			{//90//46
				int srcXEagle = eagleCurrentFrame * 90;
				g.drawPixmap(Assets.eagleleft, enemyX, 440.0f, srcXEagle, 0, 90, 46);
			} 
			else if(fire)
			{//64//42
				int srcXFire = fireCurrentFrame * 64;
				g.drawPixmap(Assets.crabwalk, enemyX, 535.0f, srcXFire, 0, 64, 42);
			}
			else if(coinUp)
			{//30//38
				int srcXCoin = coinCurrentFrame * 30;
				g.drawPixmap(Assets.gyeNyame, enemyX, 410.0f, srcXCoin, 0, 30, 38);
			}
		}
	}
	private void updatePaused(List<Input.TouchEvent> touchEvents, float deltaTime) {}
	
	/**
	 * The dwarf, crab and eagle trigger when enemyX is in 150..200. At 400 px/s and 60 fps the
	 * obstacle stays there for several frames, so the jump and slide guards stop a move from
	 * restarting. While turbo is on, these three triggers are skipped. The coin triggers at
	 * 30..80: it is removed and parked at 800, turbo starts with its sound re-armed, and a jump
	 * follows.
	 */
	private void checkEnemyCollisions() 
	{			
			if(eagle == true && turbo != true && enemyX >= 150  && enemyX <=  200 && yellobotSlide != true)
			{
				 yellobotSlide = true;
				showHandDown = true;
			}
			if(shortee == true && turbo != true && enemyX >= 150 && enemyX <=  200 && yellobotJump != true)
			{
				showHandUp = true;
				yellobotJump = true; jumpMode = true;
			}
			if(coinUp == true  && turboMode  != true && enemyX >= 30  && enemyX <=  80)
			{
				coinUp = false; enemyX = 800; startAnim = 1; turboMode = true; turboModeSoundPlayed = false;
				showHandUp = true;
				yellobotJump = true; jumpMode = true;
			}			
			if(fire == true && turbo  != true && enemyX >= 150  && enemyX <=  200 && yellobotJump != true)
			{
				showHandUp = true;
				yellobotJump = true; jumpMode = true;	
			}		
	}
	
	@Override
	public void pause() {
		
		// Only the looping drum track is paused.
		if(Settings.soundEnabled)
			Assets.drums.pause();		
	
	}

	@Override
	public void resume() {
		
		if(Settings.soundEnabled)
		{
			// The loop restarts at volume 0.08, lower than the 0.2 set in the constructor.
			Assets.drums.play();
			Assets.drums.setVolume(0.08f);
			Assets.drums.setLooping(true);
		}
		
		
	}

	@Override
	public void dispose() {
	  // The drum loop is paused.
	  if(Settings.soundEnabled)
		 Assets.drums.pause();
		

	}

	
}
