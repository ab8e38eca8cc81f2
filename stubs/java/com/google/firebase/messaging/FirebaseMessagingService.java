/*
 * A plain stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served
 * here). No token or message ever arrives from Google: the app's service code runs only when
 * something calls onNewToken or onMessageReceived itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service. Both callbacks do nothing unless a subclass overrides them.
 */
public class FirebaseMessagingService extends Service {

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    /** Called with one data message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The service is started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        // This gives null, whereas Firebase's own base service returns a binder.
        return null;
    }
}
