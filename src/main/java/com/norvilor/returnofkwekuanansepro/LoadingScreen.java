/*
 * Loads every image, sound and music clip the game uses into the static fields of Assets, reads
 * the saved settings, then hands control to the main screen. All of the work happens inside
 * update: each line builds one pixmap through the game's Graphics object or one Sound or Music
 * through its Audio object. Once everything is loaded, Settings.load runs and setScreen swaps in a
 * MainScreen. The present, pause, resume and dispose methods are empty, so this screen draws
 * nothing while it loads.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Graphics.PixmapFormat;
import com.nanaghartey.framework.Screen;

//The loading screen class loads all the assets in the game and 
//sets the screen to the next screen once all assets have been loaded
public class LoadingScreen extends Screen {

	public LoadingScreen(Game game) {
		super(game, 0);
	}

	/**
	 * Loads everything in one call, inside a single frame, and ignores deltaTime. The order
	 * matters only at the end: every asset and the settings must be in place before MainScreen is
	 * built, because its constructor reads both.
	 */
	@Override
	public void update(float deltaTime) {
		//load all the assets
		Graphics g = game.getGraphics();
		
		// Opaque full-screen backgrounds use RGB565, which stores 16 bits per pixel and no alpha,
		// so these images cost half the memory of 32-bit pixels.
		Assets.turnsbg = g.newPixmap("turnbg.jpg", PixmapFormat.RGB565);
		Assets.bg = g.newPixmap("bg.jpg", PixmapFormat.RGB565);
		
		// The eight slots take the odd-numbered files s1, s3 and so on up to s15, so for example
		// s2 holds s3.jpg.
		Assets.s1 = g.newPixmap("s1.jpg", PixmapFormat.RGB565);
		Assets.s2 = g.newPixmap("s3.jpg", PixmapFormat.RGB565);
		Assets.s3 = g.newPixmap("s5.jpg", PixmapFormat.RGB565);
		Assets.s4 = g.newPixmap("s7.jpg", PixmapFormat.RGB565);
		Assets.s5 = g.newPixmap("s9.jpg", PixmapFormat.RGB565);		
		Assets.s6 = g.newPixmap("s11.jpg", PixmapFormat.RGB565);		
		Assets.s7 = g.newPixmap("s13.jpg", PixmapFormat.RGB565);
		Assets.s8 = g.newPixmap("s15.jpg", PixmapFormat.RGB565);
		
		
		
		
		// Sprites drawn over backgrounds use ARGB4444, which keeps a 4-bit alpha channel so their
		// transparent areas let the background show through. MainScreen crops ghFlag in
		// 132-pixel-wide steps to show one of three frames.
		Assets.ghFlag = g.newPixmap("ghflag.png", PixmapFormat.ARGB4444);

		Assets.drummer = g.newPixmap("drummer.png", PixmapFormat.ARGB4444);
		
		Assets.spiderLeft = g.newPixmap("spiderLeft.png", PixmapFormat.ARGB4444);
		Assets.spiderRight = g.newPixmap("spiderRight.png", PixmapFormat.ARGB4444);
		Assets.bird = g.newPixmap("birds.png", PixmapFormat.ARGB4444);
		
		Assets.kofiright = g.newPixmap("kofiright.png", PixmapFormat.ARGB4444);
		Assets.kofileft = g.newPixmap("kofileft.png", PixmapFormat.ARGB4444);
		Assets.deerLeft = g.newPixmap("deer.png", PixmapFormat.ARGB4444);
		Assets.kofitalk = g.newPixmap("kofitalk.png", PixmapFormat.ARGB4444);
		
		Assets.sitdrum1 = g.newPixmap("sitdrum1.png", PixmapFormat.ARGB4444);
		// MainScreen draws handright and handleft as two 80x40 frames side by side, cropping at
		// source x 0 or 80.
		Assets.handright = g.newPixmap("handright.png", PixmapFormat.ARGB4444);
		Assets.handleft = g.newPixmap("handleft.png", PixmapFormat.ARGB4444);
		Assets.handtop = g.newPixmap("handtop.png", PixmapFormat.ARGB4444);
		Assets.handbottom = g.newPixmap("handbottom.png", PixmapFormat.ARGB4444);
		
		Assets.chain = g.newPixmap("chain.png", PixmapFormat.ARGB4444);
		// MainScreen crops items into 62x55 cells: the cell at x 0 is shown when sound is on and
		// the cell at x 62 when it is off.
		Assets.items = g.newPixmap("items.png", PixmapFormat.ARGB4444);
		
		Assets.cure = g.newPixmap("cure.png", PixmapFormat.ARGB4444);
		Assets.cureflip = g.newPixmap("cureflip.png", PixmapFormat.ARGB4444);
		
		Assets.dwarfleft = g.newPixmap("dwalkleft.png", PixmapFormat.ARGB4444);
		Assets.dwarfright = g.newPixmap("dwalkright.png", PixmapFormat.ARGB4444);
		Assets.padlock = g.newPixmap("padlock.png", PixmapFormat.ARGB4444);
		Assets.web = g.newPixmap("web.png", PixmapFormat.ARGB4444);
		
		Assets.crabwalk = g.newPixmap("crabwalk.png", PixmapFormat.ARGB4444);
		Assets.crabclimb = g.newPixmap("crabclimb.png", PixmapFormat.ARGB4444);
		Assets.deadcrab = g.newPixmap("deadcrab.png", PixmapFormat.ARGB4444);
		
		
		Assets.eagleright = g.newPixmap("eagleright.png", PixmapFormat.ARGB4444);
		Assets.eagleleft = g.newPixmap("eagleleft.png", PixmapFormat.ARGB4444);
		Assets.about = g.newPixmap("about.png", PixmapFormat.ARGB4444);
		
		//misc.....
		Assets.plainbg = g.newPixmap("softsea.jpg", PixmapFormat.RGB565);
		Assets.plainbg2 = g.newPixmap("toanansebg.jpg", PixmapFormat.RGB565);
		Assets.riverBank = g.newPixmap("river_bank.jpg", PixmapFormat.RGB565);
		
		
		Assets.riverone = g.newPixmap("riverone.png", PixmapFormat.ARGB4444);//visual effects
		Assets.rivertwo = g.newPixmap("rivertwo.png", PixmapFormat.ARGB4444);//visual effects
		Assets.riverthree = g.newPixmap("riverthree.png", PixmapFormat.ARGB4444);//visual effects
		
		Assets.touchHelp = g.newPixmap("touchhelp.png", PixmapFormat.ARGB4444);
		Assets.gyenyamehelp = g.newPixmap("gyenyamehelp.png", PixmapFormat.ARGB4444);
		Assets.crocodile = g.newPixmap("crocodile.png", PixmapFormat.ARGB4444);
		Assets.accel = g.newPixmap("accel.png", PixmapFormat.ARGB4444);
		Assets.anansespeared = g.newPixmap("anansespeared.jpg", PixmapFormat.RGB565);
		Assets.crabwin = g.newPixmap("crabwisdom.jpg", PixmapFormat.RGB565);
		Assets.anansebitten = g.newPixmap("anansebitten.jpg", PixmapFormat.RGB565);
		Assets.more = g.newPixmap("more.png", PixmapFormat.ARGB4444);
		
		Assets.kofiTalk2 = g.newPixmap("kofitalk2.png", PixmapFormat.ARGB4444);
		
		Assets.oluMan = g.newPixmap("oluman.png", PixmapFormat.ARGB4444);
		
		Assets.wisdomTurbo = g.newPixmap("wisdomturbo.png", PixmapFormat.ARGB4444);
		Assets.wisdomTurbo2 = g.newPixmap("wisdomturbo2.png", PixmapFormat.ARGB4444);
		
		Assets.hand = g.newPixmap("hand.png", PixmapFormat.ARGB4444);
		
		Assets.gameMap = g.newPixmap("gamemap.png", PixmapFormat.ARGB4444);
		Assets.slideHandUp = g.newPixmap("slidehandup.png", PixmapFormat.ARGB4444);
		Assets.slideHandDown = g.newPixmap("slidehanddown.png", PixmapFormat.ARGB4444);
		Assets.currentPosition = g.newPixmap("currentposition.png", PixmapFormat.ARGB4444);
		
		Assets.gyeNyame = g.newPixmap("gyenyame.png", PixmapFormat.ARGB4444);
		
		Assets.spiderJump = g.newPixmap("anansejump.png", PixmapFormat.ARGB4444);
		Assets.spiderSlide = g.newPixmap("ananseslide.png", PixmapFormat.ARGB4444);
		Assets.spiderRightWithTurbo = g.newPixmap("ananserightwithturbo.png", PixmapFormat.ARGB4444);
		Assets.spiderTurbo = g.newPixmap("ananseturbo.png", PixmapFormat.ARGB4444);
		
		Assets.spiderDead = g.newPixmap("anansedead.png", PixmapFormat.ARGB4444);
		
		Assets.hand = g.newPixmap("hand.png", PixmapFormat.ARGB4444);
		Assets.bridge = g.newPixmap("bridge.png", PixmapFormat.ARGB4444);
		
		
		
		// Short effects are loaded with newSound and played with a volume, as in click.play(1).
		// Longer tracks below are loaded with newMusic, which MainScreen starts, loops, pauses and
		// stops.
		Assets.slide = game.getAudio().newSound("slide.ogg");
		Assets.coin = game.getAudio().newSound("coin.ogg");
		Assets.abin = game.getAudio().newSound("abin.ogg");
		
		Assets.turbomode = game.getAudio().newSound("turbomode.ogg");
		Assets.gamemap = g.newPixmap("gamemap.png", PixmapFormat.ARGB4444);
		Assets.play = g.newPixmap("play.png", PixmapFormat.ARGB4444);
		
		Assets.click = game.getAudio().newSound("click.ogg");
		Assets.abin = game.getAudio().newSound("abin.ogg");
		Assets.powerup = game.getAudio().newSound("powerup.ogg");
		Assets.wow = game.getAudio().newSound("jump.ogg");
		
		Assets.toCrocMap = g.newPixmap("toanansemap.png", PixmapFormat.ARGB4444);
		Assets.ananseonmap = g.newPixmap("ananseonmap.png", PixmapFormat.ARGB4444);
		
		Assets.pause = g.newPixmap("pause.png", PixmapFormat.ARGB4444);
		
		Assets.resume_menu = g.newPixmap("resume_menu.png", PixmapFormat.ARGB4444);
		
		Assets.longWeb = g.newPixmap("longWeb.png", PixmapFormat.ARGB4444);
		
		Assets.next = g.newPixmap("next.png", PixmapFormat.ARGB4444);
		
		Assets.ananseOnDeer = g.newPixmap("ananseondeer.png", PixmapFormat.ARGB4444);
		Assets.ananseOnDeerSlide = g.newPixmap("ananseondeer_slide.png", PixmapFormat.ARGB4444);
		Assets.ananseOnDeerJump = g.newPixmap("ananseondeer_jump.png", PixmapFormat.ARGB4444);
		Assets.ananseOnDeerTurbo = g.newPixmap("ananseondeer_turbo.png", PixmapFormat.ARGB4444);
		
		// Both onyamedada and kwame load artifact.ogg, each as its own Music object. MainScreen
		// plays kwame as the title track.
		Assets.onyamedada = game.getAudio().newMusic("artifact.ogg");
		Assets.drums = game.getAudio().newMusic("drums.ogg");
		Assets.kwame = game.getAudio().newMusic("artifact.ogg");
		Assets.flute = game.getAudio().newMusic("drums1.ogg");
		
		
		// Settings must be loaded before MainScreen is built, because its constructor checks
		// Settings.soundEnabled to decide whether to start Assets.kwame.
		Settings.load(game.getFileIO());
		game.setScreen(new MainScreen(game));

	}

	@Override
	public void present(float deltaTime) {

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
