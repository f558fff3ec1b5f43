/*
 * Plays a scripted, non-interactive cutscene as a game screen: update advances timers and
 * positions, and present draws the current stage. A CaptureState field walks through Ready, Troop,
 * Climb, Defeat, Fall, Go and Lock. Each stage's method moves sprites until a position threshold
 * is reached, then sets the next state and the starting values the next stage needs. The tick
 * timers are shared between stages, so their sprite-frame counters advance on one common clock.
 * Once Lock finishes, the screen stops the drum loop and hands control to RaiseAnanseScreen.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.FileIO;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AnanseCapturedScreen extends Screen{

	Pixmap kofiPixmap = Assets.kofileft;
	/**
	 * Time accumulator shared by the Kofi, troop, defeat, fall, goHome and lockAnanse steps; each
	 * subtracts the same 0.2 s tick from it.
	 */
	float tickTime = 0;
	float birdTickTime = 0;
	float cureTickTime = 0;

	static final float BIRD_TICK_INITIAL = 0.2f;
	/**
	 * These tick lengths are static, so every instance of this screen reads the same values.
	 */
	static float birdTick = BIRD_TICK_INITIAL;

	static final float CURE_TICK_INITIAL = 0.2f;
	static float cureTick = CURE_TICK_INITIAL;

	static final float TICK_INITIAL = 0.2f;
	static float tick = TICK_INITIAL;
	private final int SOURCE_CMNS = 2, KOFI_CMNS = 3;

	private int score;
	private int kofiWidth = 110, kofiHeight = 180;
	private float kofiX = 340;
	/**
	 * Kofi starts at x=340 walking left at 150 px/s; the other velocities are in pixels per
	 * second.
	 */
	private int kofiY = 447, kofiVelocity = -150, d1Velocity = 150, d2Velocity = 150, azontoVelX = 100;
	private float d1X = -70, d2X = -150, d2Y = 338;
	/**
	 * d2Y starts at 338 and rises at 130 px/s in defeat until it reaches 90.
	 */
	private int d2YVel = -130, d1CurrentFrame = 0, d2CurrentFrame = 0, drum1CurrentFrame = 0;
	/**
	 * secondBFrame starts at 4, so its first advance gives 5 % 4 = 1, keeping the second bird out
	 * of step with the first.
	 */
	private int drum2CurrentFrame = 1, birdX = 0, bird2X = 200, chainY = -200, chainYVel = 100, waitVel = 80;
	private int birdVelocity = 200;
	private int kofiCurrentFrame = 0, birdCurrentFrame = 0, secondBFrame = 4, cureCurrentFrame = 0;
	private float ananseY = 30;
	private int ananseX = 75, bgX = 0, bgVel = -160;
	private final int BIRDS_CMNS = 4;

	private int wait = 0;
	enum GameState {
		Running,
		Paused
	}
	enum CaptureState{
		Ready,Troop,Climb,Defeat,Fall,Go,Lock
	}
	GameState state = GameState.Running;
	CaptureState aState = CaptureState.Ready;

	public AnanseCapturedScreen(Game game) {
		super(game, 0);

		if (Settings.soundEnabled) {
			Assets.onyamedada.play();
			Assets.onyamedada.setLooping(true);
		}
		// Any read or parse failure is swallowed, so score keeps its default of 0.
		loadCureHs(game.getFileIO());
	}
	private void loadCureHs(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					files.readFile(".cure")));
			// Only the first line is used; it goes through ToAnanseScreen.decryptString before
			// being parsed as an int.
			score = Integer.parseInt(ToAnanseScreen.decryptString(in.readLine()));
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

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);

		// The spider frame keeps advancing even when state is not Running.
		cureTickTime += deltaTime;
		while (cureTickTime > cureTick) {
			cureTickTime -= cureTick;
			// With SOURCE_CMNS = 2 the frame alternates 0, 1, 0.
			cureCurrentFrame = ++cureCurrentFrame % SOURCE_CMNS;
		}
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		//For Birds
		birdX += birdVelocity * deltaTime;
		bird2X += birdVelocity * deltaTime;
		// Each bird wraps from x=480 back to 0.
		if(birdX>=480)
			birdX = 0;
		if(bird2X >= 480)
			bird2X = 0;
		birdTickTime += deltaTime;
		// birdTickTime is also consumed by troop for the second dwarf's frames, so both animations
		// share this clock.
		while (birdTickTime > birdTick) {
			birdTickTime -= birdTick;
			birdCurrentFrame = ++birdCurrentFrame % BIRDS_CMNS;
			secondBFrame = ++secondBFrame % BIRDS_CMNS;
		}
		if(aState == CaptureState.Ready)
			kofiArrives(deltaTime);
		if(aState==CaptureState.Troop)
			troop(deltaTime);
		if(aState == CaptureState.Defeat)
			defeat(deltaTime);
		if(aState == CaptureState.Fall)
			fall(deltaTime);
		if(aState == CaptureState.Go)
			goHome(deltaTime);
		// This branch runs on every update while in Lock, so both audio calls repeat each frame
		// until lockAnanse changes the screen.
		if(aState == CaptureState.Lock){
			Assets.onyamedada.stop();
			if (Settings.soundEnabled) {
				Assets.drums.play();
				Assets.drums.setLooping(true);
			}
			lockAnanse(deltaTime);
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.turnsbg, bgX, 0);
		g.drawPixmap(Assets.gyeNyame, 10, 6, 0, 0, 30, 35);
		g.drawShaBoldText(Integer.toString(score), 45, 38);
		//For Spiders
		if(aState == CaptureState.Ready || aState == CaptureState.Defeat || aState == CaptureState.Climb || aState == CaptureState.Troop){
			g.drawPixmap(Assets.spiderLeft,62, 80, cureCurrentFrame * 120, 0, 120, 140);
			g.drawPixmap(Assets.cureflip, 80, 80, cureCurrentFrame * 50, 0, 50, 50);
			g.drawLine(140, 150, 390, 115, Color.parseColor("#b4b3b3"));
			g.drawLine(384, 95, 387, 486, Color.parseColor("#b4b3b3"));
		}
		if(state == GameState.Running){
			//For Kofi
			if(aState == CaptureState.Ready)
				g.drawPixmap(kofiPixmap, kofiX, kofiY, kofiCurrentFrame * kofiWidth, 0, kofiWidth, kofiHeight);
			if(aState == CaptureState.Troop){
				g.drawPixmap(kofiPixmap, kofiX, kofiY, 0, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfright, d1X,550, d1CurrentFrame * 65, 0, 65, 64);
				g.drawPixmap(Assets.dwarfright, d2X,550, d2CurrentFrame * 65, 0, 65, 64);
			}
			if(aState == CaptureState.Climb){
				g.drawPixmap(kofiPixmap, kofiX, kofiY, 0, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfright, d2X,395, 0,0, 65, 64);
				g.drawPixmap(Assets.dwarfleft, d2X,338, 0, 0, 65, 64);
				// Climb is set by troop and switched here right after one draw, so it lasts a
				// single rendered frame before defeat takes over.
				aState = CaptureState.Defeat;
			}
			if(aState == CaptureState.Defeat){
				g.drawPixmap(kofiPixmap, kofiX, kofiY, 0, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfright, 360, 395, 0,0, 65, 64);
				g.drawPixmap(Assets.dwarfleft, d2X,d2Y,d2CurrentFrame * 65, 0, 65, 64);
			}
			if(aState == CaptureState.Fall){
				g.drawPixmap(kofiPixmap, kofiX, kofiY, kofiCurrentFrame * kofiWidth, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfleft, d1X,550, d1CurrentFrame * 65, 0, 65, 64);
				g.drawPixmap(Assets.dwarfright, d2X,d2Y, 0,0, 65, 64);
				g.drawPixmap(Assets.spiderRight, ananseX, ananseY,0,0,120,140);
				// Frame 0 of Kofi's three-frame cycle shows the text, so it blinks on for one tick
				// in three.
				if(kofiCurrentFrame == 0)
					g.drawShaBoldText("Captured! Oh No, The prison drums", 25, 320);
			}
			if(aState == CaptureState.Go){
				// The drummers appear once the background has scrolled a full 480 px.
				if(bgX <= -480){
					g.drawPixmap(Assets.drummer, 93, 379, 100, 0, 100, 145);
					g.drawPixmap(Assets.drummer, 381, 379, 100, 0, 100, 145);
				}
				g.drawPixmap(kofiPixmap, kofiX, kofiY, kofiCurrentFrame * kofiWidth, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfright, d1X,550, d2CurrentFrame * 65, 0, 65, 64);
				g.drawPixmap(Assets.dwarfright, d2X,550, d2CurrentFrame * 65, 0, 65, 64);
				g.drawPixmap(Assets.spiderRight, ananseX, ananseY,d2CurrentFrame * 120,0,120,140);
				if(kofiCurrentFrame == 0 || kofiCurrentFrame==1)
					g.drawShaBoldText("Captured! Oh No, The prison drums", 25, 320);
			}
			if(aState == CaptureState.Lock){
				g.drawPixmap(Assets.drummer, 93, 379, drum1CurrentFrame * 100, 0, 100, 145);
				g.drawPixmap(Assets.drummer, 381, 379,drum2CurrentFrame * 100, 0, 100, 145);
				g.drawPixmap(Assets.kofileft, 366, 482, 0, 0, kofiWidth, kofiHeight);
				g.drawPixmap(Assets.dwarfleft, 310, 585, 0, 0, 65, 64);
				g.drawPixmap(Assets.dwarfright, d2X, 550, 0, 0, 65, 64);
				// The spider is drawn while ananseX < 210; from 210 onward the chain is drawn
				// instead.
				if(ananseX < 210) 
					g.drawPixmap(Assets.spiderRight, ananseX, ananseY,  d2CurrentFrame * 120,0,120,140); 
				if(ananseX >= 210)
					g.drawPixmap(Assets.chain, 217, chainY);
			}
			//BIRDS
			g.drawPixmap(Assets.bird, birdX, 15,birdCurrentFrame * 40, 0, 40, 20);
			g.drawPixmap(Assets.bird,bird2X,15,secondBFrame*40,0,40,20);
		}
	}

	private void kofiArrives(float deltaTime) {
		// Walking left from 340 at 150 px/s, Kofi reaches 80 after about 1.7 s, turns and walks
		// right to 350.
		if(kofiX <= 80){
			kofiVelocity = 150;
			kofiPixmap = Assets.kofiright;
		}
		if(kofiX >= 350){
			// Zero velocity stops the walk, so the frame counter freezes on the following updates.
			kofiVelocity = 0;
			kofiPixmap = Assets.kofileft;
			aState = CaptureState.Troop;
		}
		if (kofiVelocity != 0) {
			kofiX += kofiVelocity * deltaTime;
			tickTime += deltaTime;
			while (tickTime > tick) {
				tickTime -= tick;
				kofiCurrentFrame = ++kofiCurrentFrame % KOFI_CMNS;
			}
		}
	}

	private void troop(float deltaTime) {
		// Setting the velocity to 0 parks the first dwarf at about x=290.
		if(d1X >= 290)
			d1Velocity = 0;
		if (d1Velocity != 0) {
			d1X += d1Velocity * deltaTime;
			tickTime += deltaTime;
			while (tickTime > tick) {
				tickTime -= tick;
				d1CurrentFrame = ++d1CurrentFrame % SOURCE_CMNS;
			}
		}
		if(d2X >= 230){
			// Here 140 works as a stop marker: d2 stops moving in troop, and defeat later reuses
			// 140 as its leftward speed. From -150 at 150 px/s, d2X reaches 230 in about 2.5 s.
			d2Velocity = 140;
			d1X = 360;
			d2X = 360;
			aState = CaptureState.Climb;
		}
		if(d2Velocity != 140){
			d2X += d2Velocity * deltaTime;
			birdTickTime += deltaTime;
			while (birdTickTime > birdTick) {
				birdTickTime -= birdTick;
				d2CurrentFrame = ++d2CurrentFrame % SOURCE_CMNS;
			}
		}
	}

	private void defeat(float deltaTime) {
		// The dwarf first climbs from y=338 to 90, then slides left at d2Velocity (140) from
		// x=360.
		if(d2Y <= 90){
			d2YVel = 0;
			d2X -= d2Velocity * deltaTime;
		}
		if(d2Y > 90)
			d2Y += d2YVel * deltaTime;
		// These values set up fall: the first dwarf walks left from 290, Kofi walks left at 90
		// px/s, and d2 is placed at x=0.
		if(d2X <= 100){
			d1X = 290;
			d1Velocity = -150;
			d2X = 0;
			kofiVelocity = -90;
			aState = CaptureState.Fall;
		}
		tickTime += deltaTime;
		while (tickTime > tick) {
			tickTime -= tick;
			d2CurrentFrame = ++d2CurrentFrame % SOURCE_CMNS;
		}
	}

	private void fall(float deltaTime) {
		// Kofi walks from 350 to 250 at 90 px/s, about 1.1 s, before Go begins.
		if(kofiX <= 250){
			kofiVelocity = 0;
			kofiPixmap = Assets.kofiright;
			aState = CaptureState.Go;
		}
		if (kofiVelocity != 0)
			kofiX += kofiVelocity * deltaTime;
		if(d1X <= 185)
			d1Velocity = 150;
		if(d1Velocity != 150)
			d1X += d1Velocity * deltaTime;
		tickTime += deltaTime;
		while (tickTime > tick) {
			tickTime -= tick;
			d2CurrentFrame = ++d2CurrentFrame % SOURCE_CMNS;
			kofiCurrentFrame = ++kofiCurrentFrame % KOFI_CMNS;
			// Falls happen in jumps of one tick each: ananseY goes 30, 250, 470 and then stops
			// because it is at least 440.
			if(!(d2Y >= 450))
				d2Y +=150;
			if(!(ananseY >= 440))
				ananseY +=220;
		}
	}

	private void goHome(float deltaTime) {
		// At -160 px/s the background needs 3 s to reach -480, which triggers Lock.
		if(bgX <= -480){
			bgVel = 0;
			aState = CaptureState.Lock;
		}
		if(bgVel != 0){
			bgX += bgVel * deltaTime;
		}
		tickTime += deltaTime;
		while (tickTime > tick) {
			tickTime -= tick;
			d2CurrentFrame = ++d2CurrentFrame % SOURCE_CMNS;
			kofiCurrentFrame = ++kofiCurrentFrame % KOFI_CMNS;
		}
	}

	private void lockAnanse(float deltaTime) {
		// After the spider reaches x=240, it stops, the chain descends and the wait counter starts
		// to grow.
		if(ananseX >= 240) {
			azontoVelX = 0;
			chainY += chainYVel * deltaTime;
			wait += waitVel * deltaTime;
		}
		if(azontoVelX != 0)
			ananseX += azontoVelX * deltaTime;
		if(chainY >= 395)
			chainYVel = 0;
		// wait grows at 80 per second, so 700 takes about 8.75 s after the spider stops.
		if(wait >= 700)
			waitVel = 0;
		tickTime += deltaTime;
		while (tickTime > tick) {
			tickTime -= tick;
			d2CurrentFrame = ++d2CurrentFrame % SOURCE_CMNS;
			drum1CurrentFrame = ++drum1CurrentFrame % SOURCE_CMNS;
			drum2CurrentFrame = ++drum2CurrentFrame % SOURCE_CMNS;
		}
		if(wait >=700){
			Assets.drums.stop();
			// The drums are stopped before the screen changes, because this screen's dispose would
			// not run first.
			game.setScreen(new RaiseAnanseScreen(game));
		}
	}

	@Override
	public void pause() {
		if (Settings.soundEnabled){
			// Only the track that is playing gets paused: onyamedada before Lock, drums during
			// Lock.
			if(aState != CaptureState.Lock)
				Assets.onyamedada.pause();
			else if(aState == CaptureState.Lock)
				Assets.drums.pause();
		}
	}

	@Override
	public void resume() {
		// This mirrors pause, restarting whichever loop matches the current stage.
		if (Settings.soundEnabled) {
			if(aState != CaptureState.Lock){
				Assets.onyamedada.play();
				Assets.onyamedada.setLooping(true);
			}
			else if(aState == CaptureState.Lock){
				Assets.drums.play();
				Assets.drums.setLooping(true);
			}
		}
	}

	@Override
	public void dispose() {
		// Stops only the track for the current stage, matching pause.
		if(Settings.soundEnabled){
			if(aState != CaptureState.Lock)
				Assets.onyamedada.stop();
			else
				Assets.drums.stop();
		}
	}
}
