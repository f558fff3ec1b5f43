/*
 * Runs one game scene in which a tilt-steered spider, a crab, an eagle, three birds and a
 * two-figure troop move along fixed tracks, and a touch places a web that can hold the crab or
 * eagle or shield the spider. update advances the scene only while the state is Running. Touch
 * sets the web position, timers step animation frames, the crab climbs or attacks according to
 * crabState, the eagle patrols or chases according to troopState, and the accelerometer moves the
 * spider. present draws the scene and also recomputes the caught and defend flags from the web
 * position, so update always reads flags set during the previous present. The score is read from
 * ".cure" at construction and written back on pause.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Random;

public class WebWahalaScreen extends Screen {
    
  // Costume of spider
  private final int SPIDER_CMNS = 2;
  /**
   * Width of one frame in the spider strip; present multiplies it by cureCurrentFrame (0 or 1), so
   * frame 1 starts at source x 120.
   */
  private int spiderWidth = 120;
  private int spiderHeight = 140;

  // movement of spider
  private float spiderX = 340;
  /**
   * 447 is the ground line used by the crab and troop contact checks (spiderY >= 447); this class
   * never reassigns spiderY.
   */
  private float spiderY = 447;
  // movement of spider ends
  
  // movement of crab
  private float crabX = 0;
  private float crabY = 527;
  /**
   * The sign gives the direction; crabAttack flips it at x 0 and x 416.
   */
  private int crabVel = 110;

  // movement of crab ends
  
  // movement of eagle
  private Pixmap eaglePixmap = Assets.eagleright;
  private float eagleX = 0;
  private float eagleY = 150;
  /**
   * Pixels per second; eagleProtect reverses it past x 0 and x 370.
   */
  private float eagleVel = 300;
  // movement of eagle ends
  
  // movement of birds
  private int birdX = 0;
  private int bird2X = 100;
  private int bird3X = 200;
  private float accelX = 0;
  private int birdVelocity = 200;
  private int birdCurrentFrame = 0;
  /**
   * The three birds start on different frames so they don't flap in step; each wraps modulo
   * BIRDS_CMNS.
   */
  private int secondBFrame = 4;
  private int thirdBFrame = 3;
  private final int BIRDS_CMNS = 4;
  // movement of birds ends
  
  // movement of cure
  private int cureCurrentFrame = 0;
  // movement of cure ends
  
  // Movement of spider web
  private int webX = -100;
  /**
   * Starting off screen keeps every web hit test in present false until the first touch.
   */
  private int webY = -100;
  // Movement of spider web ends
  
  // Decisions of crab and eagle
  private Random crabRandom = new Random();
  // number of completed crab runs in the current state
  private int crabMission = 0;
  
  // Sprites involved
  Pixmap spiderPixmap = Assets.spiderLeft;
  Pixmap crabPixmap = Assets.crabwalk;
  Pixmap dwarfPixmap = Assets.dwarfright;
  // Sprites ends

  // Game and Sprite interaction
  private boolean eagleCatched = false;
  private boolean crabCatched = false;
  private boolean spiderDefend = false;
  private boolean drawCrab = true;
 
  // Game and Sprite interaction ends
 
  // Game Feature animation
  // Movement of Osikani Kofi's troop
  private Pixmap kofiPixmap = Assets.kofiright;
  /**
   * Counts eagle right-edge turns; at 7, eagleProtect switches troopState to Storm.
   */
  private int kofiTroop = 0;
  private float kofiX = -230;
  private int kofiY = 547;
  private int kofiCurrentFrame = 0;
  private int d1Velocity = 150;
  private float d1X = -70;
  private int d1CurrentFrame = 0;
  /**
   * Counts dwarf right-edge turns; at 2, the troop leader (kofiX) starts walking in.
   */
  private int dSurvey = 0;
  
  // Feature animation ends

  // Initial times objects are updated
  static final float TICK_INITIAL = 0.3f;
  /**
   * Frame periods in seconds; the mutable copies are static, so every instance of this screen
   * shares them.
   */
  static float tick = TICK_INITIAL;
  static final float BIRD_TICK_INITIAL = 0.2f;
  static float birdTick = BIRD_TICK_INITIAL;
  static final float CURE_TICK_INITIAL = 0.2f;
  static float cureTick = CURE_TICK_INITIAL;
  static final float KOFI_TICK_INITIAL = 0.2f; 
  static float kofiTick = KOFI_TICK_INITIAL;
  
  // Initial times objects are updated ends
  
  float tickTime = 0;
  /**
   * Each accumulator keeps time left over after whole frame periods have been consumed.
   */
  float birdTickTime = 0;
  float cureTickTime = 0;
  float kofiTickTime = 0;
  
  
  private int score;
  GameState state = GameState.Running;
  CrabState crabState = CrabState.Nothing;
  CaptureState troopState = CaptureState.Nothing;
  
  LinkListener ln;
  
  
  
  
  enum GameState {
		  
	  Running,
	  Paused
  }
  
  enum CrabState {
	  Nothing,
	  Pot,
	  Attack
  }

    enum CaptureState {
	  Nothing,
	  Storm,
	  Run
}
  

  public WebWahalaScreen(Game game) {
	  super(game, 0);
      // The game object must also implement LinkListener, or this cast throws ClassCastException.
      ln = (LinkListener) game;
	  if(Settings.soundEnabled) {
		  
		  Assets.kwame.play();
		  Assets.kwame.setLooping(true);
		  
			  
	  }
	  
	  loadCureHs(game.getFileIO());
	  
	  
	  // nextInt(2) yields only 0 or 1, so the crab starts in Pot or Attack with equal odds and
	  // never in Nothing.
	  int nextInt = crabRandom.nextInt(2);
	  if(nextInt == 0) {
		  crabState = CrabState.Pot;
	  } else if(nextInt == 1) {
		  crabState = CrabState.Attack;
	  }
	  
	  
	  
  }

  @Override
  public void update(float deltaTime) {
	  
	  List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
	  
	  
	  
	  if(state == GameState.Running) 
		  updateRunning(touchEvents, deltaTime);
	  
  }
  
  private void updateRunning(List<Input.TouchEvent> touchEvents, float renderGap) {
	  
	  // Only TOUCH_UP counts, and each one overwrites the web position, so the last release in the
	  // batch wins.
	  int len = touchEvents.size();
	   for(int i = 0; i < len; i++) {
		   
		   Input.TouchEvent event = touchEvents.get(i);
		   if(event.type == Input.TouchEvent.TOUCH_UP) {
			   
			   webX = event.x;
			   webY = event.y;
			   if(Settings.soundEnabled) {
				   
				   Assets.abin.play(1);
			   }
			   
		   }
		   
		   
	   }
	   // movement of birds
	   birdX = (int) (birdX + (birdVelocity * renderGap));
	   // Birds move at 200 px/s and the int cast truncates; with a gap of 0.016 s, 3.2 px becomes
	   // 3. Each bird wraps to 0 at 480.
	   bird2X = (int) (bird2X + (birdVelocity * renderGap));
	   bird3X = (int) (bird3X + (birdVelocity * renderGap));
	   
	   if(birdX >= 480) {
		   
		   birdX = 0;
		   
	   }
	   
	   if(bird2X >= 480) {
		   
		   bird2X = 0;
		   
	   }
	   
	   if(bird3X >= 480) {
		   
		   bird3X = 0;
		   
	   }
	   
	   
	  
	   
	   
	   
	    birdTickTime +=renderGap;
		
		// The while loop consumes several periods after a long frame; 0.45 s with birdTick 0.2
		// advances two frames and keeps 0.05.
		while(birdTickTime > birdTick) {
			
			birdTickTime -= birdTick;
			birdCurrentFrame = (birdCurrentFrame + 1) % BIRDS_CMNS;
			
			secondBFrame = (secondBFrame + 1) % BIRDS_CMNS;
			
			thirdBFrame= (thirdBFrame + 1) % BIRDS_CMNS;
		}
		
		// movement of cure
		
		cureTickTime += renderGap;
		while(cureTickTime > cureTick) {
			
			cureTickTime -= cureTick;
			// This two-frame counter also drives the crab, eagle and spider offsets in present.
			cureCurrentFrame = (cureCurrentFrame + 1) % SPIDER_CMNS;
		}
		
		
		
		 // crab movement
		  
		  
		   
		   if(crabState == CrabState.Pot) {
			   
			   crabClimb(renderGap);

		   }
		   
          else if(crabState == CrabState.Attack) {
			   
			   crabAttack(renderGap);

		   }

		  
	
	    
	    // crab movement ends
	   
	    // eagle movement
	    
	    if(troopState == CaptureState.Nothing || troopState == CaptureState.Storm) {
	    	
	    	// The eagle patrols in Nothing and Storm; in Run, eagleChase moves it instead.
	    	eagleProtect(renderGap);
	    }
	    
	    // eagle movement ends
	    
	    // Kofi Kokoo movement starts
	    
	    if(troopState == CaptureState.Storm) {    
	    	
	    	storm(renderGap);
	    
	    }
	    //  Kofi Kokoo movement ends
	    
	    // escape
	    
	    if(troopState == CaptureState.Run) {    
	    	 
	       eagleChase(renderGap);
	    	
	    }
	    
	    
	    // escape ends
	    
	    
	    // spider movement
	    
		    if(!spiderDefend) {
		    	
		    	// A web over the spider sets spiderDefend and freezes its steering.
		    	accelX = game.getInput().getAccelX();
			    
			    if(accelX < 0) 
			    	spiderPixmap = Assets.spiderRight;
			    else if(accelX >= 0)
			    	spiderPixmap = Assets.spiderLeft;
			    
			    // Negative tilt moves right; accelX -2 over 0.1 s adds 18 px. The position is then
			    // clamped to 0..350, with the sprite facing away from the wall.
			    spiderX += -accelX * 90 * renderGap;
			    if(spiderX <= 0) {
			    	spiderX = 0;
			    	spiderPixmap = Assets.spiderRight;
			    }
			    
			    if(spiderX >= 350) {
			    	spiderX = 350;
			    	spiderPixmap = Assets.spiderLeft;
			    }
			    
		    }
	   
	    // spider movement ends
	
  }

