/*
 * Shows one full-screen picture until any finger is lifted. That release plays a click when sound
 * is on and switches to WebWahalaScreen. A hand frame counter also cycles every 0.2 s while the
 * screen is running.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class AnanseSpearedScreen extends Screen {
    /**
     * Only Running is ever assigned here, so updateRunning runs every frame.
     */
    enum GameState {
        Running, Paused 
    }

    static final float HAND_TICK_INITIAL = 0.2f;
    static float handTick = HAND_TICK_INITIAL;

    private int index = 0;

    float tickTime = 0;
    private int handCurrentFrame = 0;
    /**
     * Number of hand frames the counter cycles through, so it alternates between 0 and 1.
     */
    private final int HAND_CMNS = 2;
    GameState state = GameState.Running;

    public AnanseSpearedScreen(Game game) {
        super(game, 0);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput()
                .getTouchEvents();
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
    }

    private void updateRunning(List<Input.TouchEvent> events, float deltaTime) {
        int len = events.size();
        Input.TouchEvent event = null;
        for (int i = 0; i < len; i++) {
            try {
                event = events.get(i);
            } catch (Exception e) {

            }
            // The first release anywhere ends the screen, and the return skips the animation step
            // after setScreen.
            if (event.type == Input.TouchEvent.TOUCH_UP) {

                if (Settings.soundEnabled)
                    Assets.click.play(1);

                game.setScreen(new WebWahalaScreen(game));
                return;
            }
        }

        tickTime += deltaTime;
        // Catches up in whole 0.2 s steps. Example: with deltaTime at 0.5 and an empty
        // accumulator, two steps run and 0.1 is kept.
        while (tickTime > handTick) {
            tickTime -= handTick;
            handCurrentFrame++;
            handCurrentFrame %= HAND_CMNS;

        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // Drawn at the origin each frame, covering whatever was drawn before.
        g.drawPixmap(Assets.anansespeared, 0, 0);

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
