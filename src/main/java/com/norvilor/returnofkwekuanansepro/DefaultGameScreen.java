package com.norvilor.returnofkwekuanansepro;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.AndroidGame;

public class DefaultGameScreen extends AndroidGame implements LinkListener, ToAnanseScreen.VibrateListener
{
    /**
     * The AndroidGame host always starts at LoadingScreen.
     */
    @Override
    public Screen getStartScreen()
    {
        return new LoadingScreen(this);
    }

    /**
     * Opens the store's page of the maker's apps.
     */
    @Override
    public void moreApps()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:norvilor")));
    }

    @Override
    public void vibrate()
    {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    // Stand-in for the ad service, which is not part of this game: no ad is shown.
    @Override
    public void showInterstitial()
    {
    }

    @Override
    public void pauseAdView()
    {
    }

    @Override
    public void resumeAdView()
    {
    }
}
