package app.result;

import java.util.function.Supplier;

import java.util.concurrent.ThreadLocalRandom;

public final class ProcessIdProvider implements Supplier {
    public static final ProcessIdProvider instance = new ProcessIdProvider();

    @Override
    public final Object get() {
        // Offsets the shared value by 65536, so a value of 3 yields 65539.
        return ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE - 65536 + 1) + 65536;
    }
}
