package com.zalrano.ffbillionaire.services;

import notifications.ChannelRegistrar;
import notifications.NotifyTask;
import notifications.SideChannelClient;
import notifications.NotificationHelper;
import notifications.NotificationBuilder;

import executor.TaskExecutor;

import tasks.TaskExecutors;
import tasks.TaskWrapper;
import tasks.TopicStore;

import messaging.RemoteMessage;

import json.JsonObject;

import channels.NotificationChannelUtil;

import content.PermissionChecker;

import callback.TokenRequest;

import app.AppContextHolder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalrano.ffbillionaire.HomeActivity;
import com.zalrano.ffbillionaire.NotificationsActivity;
import com.zalrano.ffbillionaire.R;
import com.bumptech.glide.JsonParser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives FCM token refreshes and data messages, and turns each message into one notification
 * posted on channelId.
 */
public class FirebaseMessagingSer extends FirebaseMessagingService {
    public String messageBody,notificationType;
    public final String channelId = "my_channel_id_01";


    @Override
    public void onNewToken(String s) {
        Log.d("Token","******************************* "+s+" ******************************");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token", s);
        // commit() writes synchronously, so the token is on disk under "fcm_token" before the
        // subscriber task is touched.
        editor.commit();

        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppContextHolder.getDefault());
        }
        // queue a continuation on the messaging task and run it if that task is already done
        TopicStore subscriberTask = messaging.subscriberTask;
        TaskExecutor executor = TaskExecutors.DEFAULT;
        TopicStore resultTask = new TopicStore();
        TaskWrapper listener = new TaskWrapper(executor, new TokenRequest(2), resultTask);
        subscriberTask.listeners.add(listener);
        subscriberTask.notifyIfComplete();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All three fields are null when absent from the payload; the code below expects "type"
        // and a JSON "body" to be present.
        String titleText = remoteMessage.getData().getOrDefault("title", null);
        messageBody = remoteMessage.getData().getOrDefault("body", null);
        notificationType = remoteMessage.getData().getOrDefault("type",null);
        Log.d("Satta",remoteMessage.getData().toString());
        Log.d("Satta","*************************** "+notificationType+" **********************************");
        Intent intent = null;


        // A "result" body has an object under "content". Example: name "X", result "12" gives "X
        // 12" when m_type is "m", otherwise with rec_no "3" gives "X Bazi 3 - 12".
        if (notificationType.equals("result")){
            JsonObject obj = JsonParser.parse(messageBody).asObject();
            JsonObject json = obj.get("content").asObject();
            String title = json.get("name").asString();
            String m_type = json.get("m_type").asString();
            String message = "";
            if (m_type.equals("m")){
                message = title+" "+json.get("result").asString();
            }
            else {
                message = title+" "+"Bazi "+json.get("rec_no").asString()+" - "+json.get("result").asString();
            }
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelId);
            notificationBuilder.contentText = NotificationBuilder.limitLength(message);
            showNotification(notificationIntent,notificationBuilder);
        }

        else {
            // "notification" opens NotificationsActivity and any other type opens HomeActivity;
            // here "content" must be a plain string, not an object.
            if (notificationType.equals("notification")) {
                intent = new Intent(this, NotificationsActivity.class);
            } else {
                intent = new Intent(this, com.zalrano.ffbillionaire.HomeActivity.class);
            }

            JsonObject json = JsonParser.parse(messageBody).asObject();
            NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelId);
            notificationBuilder.contentText = NotificationBuilder.limitLength(json.get("content").asString());
            showNotification(intent,notificationBuilder);

        }

    }

    public void showNotification(Intent intent,NotificationBuilder notificationBuilder){
        Context context = getApplicationContext();
        NotificationHelper notificationHelper = new NotificationHelper(context);
        int flag = 0;
        Intent notificationIntent = intent; //click action
        // If the target activity is already in the task, the activities above it are cleared
        // instead of stacking a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_MUTABLE);
        notificationBuilder.notification.icon = R.drawable.ic_notification;
        notificationBuilder.visibility = 1;
        notificationBuilder.contentIntent = resultIntent;
        notificationBuilder.setAutoCancel(true);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        // From API 26 the channel's sound, not the builder's, is what plays, so the same URI is
        // set on the channel too.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelUtil.prepare();
            NotificationChannel channel = NotificationChannelUtil.createChannel(channelId);


            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(defaultSoundUri, audioAttributes);

            if (Build.VERSION.SDK_INT >= 26) {
                ChannelRegistrar.register(notificationHelper.manager, channel);
            }
        }

        // Any result other than 0 (granted) returns without posting, though the channel has
        // already been registered.
        if (PermissionChecker.checkPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }

        Notification notif = notificationBuilder.build();
        // Every notification uses id 0 with a null tag, so each new message replaces the previous
        // one.
        int status = flag;
        BaseBundle baseBundle = notif.extras;
        // When the extras ask for the side channel, the notification goes to one lazily created
        // SideChannelClient, and any copy posted with the same id is cancelled.
        if (baseBundle != null && baseBundle.getBoolean("android.support.useSideChannel")) {
            NotifyTask notifyTask = new NotifyTask(context.getPackageName(), notif);
            synchronized (NotificationHelper.lock) {
                if (NotificationHelper.sideChannel == null) {
                    NotificationHelper.sideChannel = new SideChannelClient(context.getApplicationContext());
                }
                NotificationHelper.sideChannel.handler.obtainMessage(0, notifyTask).sendToTarget();
            }
            notificationHelper.manager.cancel(null, status);
        } else {
            notificationHelper.manager.notify(null, status, notif);
        }

    }
}
