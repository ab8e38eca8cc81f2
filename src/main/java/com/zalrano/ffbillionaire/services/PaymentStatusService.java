package com.zalrano.ffbillionaire.services;

import notifications.NotificationBuilder;

import channels.NotificationChannelUtil;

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

/**
 * Foreground service that polls the payment status of orderId at 1 s and 5 s, with a timeout task
 * after 7 minutes.
 */
public class PaymentStatusService extends Service {
    public String orderId;
    public Handler handler;
    public long startTime;
    /**
     * 7 * 60 * 1000 = 420000 ms.
     */
    public final long timeoutMillis = 7 * 60 * 1000;
    public PaymentCheckTask firstCheckTask;
    public PaymentCheckTask secondCheckTask;
    public final PaymentCheckTask timeoutTask;
    public static final int DEFAULT_FLAG = 0;

    public PaymentStatusService() {
        orderId = "";
        timeoutTask = new PaymentCheckTask(this,2);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // All three tasks are posted to this handler, so it must exist before onStartCommand runs.
        this.handler = new Handler();
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationChannel channel = NotificationChannelUtil.createStatusChannel();
            NotificationChannelUtil.configureChannel(channel);
            NotificationChannelUtil.finishChannel(channel);
            ((NotificationManager)getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
        firstCheckTask = new PaymentCheckTask(this, 0);
        secondCheckTask = new PaymentCheckTask(this, 1);
    }

    /**
     * Removes every queued check before stopping so none runs after the service is gone; removing
     * a task never posted has no effect.
     */
    public void stopTracking()
    {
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
            // Overwritten on every start command, including the stop action, and null when the
            // extra is missing.
            orderId = intent.getStringExtra("order_id");
            Log.d("bhhh","checking order id " + orderId);

            String action = intent.getAction();
            if ("com.zalrano.ffbillionaireACTION_START_FOREGROUND_SERVICE".equals(action))
            {
                startTime = System.currentTimeMillis();
                NotificationBuilder localBuilder = new NotificationBuilder(this, "com.zalrano.ffbillionairestatus_service_channel");

                Notification localNotification = localBuilder.notification;
                localNotification.icon = R.drawable.ic_notification;
                localBuilder.contentTitle = NotificationBuilder.limitLength("UPI Payment Service");
                localBuilder.contentText = NotificationBuilder.limitLength("Running...");
                localBuilder.priority = -1;
                localBuilder.setSound(null);
                localBuilder.notification.vibrate = new long[] { 0L };
                startForeground(1, localBuilder.build());
                // Each start action queues a new set of checks; ones already queued from an
                // earlier start stay queued.
                this.handler.postDelayed(this.firstCheckTask, 1000L);
                this.handler.postDelayed(this.secondCheckTask, 5000L);
                this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
            }
            else if ("com.zalrano.ffbillionaireACTION_STOP_FOREGROUND_SERVICE".equals(action))
            {
                stopTracking();
            }
        }
        // 1 is START_STICKY: after being killed the service may restart with a null intent, which
        // the check above tolerates.
        return 1;
    }
}
