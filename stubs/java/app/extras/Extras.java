// Stand-in for lifecycle's CreationExtras (2.5+, absent from 2.3.1): a map of extra values.
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Extras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
