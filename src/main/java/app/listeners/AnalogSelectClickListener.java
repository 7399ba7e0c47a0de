/*
 * Switches the watch-background selection screen into analog mode when its analog toggle is
 * clicked. The handler flips the two toggles and hides the time-format view and the digital
 * marker. It then reloads the saved analog position from preferences and points the preview
 * adapter at the preview list and at that position's URL. Finally it records the analog choice in
 * preferences, then stores and shows that URL as the activity's selected preview. Because it reads
 * and writes the activity's fields directly, the binding, preferences, adapter and URL list must
 * all be set up before any click.
 */
package app.listeners;

import android.view.View;

import app.watchface.adapter.PreviewAdapter;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;

public final class AnalogSelectClickListener implements View.OnClickListener {
    public final DargonSelectWatchBGActivity activity;

    public AnalogSelectClickListener(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DargonSelectWatchBGActivity activity = this.activity;
        int requestCode = DargonSelectWatchBGActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getBinding().digitalToggle.setSelected(false);
        activity.getBinding().analogToggle.setSelected(true);
        activity.getBinding().formatView.setVisibility(View.GONE);
        View findViewById = activity.getBinding().selectdAnalog;
        Intrinsics.checkNotNullExpressionValue(findViewById, "binding.selectdAnalog");
        findViewById.setVisibility(View.VISIBLE);
        View findViewById2 = activity.getBinding().selectdDigital;
        Intrinsics.checkNotNullExpressionValue(findViewById2, "binding.selectdDigital");
        findViewById2.setVisibility(View.GONE);
        // The saved index defaults to 0 when nothing has been stored; it is used unchecked as an
        // index into urlList, so it must stay within that list's size.
        activity.selectedAnalogIndex = activity.getAppPreferences().preferences.getInt("selected_analog_pos", 0);

        PreviewAdapter previewAdapter = activity.previewAdapter;
        Intrinsics.checkNotNull(previewAdapter);
        previewAdapter.setPreviewList(activity.previewList);
        previewAdapter = activity.previewAdapter;
        Intrinsics.checkNotNull(previewAdapter);
        previewAdapter.setSelectedUrl(activity.urlList.get(activity.selectedAnalogIndex));

        // Writing false here means later reads of "watch_type_digital" see analog as the current
        // mode.
        activity.getAppPreferences().putBoolean("watch_type_digital", false);

        // The URL is read twice, once to store as selectedUrl and once to pass to showPreview, so
        // both get the same entry for the index loaded above.
        Object selected = activity.urlList.get(activity.selectedAnalogIndex);
        Intrinsics.checkNotNullExpressionValue(selected, "urlList[selectedAnalogIndex]");
        activity.selectedUrl = (String) selected;
        selected = activity.urlList.get(activity.selectedAnalogIndex);
        Intrinsics.checkNotNullExpressionValue(selected, "urlList[selectedAnalogIndex]");
        activity.showPreview((String) selected);
    }
}
