/*
 * Applies the 12/24-hour switch on the watch-background selection screen. The checked state is
 * saved under "is24Hour", and the format view's background is set to the 24-hour or 12-hour
 * drawable. The preview watch view then gets the same flag and is invalidated. Checked means
 * 24-hour and unchecked means 12-hour.
 */
package app.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

public final class TimeFormatCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DargonSelectWatchBGActivity activity;

    public TimeFormatCheckedListener(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DargonSelectWatchBGActivity baseActivity = activity;
        int requestCode = DargonSelectWatchBGActivity.requestCode;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.getAppPreferences().putBoolean("is24Hour", isChecked);
        baseActivity.getBinding().formatView.setBackgroundResource(isChecked ? R.drawable.format_24 : R.drawable.format_12);
        DargonWatchView watchView = baseActivity.getBinding().watchView;
        watchView.is24Hour = isChecked;
        // Setting the field alone changes nothing on screen; invalidate makes the view draw again
        // with the new format.
        watchView.invalidate();
    }
}
