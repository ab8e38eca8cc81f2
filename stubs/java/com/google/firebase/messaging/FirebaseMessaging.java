/*
 * A plain stand-in for Firebase Cloud Messaging's FirebaseMessaging (Firebase is not served here).
 * It talks to no server, so no token or message ever arrives from Google; the app's messaging
 * service code runs only when something calls it.
 */
package com.google.firebase.messaging;

/**
 * The process-wide messaging entry point. It holds no state.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /**
     * Unlike Firebase's getInstance, this needs no initialised FirebaseApp.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