/*
 * Crab attacks spider
 */
 private void crabAttack(float renderGap) {
	 
	 // Nothing moves once the crab is webbed or has been hidden by the dwarf.
	 if(!crabCatched && drawCrab) {
		 
		 // Each turn at the right edge counts one mission.
		 if(crabX > 416) {
		   crabVel = -110;
		   crabMission++;
	   }
	   
	   if(crabX < 0) {
		   crabVel = 110;
	   }
	   
	   crabX += crabVel * renderGap;
	   
	   // Contact occurs when the crab's right edge (crabX+64) reaches spiderX+50; with the spider
	   // at 340, that is crabX >= 326. A grounded, undefended spider then ends the scene with the
	   // bitten screen.
	   if(crabX + 64 >= spiderX + 50 || crabX == spiderX + 100) {
		   
		   if(spiderY >= 447 && !spiderDefend) {
			   
			   ln.showInterstitial();
			   game.setScreen(new AnanseBittenScreen(game));
		   }
		   
	   }
	   
	   // After one right-edge turn, returning to the left edge switches the crab to Pot with its
	   // velocity reset.
	   if(crabMission >= 1 && crabX <= 0) {
		   crabMission = 0;
		   crabVel = 110;
		   crabState = CrabState.Pot;
	   }
	   
	   
	
		 
	 }
	  
}

