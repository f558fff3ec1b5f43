/*
 * Help screen that loops the flute while shown. A finger release in the large box x 50 to 400, y
 * 100 to 600 stops the flute, plays a click when sound is on and opens LevelTwoEmptyScreen.
 * present draws a still background with two characters and, while running, a blinking hand plus
 * the accel image. Pausing also saves Settings through the file I/O.
 */
package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

public class GyeNyameHelpScreen extends Screen {
    /**
     * Hand frames swap every 0.2 s; tick is declared but not read in this class.
     */
    static final float HAND_TICK_INITIAL = 0.2f;
static final float TICK_INITIAL = 0.25f;

    float tickTime = 0;
    private int handCurrentFrame = 0;
    static float handTick = HAND_TICK_INITIAL;
    static float tick = TICK_INITIAL;
    enum GameState {
        Running, Paused
    }
    GameState state = GameState.Running;
    public GyeNyameHelpScreen(Game game) {
        super(game, 0);
        if (Settings.soundEnabled) {
           
            Assets.flute.play();
            Assets.flute.setLooping(true);

        }
        
        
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

            if (event.type == Input.TouchEvent.TOUCH_UP) {

                // A release outside this box does nothing.
                if (event.x >= 50 && event.x <= 400 && event.y >= 100
                        && event.y <= 600) {
                    game.setScreen(new LevelTwoEmptyScreen(game));
                    // The flute is stopped even when sound is off, so it never keeps playing into
                    // the next screen.
                    Assets.flute.stop();

                    if (Settings.soundEnabled)
                        Assets.click.play(1);

                }
            }

        }

        // Alternates handCurrentFrame between 0 and 1 in 0.2 s steps, carrying leftover time into
        // the next frame.
        tickTime += deltaTime;
        while (tickTime > handTick) {
            tickTime -= handTick;
            handCurrentFrame++;
            handCurrentFrame %= 2;

        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.gyenyamehelp, 0, 0);
        // Both characters are drawn from source (0, 0), so they always show their first frame.
        g.drawPixmap(Assets.spiderRight, 0f, 605f, 0, 0, 120, 140);
        g.drawPixmap(Assets.kofileft, 390f, 605f, 0, 0, 110, 180);

        if (state == GameState.Running) {

            // Hand frames are 80 px wide, so frame 0 or 1 reads source x 0 or 80.
            int srcX = handCurrentFrame * 80;

            g.drawPixmap(Assets.handright, 200f, 430f, srcX, 0, 80, 40);

            g.drawPixmap(Assets.accel, 200, 490); }

    }

    @Override
    public void pause() {


        if (Settings.soundEnabled) {

            Assets.flute.pause();
        }
        // Settings are written on every pause, whether sound is on or off.
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
        if (Settings.soundEnabled) {

            Assets.flute.play();
            Assets.flute.setLooping(true);

        }

    }

    @Override
    public void dispose() {

        if (Settings.soundEnabled) {

            Assets.flute.stop();
        }
    }
}
