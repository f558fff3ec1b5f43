package com.norvilor.returnofkwekuanansepro;

/**
 * Host callbacks. LevelScreen casts its Game to this type and calls showInterstitial.
 */
public interface LinkListener {
    
    abstract public void moreApps();
    
    abstract void showInterstitial();
    
    abstract void pauseAdView();
    
    abstract void resumeAdView();
}
