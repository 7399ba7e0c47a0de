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
        DargonComplicationActivity dargonComplicationActivity = this.activity;
        Intrinsics.checkNotNullParameter(dargonComplicationActivity, "this$0");
        // Checked hides the options panel, unchecked shows it, and the preview follows the same
        // state.
        dargonComplicationActivity.getBinding().optionsLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        dargonComplicationActivity.getBinding().complicationPreview.applySwitchState(isChecked);
        // Set on every toggle, even one that puts the switch back to where it started.
        dargonComplicationActivity.hasChanges = true;
    }
}
