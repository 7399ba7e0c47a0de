/*
 * Handles the same three menu item ids as the home screen, but for the watch background selection
 * screen. The info and privacy items start their activities, and the rate item shows a rating
 * dialog. Intents and the dialog are built from the activity's context field, while startActivity
 * is still called on the activity itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonPrivacyPolicyActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonTutorialActivity;

import androidx.appcompat.view.menu.MenuBuilder;
import widgetui.RateDialogFactory;
import review.ReviewDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SelectMenuCallback implements MenuBuilder.Callback {
    public final DargonSelectWatchBGActivity activity;

    public SelectMenuCallback(DargonSelectWatchBGActivity selectWatchBgActivity) {
        this.activity = selectWatchBgActivity;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder appMenu, MenuItem menuItem) {
        // Null arguments throw here, before the switch looks at the item id.
        Intrinsics.checkNotNullParameter(appMenu, "menu");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        return switch (menuItem.getItemId()) {
            case R.id.action_info -> {
                activity.startActivity(new Intent(this.activity.context, DargonTutorialActivity.class));
                yield true;
            }
            case R.id.action_pp -> {
                activity.startActivity(new Intent(this.activity.context, DargonPrivacyPolicyActivity.class));
                yield true;
            }
            // The rating dialog is created and shown on each tap, and nothing here keeps a
            // reference to it.
            case R.id.action_rate -> {
                ReviewDialog createRateDialog = RateDialogFactory.createRateDialog(this.activity.context);
                createRateDialog.show(this.activity.context, false);
                yield true;
            }
            // Unknown ids return false, so this callback leaves them unhandled.
            default -> {
                yield false;
            }
        };
    }

    @Override
    public final void onMenuModeChange(MenuBuilder appMenu) {
    }
}
