/*
 * Reacts to the complication switch on DargonComplicationActivity. It shows or hides the options
 * panel, passes the new state to the preview and marks the activity as changed.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ComplicationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DargonComplicationActivity activity;

    public ComplicationSwitchListener(DargonComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DargonComplicationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Checked hides the options panel, unchecked shows it, and the preview follows the same
        // state.
        activity.getBinding().optionsLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        activity.getBinding().complicationPreview.applySwitchState(isChecked);
        // Set on every toggle, even one that returns the switch to its first state. It records
        // that a toggle happened, not that the state now differs.
        activity.hasChanges = true;
    }
}
