/*
 * Handles a tap on the analog button of the phone faces list. It marks the activity as showing
 * analog faces, makes the analog image look pressed and the digital one unpressed, then points the
 * activity's adapter at the analog URL list and redraws it. All state lives on the activity, and
 * the listener only keeps a reference to it.
 */
package app.listeners;

import android.view.View;

import app.watchface.adapter.WatchFaceAdapter;
import bindings.WatchfaceListBinding;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonDeviceWatchfaceListActivity;

import java.util.ArrayList;

public final class AnalogWatchTypeClickListener implements View.OnClickListener {
    public final DragonDeviceWatchfaceListActivity activity;

    public AnalogWatchTypeClickListener(DragonDeviceWatchfaceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DragonDeviceWatchfaceListActivity activity = this.activity;
        int requestCode = DragonDeviceWatchfaceListActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Set before the binding is checked, so the flag is already true even if a missing binding
        // then throws.
        activity.isAnalog = true;

        WatchfaceListBinding deviceBinding = activity.binding;
        if (deviceBinding != null) {
            deviceBinding.digitalButton.setImageResource(R.drawable.unpress_digital);
        } else {
            // A binding that was never set throws UninitializedPropertyAccessException naming
            // "binding", so the click must not arrive before the activity has set it.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        WatchfaceListBinding binding = activity.binding;
        if (binding != null) {
            binding.analogButton.setImageResource(R.drawable.press_analog);

            WatchFaceAdapter adapter = activity.getAdapter();
            ArrayList<String> list = activity.analogUrls;
            Intrinsics.checkNotNullParameter(list, "urlList");
            // The adapter now holds a reference to the activity's own list, so later changes to
            // analogUrls show up after the next refresh.
            adapter.urlList = list;
            // The whole list was swapped at once, so every row is redrawn.
            activity.getAdapter().notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
