/*
 * Click handler whose kind, set at construction, selects both the action and the type holder is
 * cast to. Kind 0 expects the watch-background selection activity and opens the shortcut screen,
 * passing the URL at the current analog index together with that index. Any other kind expects the
 * home activity and opens the subscribe screen. A holder of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;

public final class ShortcutOrSubscribeClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity holder;

    public ShortcutOrSubscribeClickListener(AppCompatActivity holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DargonSelectWatchBGActivity activity = (DargonSelectWatchBGActivity) holder;
                int requestCode = DargonSelectWatchBGActivity.requestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DargonSelectWatchBGActivity context = activity.context;
                // The activity's context must be set before the click, or an
                // uninitialized-property exception is thrown.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Intent intent = new Intent(context, DargonShortcutActivity.class);
                // selectedAnalogIndex indexes urlList directly, so it must lie within the list;
                // for index 3, the fourth URL and the number 3 are passed as extras.
                intent.putExtra("selected_url_list", activity.urlList.get(activity.selectedAnalogIndex));
                intent.putExtra("selected_pos", activity.selectedAnalogIndex);
                activity.startActivity(intent);
                // Only the shortcut launch notifies NativeUtils; the subscribe launch below does
                // not.
                com.google.nativetemplates.utils.NativeUtils.onActivityLaunched(activity);
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) holder;
                int requestCode = HomeActivity.requestCode;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intent intent = new Intent(homeActivity, DargonSubscribeActivity.class);
                homeActivity.startActivity(intent);
            }
        }
    }
}
