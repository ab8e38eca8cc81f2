package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The wallet balance and contact numbers last sent by the server, and the login and FCM values
 * kept in the default preferences.
 */
public final class AppConfig {
    /**
     * PlayActivity copies this into AppSettings.points each time it starts.
     */
    public static int points;
    public static String contact = "";
    public static String whatsapp = "";

    /**
     * Returns an empty string when no value has been stored.
     */
    public static String fcmToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("fcm_token", "");
    }

    /**
     * Returns an empty string before any login has stored a token.
     */
    public static String apiToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("api_token", "");
    }

    // An empty id means nobody is logged in.
    public static String getLoginId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", "");
    }

    // The keys are the ones HomeActivity.logout removes.
    public static void saveUser(Context context, String id, String name, String email, String mobile) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_id", id);
        editor.putString("username", name);
        editor.putString("email", email);
        editor.putString("mobile", mobile);
        // commit writes synchronously, so a getLoginId right after this sees the new id.
        editor.commit();
    }
}
