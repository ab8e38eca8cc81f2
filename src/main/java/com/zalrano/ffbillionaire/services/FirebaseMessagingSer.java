/*
 * Handles Firebase Cloud Messaging callbacks. onNewToken stores the registration token in default
 * shared preferences, and onMessageReceived turns each data payload into a local notification. The
 * payload's "type" picks the path. "result" builds text from a nested JSON "content" object and
 * opens HomeActivity. "notification" opens NotificationsActivity, and any other type opens
 * HomeActivity; both of these read "content" as a plain string. Every path sets only the text on a
 * builder and passes it, with the tap intent, to showNotification, which adds the icon, sound and
 * channel and then posts it.
 */
package com.zalrano.ffbillionaire.services;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.eclipsesource.json.JsonObject;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.eclipsesource.json.Json;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessagingSer extends FirebaseMessagingService {
    /**
     * Overwritten by every incoming message, so they hold only the latest payload's body and type.
     */
    public String messageBody,notificationType;
    /**
     * The same id is used by the builders and by the channel created in showNotification; on API
     * 26+ a notification posts only to a channel that exists under its id.
     */
    public final String channelId = "my_channel_id_01";


    @Override
    public void onNewToken(String s) {
        Log.d("Token","******************************* "+s+" ******************************");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token", s);
        // commit() writes synchronously, so the token is on disk under "fcm_token" before the
        // messaging instance is fetched.
        editor.commit();

        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Title and body are null when absent from the payload, and a missing "type" reads as "";
        // the code below expects a JSON "body" to be present.
        String titleText = remoteMessage.getData().getOrDefault("title", null);
        messageBody = remoteMessage.getData().getOrDefault("body", null);
        notificationType = remoteMessage.getData().getOrDefault("type","");
        Log.d("Satta",remoteMessage.getData().toString());
        Log.d("Satta","*************************** "+notificationType+" **********************************");
        Intent intent = null;


        // Example: content {"name":"X","m_type":"m","result":"12"} gives "X 12"; any other m_type
        // with "rec_no":"3" gives "X Bazi 3 - 12".
        if (notificationType.equals("result")){
            // The body must parse as a JSON object whose "content" is itself an object; a missing
            // member makes the chained asObject or asString call fail.
            JsonObject obj = Json.parse(messageBody).asObject();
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
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setContentText(message);
            showNotification(notificationIntent,notificationBuilder);
        }

        else {
            if (notificationType.equals("notification")) {
                intent = new Intent(this, NotificationsActivity.class);
            } else {
                intent = new Intent(this, com.zalrano.ffbillionaire.HomeActivity.class);
            }

            // On this path "content" must be a JSON string, not an object as in the "result" path.
            JsonObject json = Json.parse(messageBody).asObject();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setContentText(json.get("content").asString());
            showNotification(intent,notificationBuilder);

        }

    }

    public void showNotification(Intent intent,NotificationCompat.Builder notificationBuilder){
        Context context = getApplicationContext();
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        // Used as the notification id with a null tag, so each new notification replaces the one
        // before it.
        int flag = 0;
        Intent notificationIntent = intent; //click action
        // CLEAR_TOP reuses an existing instance of the target activity and finishes the activities
        // above it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // API 31+ requires an explicit mutability flag on every PendingIntent.
        PendingIntent resultIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_MUTABLE);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setContentIntent(resultIntent);
        notificationBuilder.setAutoCancel(true);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(defaultSoundUri);
        // These defaults apply before API 26; from 26 on, the channel's sound and importance
        // govern instead.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // On API 26+ the system keeps a channel's sound and importance once it is created, so
        // later calls with the same id do not change them.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH);


            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(defaultSoundUri, audioAttributes);

            if (Build.VERSION.SDK_INT >= 26) {
                notificationHelper.createNotificationChannel(channel);
            }
        }

        // Without the runtime notification permission the method returns before posting, though
        // the channel has already been created.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Notification notif = notificationBuilder.build();
        int status = flag;
        notificationHelper.notify(null, status, notif);

    }
}
