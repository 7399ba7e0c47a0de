/*
 * Keeps a dropdown's accessible view in step with touch exploration. On each state change it
 * reaches the menu handler through its owner and leaves editable or absent text fields alone.
 * Otherwise it marks the handler's accessible view unimportant for accessibility while touch
 * exploration is on, and important while it is off. Equality and hash code follow the owner, so
 * two listeners built for one owner count as the same listener.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import app.textfield.DropdownMenuHandler;
import app.textfield.DropdownTouchCallback;
import app.util.ViewFinder;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationCallback owner;

    public TouchExplorationListener(TouchExplorationCallback owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The owner must be a DropdownTouchCallback whose handler is a DropdownMenuHandler; any
        // other type throws ClassCastException.
        DropdownMenuHandler menuHandler = (DropdownMenuHandler) ((DropdownTouchCallback) this.owner).handler;
        AutoCompleteTextView autoCompleteTextView = menuHandler.autoCompleteTextView;
        if (autoCompleteTextView == null || ViewFinder.isEditable(autoCompleteTextView)) {
            return;
        }
        View view = menuHandler.accessibleView;
        int importance = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        if (!enabled) {
            importance = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        }
        view.setImportantForAccessibility(importance);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TouchExplorationListener) && this.owner.equals(((TouchExplorationListener) obj).owner);
    }

    public final int hashCode() {
        return this.owner.hashCode();
    }
}
