/*
 * Foreground service that keeps a low-importance notification showing. While AppHelper.isRunning
 * is set, each start request schedules an immediate alarm that broadcasts to MyReceiver. It shares
 * state only through AppHelper's static flags: it reads isRunning to decide whether to keep going
 * and writes isPaused from whether the app is active.
 */
package com.ralvadex.seeuchat.util.agora;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.util.agora.receiver.MyReceiver;

import app.util2.AppHelper;

public class MyService extends Service {
    public AlarmManager alarmManager;
    public Context context;
    public  boolean isActive(){
        return AppHelper.isServiceAppActive(context);
    }
    public PendingIntent activityIntent;
    public Intent mainIntent;
    public final void initPendingIntent(){
        if (isActive())mainIntent = new Intent(context, MainActivity.class);else mainIntent = new Intent(context, MainActivity.class);
        // FLAG_UPDATE_CURRENT makes a repeated call reuse the existing PendingIntent with request
        // code 0 and update its extras.
        activityIntent = PendingIntent.getActivity(context,0, mainIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        AppHelper.isPaused = isActive();
    }
    public final void refreshState(){
        isActive();
        AppHelper.isPaused = isActive();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // From Android 8 a notification must name a channel, so the channel is created before the
        // notification that startForeground shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_service", "MyService", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(context, "my_service")
                    .setSmallIcon(getApplicationInfo().icon)
                    .build();
            startForeground(1, notification);
        }
        initPendingIntent();
    }

    @Override
    public void onDestroy() {
        // With the flag cleared, a later onStartCommand stops the service instead of scheduling an
        // alarm.
        AppHelper.isRunning = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppHelper.isRunning) {
            // Fire a broadcast to MyReceiver right away
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Adding 0 sets the trigger to the current time, so the alarm fires as soon as the
            // system delivers it, waking the device if needed.
            long triggerAtTime = SystemClock.elapsedRealtime() +0;
            Intent i = new Intent(context, MyReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);


            refreshState();
        }else {
            stopForeground(true);
            // stopForeground comes before stopSelf, so the notification is removed as the service
            // ends.
            stopSelf();
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless a
        // new start is requested.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        return null;
    }

}
