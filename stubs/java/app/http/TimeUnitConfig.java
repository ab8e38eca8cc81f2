// Stand-in for a time-unit holder: the unit a timeout is counted in.
package app.http;

import java.util.concurrent.TimeUnit;

public final class TimeUnitConfig {
    public final TimeUnit unit;

    public TimeUnitConfig(TimeUnit unit) {
        this.unit = unit;
    }
}
