/*
 * Replays one launch without a device: it keeps advancing the main looper clock, grants each new
 * permission request, and follows every explicit activity start by building that screen in turn,
 * so the variable screen always holds the latest one. When nothing new happens for a while, it
 * dumps that screen's visible texts and renders its view tree to a PNG.
 */
package com.zalrano.ffbillionaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.GameServer;

/**
 * The README's start command, not part of the tests: starts the stand-in game server, points the
 * app at it, launches the app through its launcher intent, lets time run until the screen
 * settles, then prints the texts on that screen and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl reports the one chosen.
        GameServer server = GameServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The URL must be stored before launch so the first API built by the app already reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("base_url", server.baseUrl()).commit();
        // The launcher activity is resolved from the manifest instead of being named, so this
        // follows whatever the app declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // Holds the last request already answered, so the same request is not granted again on
        // every pass.
        Object answered = null;
        // Time runs in steps until nothing new has happened for two seconds.
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives network callbacks on other threads time to land between clock
            // steps.
            Thread.sleep(20);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null && request != answered) {
                // The user allows what the app asks for.
                answered = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A zeroed results array means every permission is reported as PERMISSION_GRANTED,
                // whose value is 0.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                // Any new event resets the count, so the two quiet seconds start over.
                quiet = 0;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // The permission dialog is the system's screen, answered above.
            if (next != null && next.getComponent() != null) {
                name = next.getComponent().getClassName();
                // The new screen replaces the old one in screen; the old activity is left as it
                // is.
                screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
                quiet = 0;
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + name);
        printTexts(root);
        // Math.max keeps both sizes at least 1, since createBitmap throws on a zero width or
        // height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; if not, FileOutputStream throws and the server
        // is not stopped.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first, skipping any view that is not visible along with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view's text wins over its hint; a hint is printed in brackets only when the text is
        // empty, and a view with neither prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
