/*
 * Click handler whose kind, set at construction, decides both the action and the activity type
 * that holder is cast to. Kind 0 treats holder as the watch-background selection activity and
 * opens a share chooser. The shared plain-text recommendation holds the app's store page link,
 * built from its package name. Any other kind treats holder as the home activity and shows the
 * "more" popup menu anchored on the clicked view, with selections handled by HomeMenuCallback. A
 * holder of the wrong type for its kind throws ClassCastException on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ShareOrMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity holder;

    public ShareOrMenuClickListener(AppCompatActivity holder, int kind) {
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
                // The app name becomes the share subject, while the text carries the
                // recommendation line followed by the store link.
                String string = activity.getResources().getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
                StringBuilder builder = new StringBuilder("https://play.google.com/store/apps/details?id=");
                // Appending the package name makes the link point at the running app's own
                // listing.
                builder.append(activity.getPackageName());
                builder.append("\n\n");
                // The final text is a leading newline, the recommendation sentence, two newlines,
                // then the link and two trailing newlines.
                String builderString = "\nLet me recommend you this awesome application\n\n" + builder.toString();
                try {
                    Intent shareInt = new Intent(Intent.ACTION_SEND);
                    shareInt.setType("text/plain");
                    shareInt.putExtra(Intent.EXTRA_SUBJECT, string);
                    shareInt.putExtra(Intent.EXTRA_TEXT, builderString);
                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time.
                    activity.startActivity(Intent.createChooser(shareInt, "choose one"));
                } catch (Exception e) {
                    // Sharing failures are ignored
                }
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) holder;
                int requestCode = HomeActivity.requestCode;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // This menu is themed directly from the home activity, with no separate context
                // field to check first.
                ContextThemeWrapper popupContextWrapper = new ContextThemeWrapper(homeActivity, R.style.PopupMenu);
                MenuBuilder appMenu = new MenuBuilder(popupContextWrapper);
                new MenuInflater(popupContextWrapper).inflate(R.menu.menu_more, appMenu);
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(popupContextWrapper, appMenu, view, false, R.attr.popupMenuStyle, 0);
                // Forces item icons to be drawn in the popup.
                menuPopupHelper.setForceShowIcon(true);
                appMenu.setCallback(new HomeMenuCallback(homeActivity));
                menuPopupHelper.show();
            }
        }
    }
}
