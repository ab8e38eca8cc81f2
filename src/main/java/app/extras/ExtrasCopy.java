/*
 * Copies every map entry of a given Extras into a new Extras; the int constructor ignores its
 * argument and copies DefaultExtras.instance instead.
 */
package app.extras;

import runtime.NullChecks;

public final class ExtrasCopy extends Extras {
    public ExtrasCopy(int i) {
        this(DefaultExtras.instance);
    }

    public ExtrasCopy(Extras initialExtras) {
        NullChecks.checkParameterNotNull(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }
}
