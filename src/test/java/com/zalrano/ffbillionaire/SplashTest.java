/*
 * Launches the app from its launcher intent and walks the splash flow: the permission request, the
 * version check, and the hand-off to Login or Home depending on whether a user is stored. The
 * permission screen is only recorded, so answers are fed back by hand, and dialogs are taken from
 * the latest one shown. Registration and the login form's local checks are tested here too, with
 * pointAt making the server fail.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

public class SplashTest extends AppTest {
    /** Launches the app as the launcher does and lets the 2 s splash delay pass until it asks for permissions. */
    private SplashActivity launch() {
        // The launcher intent starts the same activity the device launcher would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // The system's permission screen, answered by the tests as the system would.
        assertNull(shadowOf(app).getNextStartedActivity().getComponent());
        return splash;
    }

    private static void answer(SplashActivity splash, int result) {
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission gets the same result: 0 grants and -1 denies, the values of
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static AlertDialog dialog() {
        // Both conditions are needed because the latest dialog may be a progress dialog or one
        // already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void freshStartChecksVersionAndLandsOnLogin() {
        SplashActivity splash = launch();
        answer(splash, 0);
        waitFor(splash::isFinishing);
        follow(LoginActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String base = server.baseUrl();
        // The splash has saved the banner list, marquee and payment QR from the server into prefs
        // for later screens.
        assertEquals(base + "banner1.png," + base + "banner2.png", prefs.getString("main_banner", null));
        assertTrue(prefs.getString("banner_marque", "").startsWith("Welcome to FF Billionaire"));
        assertEquals(base + "qr.png", prefs.getString("payment_qr", null));
    }

    @Test
    public void storedUserLandsOnHome() throws Exception {
        logIn("9000000001");
        SplashActivity splash = launch();
        answer(splash, 0);
        waitFor(splash::isFinishing);
        follow(HomeActivity.class);
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensTheSite() {
        // A server version newer than the app's makes the splash show the update dialog instead of
        // moving on.
        server.appVersion = "2.0";
        SplashActivity splash = launch();
        answer(splash, 0);
        AlertDialog update = dialog();
        assertEquals("A New Update is Available", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !update.isShowing());
        Intent site = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://game-site.example/", site.getDataString());
        // Only the site is opened; the splash neither starts another screen nor finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void deniedPermissionShowsRetryDialogThatAsksAgain() {
        SplashActivity splash = launch();
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        answer(splash, -1);
        assertEquals("Permission Denied", toast());
        AlertDialog retry = dialog();
        assertEquals("You need to allow access permissions", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing by identity detects a fresh request even though it asks for the same
        // permissions.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != first);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());
    }

    /**
     * Opens registration through the Login screen's link, fills all four fields and submits.
     */
    private RegisterActivity register(String name, String mobile, String password, String confirmation) {
        LoginActivity login = open(LoginActivity.class);
        login.registerLink.performClick();
        RegisterActivity register = follow(RegisterActivity.class);
        ((TextView) register.findViewById(R.id.name_input)).setText(name);
        ((TextView) register.findViewById(R.id.mobile_input)).setText(mobile);
        ((TextView) register.findViewById(R.id.password_input)).setText(password);
        ((TextView) register.findViewById(R.id.confirm_password_input)).setText(confirmation);
        register.findViewById(R.id.register_button).performClick();
        return register;
    }

    @Test
    public void registerLandsOnHomeWithTheUserStored() {
        RegisterActivity register = register("New Player", "9000000002", "pass12", "pass12");
        waitFor(register::isFinishing);
        follow(HomeActivity.class);
        // A successful registration stores the login id, name, mobile and API token, just as a
        // login does.
        assertTrue(AppConfig.getLoginId(app).length() > 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("New Player", prefs.getString("username", null));
        assertEquals("9000000002", prefs.getString("mobile", null));
        assertTrue(prefs.getString("api_token", "").length() > 0);
    }

    @Test
    public void registerRefusesMismatchAndDuplicateMobile() {
        RegisterActivity mismatch = register("New Player", "9000000003", "pass12", "pass13");
        assertEquals("Confirm password does not match", toast());
        // The mismatch is caught before any request, so the progress dialog is never created.
        assertNull(mismatch.progressDialog);
        RegisterActivity duplicate = register("Other", "9999999999", "pass12", "pass12");
        waitFor(() -> "Mobile number already registered".equals(toast()));
        assertFalse(duplicate.isFinishing());
        pointAt(server.baseUrl() + "gone/"); // every call answers 404
        RegisterActivity failed = register("Other", "9000000005", "pass12", "pass12");
        // The failed request must still close its dialog, show "Try again" and store no login id.
        waitFor(() -> !failed.progressDialog.isShowing());
        assertEquals("Try again", toast());
        assertEquals("", AppConfig.getLoginId(app));
    }

    @Test
    public void loginRefusesNineDigitMobile() {
        LoginActivity login = open(LoginActivity.class);
        login.mobileInput.setText("999999999");
        login.passwordInput.setText("123456");
        login.loginButton.performClick();
        // Nine digits fail the 10-digit check at once, with no request made.
        assertEquals("Please enter 10 digit mobile number", toast());
        // The request path is the only one that opens the progress dialog.
        assertNull(login.progressDialog);
    }
}
