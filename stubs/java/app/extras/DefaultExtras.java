// Stand-in for lifecycle's CreationExtras.Empty: extras with no entries.
package app.extras;

public final class DefaultExtras extends Extras {
    public static final DefaultExtras instance = new DefaultExtras();
}
