/*
 * Runs one endless-runner level in which the player swipes up to jump, swipes down to slide, and
 * taps to fire turbo once a coin has armed it. Each update reads touches and, while running, calls
 * ananseRunning to scroll the background, move one obstacle at a time and check hits, health and
 * map progress. present draws the same fields, so both methods must agree on positions and frame
 * indexes. The best score is stored as AES-encrypted Base64 text in ".cure", loaded in the
 * constructor and written on pause, game over and level end.
 */
package com.norvilor.returnofkwekuanansepro;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Base64;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input.TouchEvent;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ToAnanseScreen extends Screen {
	/**
	 * Cast from game without a check, so the game object must implement LinkListener; it shows an
	 * interstitial when leaving via the pause menu or on game over.
	 */
	LinkListener ln;
	/**
	 * Stays null unless game implements VibrateListener, and every hit checks for null before
	 * vibrating.
	 */
	VibrateListener vL;

	enum GameState {
		Running,
		Paused
	}

	/**
	 * Both encryptString and decryptString build their key from these bytes, so changing it makes
	 * any existing ".cure" file unreadable.
	 */
	static String passkey = "nv93h50sk1zh508v";

	enum AnanseState {
		Running
	}

	/**
	 * Pixels per second, used both rising and falling: the 140 px from 460 to 320 takes about 0.28
	 * s each way.
	 */
	private final int yellobotJumpVel = 500;

	private int yellobotCurrentFrame = 0;
	private int shorteeCurrentFrame = 0;
	private int eagleCurrentFrame = 0;
	private int coinCurrentFrame = 0;
	private int yellobotTurboCurrentFrame = 0;
	private int fireCurrentFrame = 0;
	private int bgSmokeCurrentFrame = 0;

	/**
	 * Starts at 170, the same width as the black bar drawn in present, so the red bar shows the
	 * share of health left.
	 */
	private int health = 170;
	private int background1X = 0;
	private int backgroundsVel = 350;
	private int yellobotY = 460;
	private int enemyVel = 400;
	/**
	 * Shared by whichever obstacle is active; only one obstacle moves at a time, and each kind
	 * sets its own respawn X.
	 */
	private float enemyX = 500;
	private boolean shortee = false;
	private boolean eagle = false;
	private boolean fire = false;
	private boolean coinUp = false;

	/**
	 * 1 asks ananseRunning to pick a new obstacle kind into anim (0 to 4) on its next call.
	 */
	private int startAnim = 1;
	private int anim = -1;

	/**
	 * The touch-down point that a later drag is measured against to tell an upward swipe from a
	 * downward one.
	 */
	float downx = 0, downy = 0;
	float upx = 0, upy = 0;

	private boolean touchDragged = false;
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
	float tick = TICK_INITIAL;
	float tickTimeSmoke = 0;
	float tickSmoke = TICK_INITIAL_SMOKE;

	Random anims = new Random();
	Random endAnim = new Random();

	private int savedScore = 0;
	
	static final float TICK_INITIAL = 0.2f;
	static final float TICK_INITIAL_SMOKE = 0.1f;
	
	ArrayList<Pixmap> smokeList = new ArrayList<Pixmap>(17);
	private Pixmap genSmoke = Assets.s1;

	GameState state = GameState.Running;
	AnanseState aState = AnanseState.Running;
	/**
	 * Speed to go back to when turbo ends; it is only updated outside turbo mode, so the 1300
	 * turbo speed is never kept.
	 */
	private int savedBackgroundsVel = backgroundsVel;
	private long smokeStartTime = 0;
	/**
	 * Public statics read by other screens. onMapX starts at 288, switches scenery at 350 and ends
	 * the level at 450, rising by one per background wrap, so the level takes 162 wraps.
	 */
	public static boolean CaughtDeer;
	public static int score;
	public static int onMapX;
	
	private boolean skyEnvironment = true;
	private boolean smokeEnvironment = false;
	private boolean riverBankEnvironment = false;
	private boolean ananseHopsOnDeer = false;
	private boolean generateDeer = false;
	private boolean musicPaused = false;
	private boolean deer = false;

	public ToAnanseScreen(Game game) {
		super(game, 0);
		// Shared progress is reset for every new run
		CaughtDeer = false;
		score = 0;
		onMapX = 288;
		// Progress statics are set before the score is loaded, so a new run never starts with a
		// previous run's map position.
		ln = (LinkListener) game;
		if(game instanceof VibrateListener){
			vL = (VibrateListener)game;
		}
		if (Settings.soundEnabled) {
			Assets.kwame.play();
			Assets.kwame.setLooping(true);
		}
		// Must run before any saveScore call, because saving compares against savedScore.
		loadLevel1Score(game.getFileIO());

		// Eight frames, indexes 0 to 7, matching the % 8 in updateRunning.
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
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		else if (state == GameState.Paused)
			updatePaused(touchEvents, deltaTime);
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		TouchEvent event = null;

		for (int i = 0; i < len; i++) {
			try{
				event = touchEvents.get(i);
			}catch(Exception ex){
				
			}
			// Pause hot zone at the top right (x 330 to 480, y 0 to 120); the same event still
			// goes on to the switch below.
			if (event.type == TouchEvent.TOUCH_UP
					&& event.x >= 330 && event.x <= 480 && event.y >= 0
					&& event.y <= 120 && state == GameState.Running) {
				if (Settings.soundEnabled)
					Assets.click.play(1);
				state = GameState.Paused;
			}
			switch (event.type) {
			case TouchEvent.TOUCH_DOWN:
				// A swipe start is only recorded while standing or sliding and outside turbo mode,
				// so mid-air swipes cannot chain jumps.
				if (yellobotJump == false && turboMode == false) {
					downx = event.x;
					downy = event.y;
					touchDragged = true;
				}
				// Once a coin has armed turbo mode, any touch-down starts turbo at speed 1300
				// until ananseRunning ends the mode.
				if (turboMode) {
					turbo = true;
					backgroundsVel = 1300;
					if (Settings.soundEnabled)
						Assets.powerup.play(1);
				}
				break;

			case TouchEvent.TOUCH_DRAGGED:
				if (touchDragged && turboMode == false) {
					upx = event.x;
					upy = event.y;
					// Positive when the finger moved up. For example, down at y 500 and a drag to
					// 420 gives 80, which is a jump. Moves of 300 or more are ignored, and
					// clearing touchDragged makes one swipe act only once.
					float change = downy - upy;
					if (change > 40 && change < 300) {
						yellobotJump = true;
						jumpMode = true;
						touchDragged = false;
						if (Settings.soundEnabled)
							Assets.abin.play(1);
					}
					// Same test for a downward move, which starts a 0.8 s slide.
					change = upy - downy;
					if (change > 40 && change < 300) {
						yellobotSlide = true;
						touchDragged = false;
						if (Settings.soundEnabled)
							Assets.slide.play(1);
					}
				}
				break;
			}
		}

		if (aState == AnanseState.Running)
			ananseRunning(deltaTime);
		// The smoke animates on its own 0.1 s clock, separate from the sprite tick, so eight
		// frames take 0.8 s per cycle.
		tickTimeSmoke += deltaTime;
		while (tickTimeSmoke > tickSmoke) {
			tickTimeSmoke -= tickSmoke;
			bgSmokeCurrentFrame = (++bgSmokeCurrentFrame % 8);
			genSmoke = smokeList.get(bgSmokeCurrentFrame);
		}
	}

	private void updatePaused(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		TouchEvent event = null;

		for (int i = 0; i < len; i++) {
			try{
				event = touchEvents.get(i);
			}catch(Exception ex){
				
			}
			// Resume zone (x 100 to 450, y 40 to 160); the quit zone below covers y 200 to 400 and
			// returns to MainScreen.
			if (event.type == TouchEvent.TOUCH_UP
					&& event.x >= 100 && event.x <= 450 && event.y >= 40
					&& event.y <= 160 && state == GameState.Paused) {
				if (Settings.soundEnabled)
					Assets.click.play(1);
				state = GameState.Running;
			}
			if (event.type == TouchEvent.TOUCH_UP
					&& event.x >= 100 && event.x <= 450 && event.y >= 200
					&& event.y <= 400 && state == GameState.Paused) {
				if (Settings.soundEnabled)
					Assets.click.play(1);
				ln.showInterstitial();
				game.setScreen(new MainScreen(game));
			}
		}
	}

	private void ananseRunning(float deltaTime) {
		// These checks may call setScreen, but the rest of this method still runs for the current
		// frame.
		changeEnvironment();
		checkGameOver();
		checkGameEnd();
		// Change background positions
		if (background1X > -480) {
			// The compound assignment truncates to int. For example, 0 - 350 × 0.016 = -5.6
			// becomes -5.
			background1X -= backgroundsVel * deltaTime;
			if (background1X < -480) {
				background1X = -480;
			}
		} else {
			background1X = 0;
			backgroundsVel += 2;
			if(turboMode == false){
				savedBackgroundsVel = backgroundsVel;
			}
			onMapX++;
			enemyVel += 3;
		}

		// Hits are tested at last frame's obstacle position, before it moves this frame.
		checkEnemyCollisions();

		// Animate
		if (startAnim == 1) {
			// Once the riverbank scenery starts, the next pick is forced to be a deer; otherwise a
			// random 0 to 3 is picked.
			if(generateDeer){
				anim = 4;
			}else{
				anim = anims.nextInt(4);
			}
			startAnim = 0;
		}

		// Each branch moves the obstacle left until it passes -480, then resets X, clears its flag
		// and asks for a new pick.
		if (anim == 0) {
			shortee = true;
			if (enemyX > -480)
				enemyX -= enemyVel * deltaTime;
			else {
				enemyX = 1000;
				shortee = false;
				startAnim = 1;
			}
		} else if (anim == 1) {
			eagle = true;
			if (enemyX > -480)
				enemyX -= enemyVel * deltaTime;
			else {
				enemyX = 800;
				eagle = false;
				startAnim = 1;
			}
		} else if (anim == 2) {
			// In the riverbank scenery, choice 2 sends an eagle instead of a coin.
			if(riverBankEnvironment){
				eagle = true;
				if (enemyX > -480)
					enemyX -= enemyVel * deltaTime;
				else {
					enemyX = 800;
					eagle = false;
					startAnim = 1;
				}
			}else{
				coinUp = true;
				if (enemyX > -480) {
					enemyX -= enemyVel * deltaTime;
				} else {
					enemyX = 600;
					coinUp = false;
					startAnim = 1;
				}
			}
		} else if (anim == 3) {
			fire = true;
			if (enemyX > -480)
				enemyX -= enemyVel * deltaTime;
			else {
				enemyX = 600;
				fire = false;
				startAnim = 1;
			}
		} else if(anim == 4){
			deer = true;
			if (enemyX > -480)
				enemyX -= enemyVel * deltaTime;
			else {
				enemyX = 600;
				deer = false;
				startAnim = 1;
				generateDeer = false;
			}
		}

		// A jump has two phases: jumpMode rises to 320, then gravityMode falls back to 460.
		if (yellobotJump == true) {
			if (yellobotY > 320 && jumpMode == true) {
				yellobotY -= yellobotJumpVel * deltaTime;
				if (yellobotY <= 320) {
					yellobotY = 320;
					jumpMode = false;
					gravityMode = true;
				}
			}
			if (yellobotY < 460 && gravityMode == true) {
				yellobotY += yellobotJumpVel * deltaTime;
				if (yellobotY > 460) {
					yellobotY = 460;
				}
				// The exact comparison works because the line above clamps overshoot to 460.
				if (yellobotY == 460) {
					gravityMode = false;
					yellobotJump = false;
				}
			}
		} else if (yellobotSlide == true) {
			// The slide is timed with System.nanoTime, measured from the first frame it is seen.
			if (slideStartTime == 0) {
				slideStartTime = System.nanoTime();
			}
			if ((System.nanoTime() - slideStartTime) / 1000000000.0f > 0.8f) {
				yellobotSlide = false;
				slideStartTime = 0;
			}
		}

		if (turboMode) {
			if (turboStartTime == 0) {
				turboStartTime = System.nanoTime();
			}
			float turbotime = (System.nanoTime() - turboStartTime) / 1000000000.0f;
			if(turboModeSoundPlayed == false){
				if (Settings.soundEnabled)
					Assets.turbomode.play(1);
				turboModeSoundPlayed = true;
			}
			// Turbo mode ends after 4 s, but only while the obstacle is at X 240 or beyond, so
			// speed never drops with an obstacle right at the runner.
			if (turbotime > 4.0f && enemyX >= 240) {
				turboMode = false;
				turboStartTime = 0;
				backgroundsVel = savedBackgroundsVel;
				turbo = false;
			}
		}

		// Every 0.2 s all active sprite frames step: two-frame sheets alternate 0 and 1, and the
		// coin cycles through three frames.
		tickTime += deltaTime;
		while (tickTime > tick) {
			tickTime -= tick;
			yellobotCurrentFrame = (++yellobotCurrentFrame % 2);
			if (shortee || deer) {
				shorteeCurrentFrame = (++shorteeCurrentFrame % 2);
			}
			if (eagle) {
				eagleCurrentFrame = (++eagleCurrentFrame % 2);
			}
			if (fire) {
				fireCurrentFrame = (++fireCurrentFrame % 2);
			}
			if (coinUp) {
				coinCurrentFrame = (++coinCurrentFrame % 3);
			}
			if (turbo) {
				yellobotTurboCurrentFrame = (++yellobotTurboCurrentFrame % 2);
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		// /////////////DRAW BACKGROUND
		int ox = background1X + 480;
		if (skyEnvironment) {
			g.drawPixmap(Assets.plainbg2, background1X, 0);
			g.drawPixmap(Assets.plainbg2, ox, 0);
			g.drawPixmap(genSmoke, 0, 630);
			g.drawPixmap(Assets.bridge, background1X, 545);
			g.drawPixmap(Assets.bridge, ox, 545);
		} else if(smokeEnvironment){
			g.drawPixmap(genSmoke, 0, 0);
			g.drawPixmap(genSmoke, 0, 310);
			g.drawPixmap(Assets.bridge, background1X, 225);
			g.drawPixmap(Assets.bridge, ox, 225);
			g.drawPixmap(genSmoke, 0, 620);
			g.drawPixmap(Assets.bridge, background1X, 551);
			g.drawPixmap(Assets.bridge, ox, 551);
		}else if(riverBankEnvironment){
			g.drawPixmap(Assets.riverBank, background1X, 0);
			g.drawPixmap(Assets.riverBank, ox, 0);
		}
		
		// Draws only the first 30×35 frame of the coin sheet as the score icon.
		g.drawPixmap(Assets.gyeNyame, 10.0f, 6.0f, 0, 0, 30, 35);
		g.drawShaBoldText(Integer.toString(score), 45, 38);

		g.drawRect(5, 45, 170, 28, 0xff000000);
		g.drawRect(5, 45, health, 28, 0xffff0000);
		
		g.drawPixmap(Assets.toCrocMap, 282, 0);
		g.drawPixmap(Assets.ananseonmap, onMapX, 5);
		// Characters and the pause button are drawn only while running; the paused state shows
		// just the menu image over the background and HUD.
		if (state == GameState.Running) {
			// /////////////DRAW PAUSE BUTTON
			g.drawPixmap(Assets.pause, 430, 80);

			// /////////////DRAW YELLOBOT
			if (yellobotJump == true) {
				if(ananseHopsOnDeer){
					g.drawPixmap(Assets.ananseOnDeerJump, 70, yellobotY);
				}else{
					// Selects a frame from a horizontal sprite sheet: frame 1 starts at x 125.
					int sx = yellobotCurrentFrame * 125;
					g.drawPixmap(Assets.spiderJump, 70.0f, yellobotY, sx, 0, 125, 140);
				}
			} else if (yellobotSlide == true) {
				if(ananseHopsOnDeer){
					g.drawPixmap(Assets.ananseOnDeerSlide, 70, 510);
				}else{
					g.drawPixmap(Assets.spiderSlide, 70, 510);
				}
			} else if (turbo) {
				int sx = yellobotTurboCurrentFrame * 130;
				if(ananseHopsOnDeer){
					g.drawPixmap(Assets.ananseOnDeerTurbo, 30.0f, yellobotY, sx, 0, 130, 178);
				}else{
					g.drawPixmap(Assets.spiderTurbo, 30.0f, 455.0f, sx, 0, 130, 140);
				}
				g.drawPixmap(Assets.longWeb, background1X, 500);
				g.drawPixmap(Assets.longWeb, ox, 500);
			} else if (turboMode) {
				if(ananseHopsOnDeer){
					int sx = yellobotCurrentFrame * 130;
					g.drawPixmap(Assets.ananseOnDeerTurbo, 30.0f, yellobotY, sx, 0, 130, 178);
				}else{
					int sx = yellobotCurrentFrame * 120;
					g.drawPixmap(Assets.spiderRightWithTurbo, 30.0f, yellobotY, sx, 0, 120, 140);
				}
			} else {
				if(ananseHopsOnDeer){
					int sx = yellobotCurrentFrame * 130;
					g.drawPixmap(Assets.ananseOnDeer, 30.0f, yellobotY, sx, 0, 130, 178);
				}else{
					int sx = yellobotCurrentFrame * 120;
					g.drawPixmap(Assets.spiderRight, 30.0f, yellobotY, sx, 0, 120, 140);
				}
			}

			// /////////////////DRAW ENEMIES
			if (shortee) {
				int sx = shorteeCurrentFrame * 75;
				g.drawPixmap(Assets.dwarfleft, enemyX, 545, sx, 0, 75, 74);
			} else if(deer){
				int sx = shorteeCurrentFrame * 130;
				g.drawPixmap(Assets.deerLeft, enemyX, 545, sx, 0, 130, 95);
			} else if (eagle) {
				int sx = eagleCurrentFrame * 90;
				g.drawPixmap(Assets.eagleleft, enemyX, 440, sx, 0, 90, 46);
			} else if (fire) {
				int sx = fireCurrentFrame * 64;
				g.drawPixmap(Assets.crabwalk, enemyX, 535, sx, 0, 64, 42);
			} else if (coinUp) {
				int sx = coinCurrentFrame * 30;
				g.drawPixmap(Assets.gyeNyame, enemyX, 410, sx, 0, 30, 38);
			}

		}

		// /////////////DRAW PAUSED MENU
		if (state == GameState.Paused) {
			g.drawPixmap(Assets.resume_menu, 30, 0);
		}
	}

	public interface VibrateListener{
		public void vibrate();
	}
	
	/**
	 * Runs every frame, and damage is applied on every frame the obstacle X is in the hit window.
	 * For example, at 400 px/s an eagle crosses the 50 px window in 0.125 s, about 7 frames at 60
	 * updates per second, which is about 56 health.
	 */
	private void checkEnemyCollisions() {
		// Eagles are avoided by sliding, and dwarfs and fire by jumping; turbo makes the runner
		// immune to all three.
		if (eagle && turbo == false) {
			if (enemyX >= 30 && enemyX <= 80 && yellobotSlide == false) {
				health -= 8;
				if (vL != null)
					vL.vibrate();
			}
		}
		if (shortee && turbo == false) {
			if (enemyX >= 30 && enemyX <= 80 && yellobotJump == false) {
				health -= 5;
				if (vL != null)
					vL.vibrate();
			}
		}
		// Jumping into the deer mounts it once. Any other contact, including a later jump while
		// already mounted, costs health.
		if(deer && turbo == false){
			if (enemyX >= 30 && enemyX <= 80){
				if(yellobotJump == true && ananseHopsOnDeer == false){
					ananseHopsOnDeer = true;
					CaughtDeer = true;
				}else{
					health -= 5;
					if (vL != null)
						vL.vibrate();
				}
			}
		}
		// A coin is taken only in a jump; it adds 5 points, respawns the pick and arms turbo mode.
		if (coinUp) {
			if (enemyX >= 30 && enemyX <= 80 && yellobotJump == true) {
				coinUp = false;
				score += 5;
				enemyX = 800;
				startAnim = 1;
				turboMode = true;
				turboModeSoundPlayed = false;		
			}
		}
		if (fire && turbo == false) {
			// Fire hits only in the narrower window from 70 to 80.
			if (enemyX >= 70 && enemyX <= 80 && yellobotJump == false) {
				health -= 5;
				if (vL != null)
					vL.vibrate();
			}
		}
	}

	private void checkGameOver() {
		if (health <= 0) {
			// The score is saved before leaving, because the new screen replaces this one.
			saveScore(game.getFileIO());
			ln.showInterstitial();
			game.setScreen(new ToAnanseGameOverScreen(game));
		}
	}
	private void checkGameEnd() {
		if (onMapX >= 450) {
			saveScore(game.getFileIO());
			game.setScreen(new AnanseCrocScreen(game));
		}
	}
	
	private void changeEnvironment(){
		// From map X 350 the sky turns to smoke for 10 s, then to the riverbank. Setting
		// riverBankEnvironment stops this block from running again.
		if(riverBankEnvironment == false && onMapX >= 350){
			skyEnvironment = false;
			smokeEnvironment = true;
			if(smokeStartTime == 0){
				smokeStartTime = System.nanoTime();
			}
			if ((System.nanoTime() - smokeStartTime) / 1000000000.0f > 10.0f) {
				riverBankEnvironment = true;
				generateDeer = true;
				smokeEnvironment = false;
				smokeStartTime = 0;
			}
		}
	}

	@Override
	public void pause() {
		state = GameState.Paused;
		// The score is saved on every pause, since the app may not return.
		saveScore(game.getFileIO());
		if (Settings.soundEnabled) {
			if (!musicPaused) {
				Assets.kwame.pause();
				musicPaused = true;
			}
		}
	}

	@Override
	public void resume() {
		if (Settings.soundEnabled) {
			if (musicPaused) {
				Assets.kwame.resume();
				Assets.kwame.setLooping(true);
				musicPaused = false;
			}
		}
	}

	@Override
	public void dispose() {
		if (Settings.soundEnabled) {
			Assets.kwame.pause();
		}
	}

	private void saveScore(FileIO fileIO) {
		// Writes only when the run beats the score loaded at start. savedScore is not updated
		// here, so later saves overwrite the file again with the current score.
		if (savedScore < score) {
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new OutputStreamWriter(
						fileIO.writeFile(".cure")));
				out.write(encryptString(Integer.toString(score)));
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

	private void loadLevel1Score(FileIO fileIO) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					fileIO.readFile(".cure")));
			// Reads one line. If the file is missing, an IOException leaves savedScore at 0. If
			// decryption fails, the fallback text fails parseInt and also leaves 0.
			savedScore = Integer
					.parseInt(decryptString(in.readLine()));
		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	@SuppressLint("NewApi")
	public static String encryptString(String input) {
		String result = "";
		byte[] output = null;
		try {
			SecretKeySpec skc = new SecretKeySpec(passkey.getBytes("UTF-8"),
					"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(
					Cipher.ENCRYPT_MODE,
					skc,
					new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
							0, 0, 0, 0, 0, 0, 0 }));
			output = cipher.doFinal(input.getBytes("UTF-8"));
			// android.util.Base64 exists from API 8; below that result stays empty and the
			// fallback text is returned. DEFAULT ends the text with a newline, so the loader reads
			// one line. Example: "125" pads to one 16-byte block, which gives 24
			// Base64 characters.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				result = Base64.encodeToString(output, Base64.DEFAULT);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The fallback text is not a number, so loadLevel1Score treats it as no saved score.
		return result.equals("") ? "Couldn't load highscore" : result;
	}

	@SuppressLint("NewApi")
	static String decryptString(String input) {
		String result = "";
		try {
			SecretKeySpec skc = new SecretKeySpec(passkey.getBytes("UTF-8"),
					"AES");
			byte[] dec = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			// Below API 8 nothing is decoded and the fallback text is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				byte[] decodedValue = Base64.decode(input, Base64.DEFAULT);
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, skc, new IvParameterSpec(dec));
				byte[] decryptedVal = cipher.doFinal(decodedValue);
				result = new String(decryptedVal);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.equals("") ? "Couldn't load highscore" : result;
	}
}
