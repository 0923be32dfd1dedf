/*
 * Restarts MyService on every broadcast this receiver gets, but only while AppHelper.isRunning is
 * set; the intent's action and extras are not read.
 */
package com.ralvadex.seeuchat.util.agora.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvadex.seeuchat.util.agora.MyService;

import app.util2.AppHelper;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppHelper.isRunning) {
            context.startService(new Intent(context, MyService.class));
        }
    }
}
