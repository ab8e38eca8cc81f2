/*
 * Runs a foreground service that follows one payment order. A start action records the order id
 * and start time, shows a silent low-priority ongoing notification, and queues three
 * PaymentCheckTask runnables on the Handler at 1 s, 5 s and after the timeout. A stop action, or a
 * call to stopTracking, clears the tracking flag, removes all three callbacks and stops the
 * service. The tasks receive this service, so they share orderId, startTime and tracking with it.
 */
package com.zalrano.ffbillionaire.services;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.zalrano.ffbillionaire.R;

import payment.PaymentCheckTask;

public class PaymentStatusService extends Service {
    public String orderId;
    public Handler handler;
    public long startTime;
    /**
     * True from a start action until stopTracking, so a check answered after that is dropped.
     */
    public boolean tracking;
    /**
     * 7 × 60 × 1000 = 420000 ms, the delay before timeoutTask runs.
     */
    public final long timeoutMillis = 7 * 60 * 1000;
    public PaymentCheckTask firstCheckTask;
    public PaymentCheckTask secondCheckTask;
    public final PaymentCheckTask timeoutTask;
    public static final int DEFAULT_FLAG = 0;

    public PaymentStatusService() {
        orderId = "";
        // Built in the constructor, unlike the other two tasks, and told apart from them by the
        // index 2.
        timeoutTask = new PaymentCheckTask(this,2);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Created on the thread that runs onCreate (the main thread), so all three posted tasks
        // run there.
        this.handler = new Handler();
        if (Build.VERSION.SDK_INT >= 26)
        {
            // This id must match the one the foreground notification's builder uses in
            // onStartCommand.
            NotificationChannel channel = new NotificationChannel("com.zalrano.ffbillionairestatus_service_channel", "Payment status", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            ((NotificationManager)getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
        firstCheckTask = new PaymentCheckTask(this, 0);
        secondCheckTask = new PaymentCheckTask(this, 1);
    }

    public void stopTracking()
    {
        this.tracking = false;
        // Removing the pending callbacks before stopSelf keeps a queued check from running once
        // the service has stopped.
        this.handler.removeCallbacks(this.firstCheckTask);
        this.handler.removeCallbacks(this.secondCheckTask);
        this.handler.removeCallbacks(this.timeoutTask);


        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
        {
            // Read for every intent, the stop action included; it is null when the extra is
            // absent.
            orderId = intent.getStringExtra("order_id");
            Log.d("bhhh","checking order id " + orderId);

            String action = intent.getAction();
            if ("com.zalrano.ffbillionaireACTION_START_FOREGROUND_SERVICE".equals(action))
            {
                startTime = System.currentTimeMillis();
                tracking = true;
                NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(this, "com.zalrano.ffbillionairestatus_service_channel");

                localBuilder.setSmallIcon(R.drawable.ic_notification);
                localBuilder.setContentTitle("UPI Payment Service");
                localBuilder.setContentText("Running...");
                localBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                localBuilder.setSound(null);
                localBuilder.setVibrate(new long[] { 0L });
                // A service started with startForegroundService must call startForeground
                // promptly, or the system ends it.
                startForeground(1, localBuilder.build());
                this.handler.postDelayed(this.firstCheckTask, 1000L);
                this.handler.postDelayed(this.secondCheckTask, 5000L);
                this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
            }
            else if ("com.zalrano.ffbillionaireACTION_STOP_FOREGROUND_SERVICE".equals(action))
            {
                stopTracking();
            }
        }
        // 1 is START_STICKY: after a kill the system may restart the service with a null intent,
        // which the check above handles.
        return 1;
    }
}
