package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

import java.util.List;

/**
 * A still image. Any touch release goes to WebWahalaScreen, with a click if sound is on.
 */
public class AnanseBittenScreen extends Screen {
    enum GameState {
        Running, Paused 
    }

    GameState state = GameState.Running;

    public AnanseBittenScreen(Game game) {
        super(game, 0);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput()
                .getTouchEvents();
        if (state == GameState.Running)
            updateRunning(touchEvents);
    }

    private void updateRunning(List<Input.TouchEvent> events) {
        int len = events.size();
        Input.TouchEvent event = null;
        for (int i = 0; i < len; i++) {
            try {
                event = events.get(i);
            } catch (Exception e) {

            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {

                if (Settings.soundEnabled)
                    Assets.click.play(1);

                game.setScreen(new WebWahalaScreen(game));
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.anansebitten, 0, 0);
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
