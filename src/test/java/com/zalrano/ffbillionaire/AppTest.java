package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;


import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import server.GameServer;
import settings.AppSettings;

/**
 * Runs the app against a fresh stand-in game server on a free loopback port, the way the start
 * does: the "base_url" setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameServer server;
    protected FFBilliniorApp app;

    @Before
    public void startServer() {
        // Port 0 picks a free port, so tests never collide on one.
        server = GameServer.start(0);
        app = (FFBilliniorApp) RuntimeEnvironment.getApplication();
        pointAt(server.baseUrl());
        // Statics outlive one test in the same class loader.
        AppConfig.points = 0;
        AppConfig.contact = AppConfig.whatsapp = "";
        AppSettings.bidList = null;
    }

    /** Sets the "base_url" setting; a new Retrofit picks it up, as after a login. */
    protected void pointAt(String url) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("base_url", url).commit();
        // Clearing the cached service makes the next createApi build a client with the new URL.
        FFBilliniorApp.apiService = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run (and its clock move) until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // This is a wall-clock limit of 10 s, separate from the looper's own clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the looper clock so posted tasks, like PaymentCheckTask's 5 s retry, can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen the app asked for last, as Android would. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The test fails unless the next started screen is the one expected.
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a user on the server and stores the login as LoginActivity does. */
    protected String logIn(String mobile) throws Exception {
        String body = post("api/registeruser", "name=Tester&mobile=" + mobile + "&pwd=secret", "");
        // If the body has no api_token, replaceAll finds no match and returns the whole body
        // unchanged.
        String token = body.replaceAll(".*\"api_token\":\"([^\"]*)\".*", "$1");
        String id = body.replaceAll(".*\"id\":\"([^\"]*)\".*", "$1");
        AppConfig.saveUser(app, id, "Tester", "", mobile);
        // The token is stored where AppConfig.apiToken reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api_token", token).commit();
        return token;
    }

    /** A form POST straight to the server, as another client (or the payment page) would send. */
    protected String post(String path, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A non-2xx answer makes getInputStream throw an IOException, so the test fails there.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
