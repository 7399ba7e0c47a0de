/*
 * Responds to the preview list on the background selection screen, where the watch_type_digital
 * preference (true when unset) chooses between digitalMainList and urlList. Selecting an item
 * switches which marker view is shown, records the chosen index and URL in preferences and
 * activity fields, and shows its preview. Opening the full list sends those same fields to the
 * see-all activity, so that screen starts from the selection made here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSeeAllWatchFacesActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;

import app.watchface.adapter.PreviewAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class WatchBgSelectionListener implements PreviewAdapter.SelectionListener {

    /**
     * Both methods read and write this activity's index, list and selectedUrl fields directly.
     */
    public final DargonSelectWatchBGActivity activity;

    @Override
    public final void onSeeAll() {
        Intent intent = new Intent(activity, DargonSeeAllWatchFacesActivity.class);
        // The index follows the list that is sent below.
        intent.putExtra("selected_pos", activity.getAppPreferences().preferences.getBoolean("watch_type_digital", true) ? activity.digitalSelectedIndex : activity.selectedAnalogIndex);
        // selectedUrl holds the value last written by onSelect, or the activity's own value before
        // any selection.
        intent.putExtra("selected_url", activity.selectedUrl);
        // The type flag is read again here, so the receiving screen gets the same digital or
        // analog choice that picked the index and list.
        intent.putExtra("type", activity.getAppPreferences().preferences.getBoolean("watch_type_digital", true));
        intent.putStringArrayListExtra("url_list", activity.getAppPreferences().preferences.getBoolean("watch_type_digital", true) ? activity.digitalMainList : activity.urlList);
        activity.seeAllLauncher.launch(intent);
        com.google.nativetemplates.utils.NativeUtils.onActivityLaunched(activity);
    }

    @Override
    public final void onSelect(String listKey) {
        // Digital branch: hide the analog marker and show the digital one.
        if (activity.getAppPreferences().getBoolean("watch_type_digital", true)) {
            View view = activity.getBinding().selectdAnalog;
            Intrinsics.checkNotNullExpressionValue(view, "binding.selectdAnalog");
            view.setVisibility(View.GONE);
            View view2 = activity.getBinding().selectdDigital;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.selectdDigital");
            view2.setVisibility(View.VISIBLE);
            // listKey must be in digitalMainList, because get() uses the returned index directly.
            activity.digitalSelectedIndex = activity.digitalMainList.indexOf(listKey);
            // The index is saved before the list lookup, so a key that is not found stores -1, and
            // the get on the next line then throws.
            activity.getAppPreferences().putInt("selected_digital_pos", activity.digitalSelectedIndex);
            activity.showPreview((String) activity.digitalMainList.get(activity.digitalSelectedIndex));
            activity.getAppPreferences().putString("selected_url", (String) activity.digitalMainList.get(activity.digitalSelectedIndex));
            // The same URL is kept both in preferences and in the field that onSeeAll sends, so
            // the two stay in step.
            activity.selectedUrl = (String) activity.digitalMainList.get(activity.digitalSelectedIndex);
            return;
        }
        // Analog branch: it mirrors the digital one but uses urlList, the analog index and the
        // analog preference key.
        View view3 = activity.getBinding().selectdAnalog;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.selectdAnalog");
        view3.setVisibility(View.VISIBLE);
        View view4 = activity.getBinding().selectdDigital;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.selectdDigital");
        view4.setVisibility(View.GONE);
        // listKey must be in urlList, because get() uses the returned index directly.
        activity.selectedAnalogIndex = activity.urlList.indexOf(listKey);
        activity.getAppPreferences().putInt("selected_analog_pos", activity.selectedAnalogIndex);
        activity.showPreview((String) activity.urlList.get(activity.selectedAnalogIndex));
        activity.getAppPreferences().putString("selected_url", (String) activity.urlList.get(activity.selectedAnalogIndex));
        activity.selectedUrl = (String) activity.urlList.get(activity.selectedAnalogIndex);
    }

    public WatchBgSelectionListener(DargonSelectWatchBGActivity activity) {
        this.activity = activity;
    }
}
