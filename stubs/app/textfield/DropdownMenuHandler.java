package app.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Stands in for Material's dropdown-menu end icon delegate: the dropdown's text view and the end
 * icon view whose accessibility follows touch exploration.
 */
public final class DropdownMenuHandler {
    public final AutoCompleteTextView autoCompleteTextView;
    public final View accessibleView;

    public DropdownMenuHandler(AutoCompleteTextView autoCompleteTextView, View accessibleView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.accessibleView = accessibleView;
    }
}
