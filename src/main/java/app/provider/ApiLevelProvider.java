package app.provider;

import android.os.Build;

import java.util.Random;

import java.util.concurrent.ThreadLocalRandom;

public class ApiLevelProvider {
    public final Random createSystemInfo() {
        // A plain Random is only used when a level below 34 is known
        Integer apiLevel = Build.VERSION.SDK_INT;
        // A null level also falls to ThreadLocalRandom, so 33 gives a new Random while 34 or an
        // unknown level gives ThreadLocalRandom.current().
        return apiLevel != null && apiLevel < 34 ? new Random() : ThreadLocalRandom.current();
    }
}