/*
  * Crab climbs the tree
  */
  
  private void crabClimb(float renderGap) {
	 
	 if(!crabCatched &&  drawCrab) {
				 
		 // crab's movement to the trunk
		 if(crabX < 125) {
			 
			 // The crab walks to the trunk at x 125, then climbs at 110 px/s.
			 crabX += (110 * renderGap);
		 }
		 
		 if(crabX > 125) {
			 
			 crabPixmap = Assets.crabclimb;    
			 crabY -= 110 * renderGap;
			 // If the eagle is webbed, a crab climbing above y 160 wins. Otherwise, reaching y 250
			 // moves the eagle to the crab's x and resets the crab to the ground at x 130, which
			 // is past 125, so it climbs again on the next frame.
			 if(eagleCatched) {
				 
				 if(crabY < 160) {
				 
				   ln.showInterstitial();
				   game.setScreen(new CrabWinScreen(game));
				 }
			 } else if(!eagleCatched) {
				 
				 if(crabY < 250) {
					 
				   eagleX = crabX;
				   crabMission++;
				   crabPixmap = Assets.crabwalk;
				   
				   crabX = 130;
				   crabY = 527;
				   
				 }
				 
				 
			 }
			 
		 }
		 
		 
		 
		 // Five such climbs switch the crab to Attack, starting at x 190.
		 if(crabMission >= 5) {
			 crabMission = 0;
			 crabX = 190;
			 crabPixmap = Assets.crabwalk;
			 crabState = CrabState.Attack;
			 
		 }
		 
		if(!eagleCatched && troopState != CaptureState.Run) {
			 
			 // Until the escape, the eagle drops to 251 to meet a crab that is above y 360, and
			 // otherwise cruises at 150.
			 if(crabY < 360) {
					 
				 
				 eagleY = 251;
			 } else {
				 
				 eagleY = 150;
			     
			 }
		 }
		 
		 
	 } 
	 }
  

  private void storm(float renderGap) {
	
	  
	  
	  // The dwarf patrols between x 0 and 415 at 150 px/s, counting right-edge turns.
	  if(d1X >= 415) {
		   d1Velocity = -150;
		   dwarfPixmap = Assets.dwarfleft;
		   dSurvey++;
	   }
	   
	   if(d1X <= 0) {
		   d1Velocity = 150;
		   dwarfPixmap = Assets.dwarfright;
	   }
	   
	   
	    // When the dwarf reaches a grounded crab, drawCrab goes false, which stops both crab
	    // routines and draws the dead crab instead.
	    if(d1X + 65 >= crabX || d1X == crabX + 64) {
		   
	    	if(crabY >= 447) {
				   
	    		drawCrab = false;
			   
		   }
		   
	   }
	   
	    // A grounded, undefended spider touched by the dwarf ends the scene with the speared
	    // screen.
	    if(d1X + 65 >= spiderX || d1X == spiderX + 340) {
			  if(spiderY >= 447  && !spiderDefend) {	    
			   
			   ln.showInterstitial();
			   game.setScreen(new AnanseSpearedScreen(game));
		   }
		   
	   }
	   
	   if(dSurvey >= 2) {
		   
		   kofiX += 120 * renderGap;
		   
	   }
	   
	   // At kofiX 350, the troop stops and faces left, the eagle is placed at 370, and the state
	   // becomes Run.
	   if(kofiX >= 350) {
		   
		   d1Velocity = 0;
		   dSurvey = 0;
		   kofiPixmap = Assets.kofileft;
		   dwarfPixmap = Assets.dwarfleft;
		   eaglePixmap = Assets.eagleleft;
		   eagleX = 370;
		  
		   
		   troopState = CaptureState.Run;
	   }
	   
	   
	   // Once d1Velocity is 0, this block stops; from then on, eagleChase steps the troop frames.
	   if(d1Velocity != 0) {
		   
		   d1X += (d1Velocity * renderGap);
		   
		   kofiTickTime += renderGap;
		   
		   while(kofiTickTime > kofiTick) {
			   
			   kofiTickTime -= kofiTick;
			   d1CurrentFrame = (d1CurrentFrame + 1) % 2;
			   kofiCurrentFrame = (kofiCurrentFrame + 1) % 3;
		   }
		   
	   }
	   
	   
	  
}



