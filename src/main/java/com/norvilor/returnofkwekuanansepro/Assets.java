/*
 * Holds every image, sound effect and music track as public static fields that the screens read
 * directly, such as Assets.flute or Assets.riverone. The fields start as null, so each must be
 * assigned before any screen that draws or plays it is built or updated; AnanseRunScreen, for
 * example, reads river frames and the flute in its constructor.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Music;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Sound;

public class Assets {
    public static Pixmap half;
    public static Pixmap more;
    public static Pixmap wisdomTurbo;
    public static Pixmap wisdomTurbo2;
    public static Pixmap about;
    /**
     * Background that GameStoryScreen draws at the origin.
     */
    public static Pixmap turnsbg;
    public static Pixmap drummer;
    /**
     * Full-screen picture shown by CrabWinScreen.
     */
    public static Pixmap crabwin;
    /**
     * Drawn at (200, 490) on the GyeNyame help screen while it is running.
     */
    public static Pixmap accel;
    public static Pixmap gameMap;
    public static Pixmap gamemap;
    public static Pixmap bg;
    public static Pixmap bird;
    /**
     * Background drawn first each frame of the river scene.
     */
    public static Pixmap plainbg;
    public static Pixmap plainbg2;
    public static Pixmap cure;
    public static Pixmap deadcrab;
    public static Pixmap cureflip;
    public static Pixmap anansebitten;
    public static Pixmap hand;
    /**
     * Sprite sheet of 80 by 40 frames; screens pick frame 0 or 1 by source x 0 or 80.
     */
    public static Pixmap handright;
    public static Pixmap handleft;
    public static Pixmap handtop;
    public static Pixmap handbottom;
    public static Pixmap gyeNyame;
    public static Pixmap slideHandUp;
    public static Pixmap slideHandDown;
    public static Pixmap kofitalk;
    public static Pixmap eagleright;
    public static Pixmap padlock;
    public static Pixmap eagleleft;
    public static Pixmap kofiTalk2;
    public static Pixmap sitdrum1;
    /**
     * Full-screen background of the GyeNyame help screen.
     */
    public static Pixmap gyenyamehelp;
    public static Pixmap longWeb;
    public static Pixmap toCrocMap;
    public static Pixmap touchHelp;
    public static Pixmap ghFlag;
    /**
     * The three river frames, cycled in this order by AnanseRunScreen.
     */
    public static Pixmap riverone;
    public static Pixmap rivertwo;
    public static Pixmap riverthree;
    /**
     * Drawn at the deer's x and the spider's y while the deer is on screen.
     */
    public static Pixmap web;
    public static Pixmap bridge;
    /**
     * Full-screen picture shown by AnanseSpearedScreen.
     */
    public static Pixmap anansespeared;
    /**
     * Sprite sheet of 120 by 140 frames, read at source x 0 or 120.
     */
    public static Pixmap spiderRight;
    public static Pixmap spiderRightWithTurbo;
    public static Pixmap spiderSlide;
    /**
     * Used while the spider walks left in the river scene.
     */
    public static Pixmap spiderLeft;
    public static Pixmap spiderDead;
    public static Pixmap spiderTurbo;
    public static Pixmap currentPosition;
    public static Pixmap spiderJump;
    public static Pixmap dwarfleft;
    public static Pixmap dwarfright;
    /**
     * Drawn whole, or as a 165 by 30 strip taken from source (165, 100) in the river scene's last
     * phase.
     */
    public static Pixmap crocodile;
    public static Pixmap crabwalk;
    public static Pixmap crabclimb;
    public static Pixmap kofileft;
    public static Pixmap kofiright;
    public static Pixmap s1;
    public static Pixmap s2;
    public static Pixmap s3;
    public static Pixmap s4;
    public static Pixmap s5;
    public static Pixmap s6;
    public static Pixmap s7;
    public static Pixmap s8;
    public static Pixmap items;
    public static Pixmap oluMan;
    public static Pixmap pause;
    public static Pixmap resume_menu;

    public static Pixmap d;
    public static Pixmap e;
    public static Pixmap f;
    public static Pixmap play;
    public static Pixmap next;
    public static Pixmap chain;
    public static Pixmap ananseOnDeerTurbo;
    public static Pixmap ananseOnDeer;
    public static Pixmap ananseOnDeerJump;
    public static Pixmap ananseOnDeerSlide;
    /**
     * Deer image drawn at y 530 during the deer phases.
     */
    public static Pixmap deerLeft;
    public static Pixmap riverBank;
    public static Pixmap ananseonmap;

    /**
     * Short effects; screens play click with argument 1 when a tap changes screens.
     */
    public static Sound click;
    public static Sound slide;
    public static Sound abin;
    public static Sound powerup;
    public static Sound turbomode;
    public static Sound coin;
    public static Sound eat;
    public static Sound wow;
    public static Sound bitten;


    /**
     * Long tracks; flute is looped through the river and help screens and stopped or paused by
     * their lifecycle methods.
     */
    public static Music kwame;
    public static Music onyamedada;
    public static Music drums;
    public static Music flute;
}
