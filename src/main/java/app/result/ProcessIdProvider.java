/*
 * Supplies boxed random ints through one shared instance; the bound stays below Integer.MAX_VALUE
 * and is exclusive, so adding 65536 reaches exactly MAX_VALUE without overflow.
 */
package app.result;

import java.util.function.Supplier;

import java.util.concurrent.ThreadLocalRandom;

public final class ProcessIdProvider implements Supplier {
    public static final ProcessIdProvider instance = new ProcessIdProvider();

    @Override
    public final Object get() {
        // A random id from 65536 up to Integer.MAX_VALUE.
        return ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE - 65536 + 1) + 65536;
    }
}