private void eagleProtect(float renderGap) {
	  
	   // eagle movement
	   
	   if(eagleX > 370) {
		   eagleVel = -300;
		   eaglePixmap = Assets.eagleleft;
		   
		   // The count stops at 7, where it triggers Storm.
		   if(kofiTroop < 7)
			   kofiTroop++;
	   }
	   
	   if(eagleX < 0) {
		   eagleVel = 300;
		   eaglePixmap = Assets.eagleright;
	   }
	   
	   // A webbed eagle holds its x but still turns at the edges.
	   if(!eagleCatched) { 
		   
		   eagleX += (eagleVel * renderGap);
	   
	   }
	   
	   if(kofiTroop == 7) {
		   
		   troopState = CaptureState.Storm;
		   kofiTroop = 0;
		   
	   }
	   
}

private void eagleChase(float renderGap) {
	  
	   
	   
	   // The eagle first descends to y 500 at 300 px/s. Only then do the eagle, the leader and the
	   // dwarf all slide left together at 300 px/s.
	   if(eagleY < 500) {
		  
		   eagleY += 300 * renderGap;
		   
	   }
	   
	   if(eagleY >= 500) {
		   
		   eagleX -= (300 * renderGap);
		   kofiX -= (300 * renderGap);
		   d1X -= (300 * renderGap);
		   
		   
		   kofiTickTime += renderGap;
		   
		   while(kofiTickTime > kofiTick) {
			   
			   kofiTickTime -= kofiTick;
			   d1CurrentFrame = (d1CurrentFrame + 1) % 2;
			   kofiCurrentFrame = (kofiCurrentFrame + 1) % 3;
		   }
		  
	   }
	   
	   
	   // At -120, the eagle's 90 px frame is fully off screen, and the story screen replaces this
	   // one.
	   if(eagleX <= -120) {
     
       
       troopState = CaptureState.Nothing;
       game.setScreen(new StoryHalfHumanScreen(game));
       
       
     }
	   
	   
	
}

	@Override
  public void present(float deltaTime) {
	  Graphics g = game.getGraphics();
	  g.drawPixmap(Assets.turnsbg, 0f, 0f, 0, 0, 480, 800);
	  g.drawPixmap(Assets.gyeNyame, 10f, 6f, 0, 0, 30, 35);
	  g.drawShaBoldText(Integer.toString(score), 45, 38);
	  
	  // frameOffset is reused for each sprite, scaled by that sprite's frame width or height.
	  int frameOffset = cureCurrentFrame * 50;
	  
	  g.drawPixmap(Assets.cure, 100f, 137f, frameOffset, 0, 50, 50);
	  
	  if(state == GameState.Running)  {
		  
		  if(!drawCrab) 
			  g.drawPixmap(Assets.deadcrab, (int) crabX, 560);
		  
		  
		  if(drawCrab) {
			  
			  if(crabPixmap == Assets.crabwalk) {
			
			       frameOffset = cureCurrentFrame * 64;
				  
		     g.drawPixmap(crabPixmap, crabX, crabY, frameOffset, 0, 64, 42);
			  }
			  
			  if(crabPixmap == Assets.crabclimb) {
				  
				  frameOffset = cureCurrentFrame * 64;
				  
				  // The climbing strip is vertical, so the offset moves along y, with 42×64
				  // frames.
				  g.drawPixmap(crabPixmap, crabX, crabY, 0, frameOffset, 42, 64);
				  
			   }
		  }
		  
		// Follow eagle
		  if(troopState == CaptureState.Storm || troopState == CaptureState.Nothing || troopState == CaptureState.Run) {
			  
			  frameOffset = cureCurrentFrame * 90;
			  
	    	  g.drawPixmap(eaglePixmap, eagleX, eagleY, frameOffset, 0, 90, 46);
	      }
	    
	
	        // catch crab
		
		 if((webX >= crabX && webX <= crabX + 70) && (webY >= crabY && webY <= crabY + 70)) {
			   
			 crabCatched = true;
		   
	       } else {
		   
		       crabCatched = false;
	       }
		 
		 // catch eagle
		 
		 if((webX >= eagleX && webX <= eagleX + 110) && (webY >= eagleY && webY <= eagleY + 70)) {
	   
	         eagleCatched = true;
	   
		 } else {
	   
		   eagleCatched = false;
		 }
		
		// Calculate to defend itself
		 if((webX >= spiderX && webX <= spiderX + 200) && (webY >= spiderY && webY <= spiderY + 140)) {
			   
			 spiderDefend = true;
		 } else {
			 
			 spiderDefend = false;
		 }
		 
		 
		 
		 // Draw the spider
		 frameOffset = spiderDefend ? 0 : cureCurrentFrame * spiderWidth; 
		 
		 
		 g.drawPixmap(spiderPixmap, spiderX, spiderY, frameOffset, 0, spiderWidth, spiderHeight);
		  
		  
		 
		// spider long web
		  int webX1 = webX - 30; 
		  int webY1 = webY - 30;
		  int webX2 = webX <= 0 ? webX + 30 : webX1;
		  g.drawPixmap(Assets.web, webX2, webY1);
		 
		  
		  
		  // Oheneba Kofi Kokoo's eagle troop
		 
		  if(troopState == CaptureState.Storm || troopState == CaptureState.Run){
			  
		    // Osikani Kofi
	       frameOffset = kofiCurrentFrame * 110;
		   g.drawPixmap(kofiPixmap, kofiX, kofiY, frameOffset, 0, 110, 180);
		 
		    // Dwarf
		    frameOffset = d1CurrentFrame * 65; 
		    g.drawPixmap(dwarfPixmap, d1X, 480f, frameOffset, 0, 65, 64);
		    
		  }
		  
		  
		  // birds animation
		  
		   frameOffset = birdCurrentFrame * 40;
		   
		   g.drawPixmap(Assets.bird, birdX, 15f, frameOffset, 0, 40, 20);
		  

         	   
		   frameOffset = secondBFrame * 40;
		   
		   g.drawPixmap(Assets.bird, bird2X, 15f, frameOffset, 0, 40, 20);
		  
		  
		   frameOffset = thirdBFrame * 40;
		   
		   g.drawPixmap(Assets.bird, bird3X, 15f, frameOffset, 0, 40, 20);
		   
		 
	
	  }
  }
  
  

  @Override
  public void pause() {
	  // The score is saved on every pause, and the looping music is paused with it.
	  saveScore(game.getFileIO());
	  if(Settings.soundEnabled) {
		 Assets.kwame.pause();
	  }
	  
  }
  
  @Override
  public void resume() {
	  if(Settings.soundEnabled) {
		  
		  // Looping is set again whenever the music resumes.
		  Assets.kwame.play();
		  Assets.kwame.setLooping(true);
	  }
	  
  }

  @Override
  public void dispose() {
	  if(Settings.soundEnabled) {
		  
		  Assets.kwame.stop();
	  }  
  }
  
  private void saveScore(FileIO fileIo) {
   	 
    	BufferedWriter writer = null;
    	try {
    		
    		writer = new BufferedWriter(new OutputStreamWriter(fileIo.writeFile(".cure")));
    		// The score string passes through ToAnanseScreen.encryptString before it is written.
    		writer.write(ToAnanseScreen.encryptString(Integer.toString(score)));
    		
    	} catch (IOException e) {
    		
    	} finally {
    		
    		// IOExceptions are ignored, and closing in finally releases the writer even after a
    		// failed write.
    		try {
    			
    			if(writer != null) 
    				writer.close();
    		} catch (IOException e) {
    			
    		}
    		
    	}
   }
   
   
   private void loadCureHs(FileIO fileIo) {
    	
    	BufferedReader reader = null;
    	
    	try {
    		
    		reader = new BufferedReader(new InputStreamReader(fileIo.readFile(".cure")));
    		// Only the first line is read and passed through decryptString.
    		String content = ToAnanseScreen.decryptString(reader.readLine());
    	   
    		// An IOException or NumberFormatException leaves score unchanged, which is 0 for a new
    		// screen.
    		score = Integer.parseInt(content);
    		
    	  
    	} catch (IOException e) {
    		
    	} catch (NumberFormatException e) {
    		
    	} finally {
    		
    		try {
    			
    			if(reader != null) 
    				reader.close();
    		} catch (IOException e) {
    			
    		}
    		
    		
    	}
    	
    	
    }
  
}
