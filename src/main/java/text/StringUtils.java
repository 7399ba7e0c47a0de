package text;

import java.util.Objects;

/**
 * Null-safe text checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEqual(String first, String second) {
        return Objects.equals(first, second);
    }

    public static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
