/*
 * The game-over map scene loops an eight-frame smoke animation and a two-frame animation for the
 * fallen spider, dwarfs, eagle and crab. Both are stepped by one shared 0.1-second timer in
 * updateRunning, and present draws them over a static background together with the score and map
 * marker read from ToAnanseScreen's static fields. A touch released inside the play button's area
 * replaces this screen with a new ToAnanseScreen, while pause, resume and dispose do nothing.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;

import java.util.ArrayList;
import java.util.List;

// The game over scene on the map
public class ToAnanseGameOverScreen extends Screen {

    enum GameState
    {
        Running
    }

    GameState state = GameState.Running;

    // Track the time for the smoke animation...
    float tickTimeSmoke = 0;
    // The smoke animation interval in seconds...
    static final float TICK_INITIAL_SMOKE = 0.1f;
    float tickSmoke = TICK_INITIAL_SMOKE;

    // Current animation frames...
    private int bgSmokeCurrentFrame = 0;
    private int spiderFallCurrentFrame = 0;

    // The smoke animation frames...
    ArrayList<Pixmap> smokeList = new ArrayList<Pixmap>(17);
    /**
     * Starts on the first smoke frame so present has something to draw before the first tick
     * passes.
     */
    private Pixmap genSmoke = Assets.s1;

    public ToAnanseGameOverScreen(Game game) {
        super(game, 0);

        // Eight frames are added in order, and the modulus of 8 in updateRunning keeps
        // bgSmokeCurrentFrame within 0..7, so changing this count needs that number changed too.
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

        if(state == GameState.Running)
        {
            updateRunning(touchEvents, deltaTime);
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len, index;
        Input.TouchEvent event = null;
        len = touchEvents.size();
        for(index = 0; index < len; index++)
        {
            try
            {
                event = touchEvents.get(index);
            }
            catch(Exception e) {

            }

            // Tapping the play button starts the journey again...
            if(event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 30 && event.x <= 423 && event.y >= 218 && event.y <= 392))
            {
                // The tap area starts at (30, 218), the same corner where present draws the play
                // pixmap.
                game.setScreen(new ToAnanseScreen(game));
            }
        }

        // The animations run independently of what you click specifically...
        tickTimeSmoke += deltaTime;
        // For fast devices, the loop will rarely run...
        while(tickTimeSmoke > tickSmoke) {
            // Subtracting instead of zeroing keeps leftover time: with 0.25 s accumulated, the
            // loop steps twice and carries 0.05 s into the next update.
            tickTimeSmoke -= tickSmoke;

            // Advance the frames, wrapping back to the first one...
            bgSmokeCurrentFrame = ++bgSmokeCurrentFrame % 8;
            // All four two-frame sprites share this one counter, so they flip in step every 0.1 s.
            spiderFallCurrentFrame = ++spiderFallCurrentFrame % 2;
            genSmoke = smokeList.get(bgSmokeCurrentFrame);
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.plainbg2, 0, 0);

        g.drawPixmap(Assets.play, 30, 218);

        g.drawPixmap(Assets.gyeNyame, 10, 6, 0, 0, 30, 35);
        g.drawPixmap(genSmoke, 0, 630);
        g.drawPixmap(Assets.bridge, 0, 545);

        g.drawRect(5, 45, 170, 28, Color.BLACK);
        g.drawShaBoldText(Integer.toString(ToAnanseScreen.score), 45, 38);
        g.drawRect(5, 45, 0, 28, Color.RED);

        g.drawPixmap(Assets.toCrocMap, 282, 0);
        // The marker's x comes from the shared ToAnanseScreen field, so it stays where that screen
        // last set it.
        g.drawPixmap(Assets.ananseonmap, ToAnanseScreen.onMapX, 5);

        // The frame picks a half of a two-frame sheet: frame 1 gives srcX 140, the second
        // 140-pixel-wide cell.
        int srcX = spiderFallCurrentFrame * 140;
        g.drawPixmap(Assets.spiderDead, 230, 510, srcX, 0, 140, 97);

        srcX = spiderFallCurrentFrame * 75;
        g.drawPixmap(Assets.dwarfleft, 345, 545, srcX, 0, 75, 74);
        g.drawPixmap(Assets.dwarfright, 200, 545, srcX, 0, 75, 74);

        srcX = spiderFallCurrentFrame * 90;
        g.drawPixmap(Assets.eagleleft, 310, 485, srcX, 0, 90, 46);

        srcX = spiderFallCurrentFrame * 64;
        g.drawPixmap(Assets.crabwalk, 265, 580, srcX, 0, 64, 42);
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
