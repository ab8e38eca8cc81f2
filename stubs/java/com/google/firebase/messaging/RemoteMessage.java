/*
 * A plain stand-in for Firebase Cloud Messaging's RemoteMessage (Firebase is not served here). No
 * message ever arrives from Google: a caller builds one from a map of data keys and hands it to
 * the app's FirebaseMessagingService.onMessageReceived itself.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * One data message: its key/value payload.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // The map comes back as given, whereas Firebase's getData leaves out its reserved keys.
        return data;
    }
}
