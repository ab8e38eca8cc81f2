/*
 * Feeds data messages straight into the messaging service and reads back what the notification
 * manager received. It also checks that a refreshed token is saved and then taken up when Home
 * starts. Every notification is looked up under tag null and id 0, and the count stays at one, so
 * each new one replaces the last.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.zalrano.ffbillionaire.services.FirebaseMessagingSer;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushTest extends AppTest {
    /**
     * Result payload with the market type left as %s: "m" gives a main-market text, and "s" gives
     * a Starline text that adds Bazi and the rec_no draw.
     */
    private static final String RESULT = "{\"content\":{\"name\":\"Kalyan\",\"m_type\":\"%s\",\"result\":\"123-4\",\"rec_no\":\"1\"}}";

    /** The one notification shown: its text and the screen its tap opens. */
    private static void assertShown(ShadowNotificationManager manager, String text, Class<?> screen) {
        assertEquals(1, manager.size());
        // getNotification(null, 0) finds the notification posted with no tag and id 0.
        Notification shown = manager.getNotification(null, 0);
        assertEquals(text, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read from the saved intent inside the PendingIntent.
        assertEquals(screen.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessagesBecomeNotifications() {
        FirebaseMessagingSer service = Robolectric.buildService(FirebaseMessagingSer.class).create().get();
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Map<String, String> notice = Map.of("title", "FF", "type", "notification", "body", "{\"content\":\"Hello\"}");
        // Without the permission nothing is posted.
        service.onMessageReceived(new RemoteMessage(notice));
        assertEquals(0, manager.size());
        // Granting POST_NOTIFICATIONS lets the following messages post.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        service.onMessageReceived(new RemoteMessage(Map.of("type", "result", "body", String.format(RESULT, "m"))));
        assertShown(manager, "Kalyan 123-4", HomeActivity.class);
        service.onMessageReceived(new RemoteMessage(Map.of("type", "result", "body", String.format(RESULT, "s"))));
        assertShown(manager, "Kalyan Bazi 1 - 123-4", HomeActivity.class);
        service.onMessageReceived(new RemoteMessage(notice));
        assertShown(manager, "Hello", NotificationsActivity.class);
        // A message with no type falls back to opening Home.
        service.onMessageReceived(new RemoteMessage(Map.of("body", "{\"content\":\"No type\"}")));
        assertShown(manager, "No type", HomeActivity.class);
    }

    @Test
    public void newTokenIsUploadedByTheNextHomeStart() throws Exception {
        Robolectric.buildService(FirebaseMessagingSer.class).create().get().onNewToken("tok-1");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("tok-1", prefs.getString("fcm_token", null));
        logIn("9000000004");
        open(HomeActivity.class);
        // Once Home has started with a user logged in, fcm_token2 takes the stored token; the wait
        // ends when the two match.
        waitFor(() -> "tok-1".equals(prefs.getString("fcm_token2", null)));
    }
}
