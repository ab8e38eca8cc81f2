// Stand-in for Kotlin's Intrinsics.checkNotNullParameter: a null parameter throws a NullPointerException naming it.
package runtime;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            // Kotlin's message also names the method; this one names only the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
