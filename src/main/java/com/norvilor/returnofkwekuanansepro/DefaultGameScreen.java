package com.norvilor.returnofkwekuanansepro;

import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.AndroidGame;

public class DefaultGameScreen extends AndroidGame 
{
    /**
     * The AndroidGame host always starts at LoadingScreen.
     */
    @Override
    public Screen getStartScreen()
    {
        return new LoadingScreen(this);
    }
}
