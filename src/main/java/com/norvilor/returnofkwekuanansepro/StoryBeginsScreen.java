/*
 * Shows the opening story panel with illustrated trap, shield and move hints and two animated hand
 * buttons at the bottom. Releasing a touch on the left hand shows an interstitial through the
 * game, cast to LinkListener, and then switches to LevelScreen; releasing on the right hand
 * switches to WebWahalaScreen. The hands flip between two frames every 0.25 s. In the Paused
 * state, present draws only the background, and a release inside one box near the top right
 * returns to Running.
 */
package com.norvilor.returnofkwekuanansepro;

import android.graphics.Color;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class StoryBeginsScreen extends Screen {
    enum GameState {

        Running, Paused
    }

    GameState state = GameState.Running;

    static final float TICK_INITIAL = 0.25f;

    static float tick = TICK_INITIAL;
    float tickTime = 0;

    private int handCurrentFrame = 0;
    private final int HAND_CMNS = 2;
    String text = "";
    int sX = 150, sY = 35;
    String line1 = "", line2 = "", line3 = "", line4 = "", line5 = "";
    LinkListener linkListener;

    public StoryBeginsScreen(Game game) {
        super(game, 0);
        // The Game passed in must also implement LinkListener, or this cast throws
        // ClassCastException when the screen is built.
        linkListener = (LinkListener) game;
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
        }
        if (state == GameState.Paused) {
            updatePaused(touchEvents, deltaTime);
        }
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {


        Input.TouchEvent event = null;
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            try {
                event = touchEvents.get(i);
            } catch (Exception e) {

            }
            // Each hit box is 80×70 px, starting at its hand's draw position (25,600 and 360,600),
            // so it is taller than the 40-px sprite; e.g. a release at (60, 630) hits the left
            // hand. Both checks run for every event with no else, and the loop keeps going after a
            // screen change.
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 25 && event.x <= 105) && (event.y >= 600 && event.y <= 670)) {

                linkListener.showInterstitial();
                game.setScreen(new LevelScreen(this.game));


            }
            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 360 && event.x <= 440) && (event.y >= 600 && event.y <= 670)) {

                game.setScreen(new WebWahalaScreen(this.game));

            }
        }

        // Whole ticks are consumed, so a 0.6 s update flips the frame twice (0→1→0) and carries
        // 0.1 s over.
        tickTime += deltaTime;

        while (tickTime > tick) {
            tickTime -= tick;
            handCurrentFrame = (++handCurrentFrame) % HAND_CMNS;
        }

    }

    private void updatePaused(List<Input.TouchEvent> touchEvents, float deltaTime) {
        Input.TouchEvent event = null;
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            try {
                event = touchEvents.get(i);
            } catch (Exception e) {
            }


            if (event.type == Input.TouchEvent.TOUCH_UP && (event.x >= 350 && event.x <= 445) && (event.y >= 70 && event.y <= 115)) {

                state = GameState.Running;

            }

        }


    }


    @Override
    public void present(float deltaTime) {

        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.turnsbg, 0, 0);
        if (state == GameState.Running) {
            // The black rectangle goes down first and the brown one is drawn over it, inset by 5
            // px, leaving a dark frame around the text panel.
            g.drawRect(15, 5, 450, 662, Color.BLACK);
            g.drawRect(20, 10, 440, 650, Color.parseColor("#3F2217"));

            g.drawPixmap(Assets.eagleright, 250f, 230f, 0, 0, 90, 46);
            g.drawPixmap(Assets.spiderLeft, 300f, 330f, 0, 0, 120, 140);
            g.drawPixmap(Assets.touchHelp, 280, 230);
            g.drawPixmap(Assets.touchHelp, 300, 380);

            g.drawShaText("Somewhere on Sakora Island, the", 25, 35);
            g.drawShaText("first pot of Wisdom awaits you", 25, 65);
            g.drawShaText("on a hill protected by one mighty", 25, 95);
            g.drawShaText("Eagle. With your web and your", 25, 125);
            g.drawShaText("craftiness as your only weapons,", 25, 155);
            g.drawShaText("take the pot if you dare!", 25, 185);

            g.drawShaBoldText("TRAP", 120, 270);
            g.drawShaBoldText("SHEILD", 120, 430);


            g.drawPixmap(Assets.dwarfright, 230f, 410f, 0, 0, 65, 64);
            g.drawShaBoldText("MOVE", 120, 560);
            g.drawPixmap(Assets.accel, 280, 500);
            //hand

            g.drawPixmap(Assets.handright, 360f, 600f, handCurrentFrame * 80, 0, 80, 40);
            g.drawPixmap(Assets.handleft, 25f, 600f, handCurrentFrame * 80, 0, 80, 40);
        }


    }

    /**
     * This screen holds no sound or files, so its lifecycle hooks have nothing to save or release.
     */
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
