package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Game;

/**
 * A still image. It works as AnanseSpearedScreen does: any touch release goes to WebWahalaScreen,
 * with a click if sound is on. Only the picture differs.
 */
public class AnanseBittenScreen extends AnanseSpearedScreen {

    public AnanseBittenScreen(Game game) {
        super(game);
    }

    @Override
    public void present(float deltaTime) {
        game.getGraphics().drawPixmap(Assets.anansebitten, 0, 0);
    }
}
