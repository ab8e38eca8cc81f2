// Stand-in for a settings holder: a map of named values.
package app.settings;

import java.util.Map;

public final class Settings {
    public final Map<String, Object> values;

    public Settings(Map<String, Object> values) {
        this.values = values;
    }
}
