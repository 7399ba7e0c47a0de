/*
 * Plain concatenation with no separator added: join("a", "/b.webp") gives "a/b.webp", so the file
 * part must bring its own leading slash.
 */
package paths;

/**
 * Builds asset paths inside a watch-face folder.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Appends a file part such as "/dragon_bg.webp" to a folder path.
     */
    public static String join(String folder, String file) {
        return folder + file;
    }
}
