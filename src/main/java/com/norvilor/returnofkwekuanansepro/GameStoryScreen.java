/*
 * Draws one background and reacts to taps in fixed boxes. While Running, the left box opens
 * LevelScreen. The right box opens StoryHalfHumanScreen when selectedOption is 1 and pauses the
 * screen when it is 0. While Paused, a tap in an upper box resumes. selectedOption starts at 0 and
 * this class does not change it, so the right box pauses. A two-frame hand counter advances only
 * while Running.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class GameStoryScreen extends Screen {
    /**
     * Unlike the other screens, both states are used: taps move between them.
     */
    enum GameState {
        Running, Paused 
    }

    static final float TICK_INITIAL = 0.25f;
    static float tick = TICK_INITIAL;

    /**
     * Decides what the right-hand box does; its initial value 0 routes the box to pausing.
     */
    private int selectedOption = 0;
    private int j = 0;
    float tickTime = 0;
    private int handCurrentFrame = 0;
    private final int HAND_CMNS = 2;

    String text, lineOne, lineTwo, lineThree, lineFour, lineFive;
    int textX, textY;

    GameState state = GameState.Running;

    public GameStoryScreen(Game game) {
        super(game, 0); 
        text = "";
        textX = 150;
        textY = 35;
        lineOne = "";
        lineTwo = "";
        lineThree = "";
        lineFour = "";
        lineFive = "";
    }


    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput()
                .getTouchEvents();

        // Both ifs see the same event list, so a pausing tap also reaches updatePaused in the same
        // frame. The pausing tap lies at y 160 to 205, outside the resume box at y 70 to 115, so
        // it does not undo the pause straight away.
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);

        if (state == GameState.Paused)
            updatePaused(touchEvents, deltaTime);

    }

    private void updateRunning(List<Input.TouchEvent> events, float deltaTime) {
        int len = events.size();
        Input.TouchEvent event = null;
        for (int i = 0; i < len; i++) {
            try {
                event = events.get(i);
            } catch (Exception e) {

            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Left button box, x 25 to 105 and y 170 to 210.
                if (event.x >= 25 && event.x <= 105 && event.y >= 170
                        && event.y <= 210) {
                    game.setScreen(
                            new LevelScreen(game));
                }
                 
                // This box and the next overlap at x 360 to 440, y 170 to 205; selectedOption
                // decides which one acts.
                if (event.x >= 360 && event.x <= 440 && event.y >= 170
                        && event.y <= 210 && selectedOption == 1) {
                    game.setScreen(new StoryHalfHumanScreen(game));
                }

                if (event.x >= 360 && event.x <= 450 && event.y >= 160
                        && event.y <= 205 && selectedOption == 0) {
                    state = GameState.Paused;

                }
            }
        }

        // The hand counter is advanced only here, so it stops while Paused.
        tickTime += deltaTime;
        while (tickTime > tick) {
            tickTime -= tick;
            handCurrentFrame++;
            handCurrentFrame %= HAND_CMNS;
        }
    }

    private void updatePaused(List<Input.TouchEvent> events, float deltaTime) {
        int len = events.size();
        Input.TouchEvent event = null;
        for (int i = 0; i < len; i++) {
            try {
                event = events.get(i);
            } catch (Exception e) {
            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                // Resume box, x 350 to 445 and y 70 to 115; releases anywhere else are ignored
                // while Paused.
                if (event.x >= 350 && event.x <= 445 && event.y >= 70
                        && event.y <= 115) {
                    state = GameState.Running;
                }
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // Only the background is drawn in both states.
        g.drawPixmap(Assets.turnsbg, 0, 0);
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
