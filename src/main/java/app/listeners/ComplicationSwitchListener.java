package app.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ComplicationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DargonComplicationActivity activity;

    public ComplicationSwitchListener(DargonComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DargonComplicationActivity dargonComplicationActivity = this.activity;
        Intrinsics.checkNotNullParameter(dargonComplicationActivity, "this$0");
        // Checked hides the options panel (8 is View.GONE), unchecked shows it (0 is
        // View.VISIBLE), and the preview follows the same state.
        dargonComplicationActivity.getBinding().optionsLayout.setVisibility(z ? 8 : 0);
        dargonComplicationActivity.getBinding().complicationPreview.applySwitchState(z);
        // Set on every toggle, even one that puts the switch back to where it started.
        dargonComplicationActivity.hasChanges = true;
    }
}
