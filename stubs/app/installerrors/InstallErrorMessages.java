package app.installerrors;

import com.google.android.play.core.install.model.InstallErrorCode;

import java.util.HashMap;

/**
 * Stands in for Play Core's table of install error codes: each error code's constant name, and the
 * anchor of its entry in the InstallErrorCode reference page.
 */
public final class InstallErrorMessages {
    public static final HashMap<Integer, String> ERROR_NAMES = new HashMap<>();
    public static final HashMap<Integer, String> ERROR_ANCHORS = new HashMap<>();

    private static void add(int code, String name) {
        ERROR_NAMES.put(code, name);
        ERROR_ANCHORS.put(code, name);
    }

    static {
        add(InstallErrorCode.ERROR_UNKNOWN, "ERROR_UNKNOWN");
        add(InstallErrorCode.ERROR_API_NOT_AVAILABLE, "ERROR_API_NOT_AVAILABLE");
        add(InstallErrorCode.ERROR_INVALID_REQUEST, "ERROR_INVALID_REQUEST");
        add(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE, "ERROR_INSTALL_UNAVAILABLE");
        add(InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED, "ERROR_INSTALL_NOT_ALLOWED");
        add(InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT, "ERROR_DOWNLOAD_NOT_PRESENT");
        add(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, "ERROR_PLAY_STORE_NOT_FOUND");
        add(InstallErrorCode.ERROR_APP_NOT_OWNED, "ERROR_APP_NOT_OWNED");
        add(InstallErrorCode.ERROR_INTERNAL_ERROR, "ERROR_INTERNAL_ERROR");
    }
}
