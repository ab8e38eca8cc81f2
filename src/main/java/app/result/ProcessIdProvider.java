package app.result;

import functions.Supplier;

import runtime.SingletonBase;

import system.SystemInfo;

public final class ProcessIdProvider extends SingletonBase implements Supplier {
    public static final ProcessIdProvider instance = new ProcessIdProvider();

    @Override
    public final Object get() {
        // Offsets the shared value by 65536, so a value of 3 yields 65539.
        return SystemInfo.shared.nextValue() + 65536;
    }
}
