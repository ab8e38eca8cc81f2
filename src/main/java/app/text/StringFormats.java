/*
 * Joins a prefix and an int by plain concatenation, so format("Rs ", 5) gives "Rs 5".
 */
package app.text;

public final class StringFormats {
    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
