package app.util;

import android.widget.EditText;

/**
 * Stands in for Material's text field helper: a text field is editable when it has a key listener.
 */
public final class ViewFinder {
    public static boolean isEditable(EditText editText) {
        return editText.getKeyListener() != null;
    }
}
