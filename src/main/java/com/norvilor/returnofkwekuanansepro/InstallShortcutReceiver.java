/*
 * A broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.norvilor.returnofkwekuanansepro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context c, Intent i) { 
    } 
}
