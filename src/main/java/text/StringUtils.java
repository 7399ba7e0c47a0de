/*
 * contains returns false for a null text instead of throwing; a null part still throws, as
 * String.contains does.
 */
package text;

/**
 * Null-safe text checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
