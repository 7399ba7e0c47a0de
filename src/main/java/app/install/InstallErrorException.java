/*
 * Turns a nonzero install error code into an ApiException whose Status holds the code and a
 * message such as "Install Error(code): name (reference link)". The name and link come from two
 * lookup tables shared with other code.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.installerrors.InstallErrorMessages;

import java.util.HashMap;
import java.util.Locale;

public final class InstallErrorException extends ApiException {
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, buildMessage(errorCode)));

        // Java requires the super call first, so buildMessage and the Status are still built for
        // zero before this exception is thrown.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String buildMessage(int errorCode) {
        HashMap<Integer, String> errorNames = InstallErrorMessages.ERROR_NAMES;
        HashMap<Integer, String> errorAnchors = InstallErrorMessages.ERROR_ANCHORS;
        String description;
        // The error name and a link to its documentation are only added when both are known.
        if (errorNames.containsKey(errorCode) && errorAnchors.containsKey(errorCode)) {
            description = errorNames.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + errorAnchors.get(errorCode)
                    + ")";
        } else {
            description = "";
        }
        // A code missing from either table gives an empty description, e.g. "Install Error(-100):
        // ", and Locale.getDefault decides the digits written for %d.
        return String.format(
                Locale.getDefault(),
                "Install Error(%d): %s",
                errorCode,
                description);
    }
}
