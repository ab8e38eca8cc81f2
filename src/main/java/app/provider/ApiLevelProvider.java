package app.provider;

import android.os.Build;

import java.util.Random;

import java.util.concurrent.ThreadLocalRandom;

public class ApiLevelProvider {
    public final Random createRandom() {
        // Below API 34 a plain Random; from 34 on, ThreadLocalRandom.current().
        return Build.VERSION.SDK_INT < 34 ? new Random() : ThreadLocalRandom.current();
    }
}
