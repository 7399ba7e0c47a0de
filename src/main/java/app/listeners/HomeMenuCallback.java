/*
 * Handles taps on the home screen's overflow menu for the given HomeActivity. Two items open other
 * activities, a third shows a rating dialog, and any other id is reported as unhandled. The stored
 * activity serves both as the Intent context and as the launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonPrivacyPolicyActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonTutorialActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;

import androidx.appcompat.view.menu.MenuBuilder;
import widgetui.RateDialogFactory;
import review.ReviewDialog;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuCallback implements MenuBuilder.Callback {
    public final HomeActivity activity;

    public HomeMenuCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder appMenu, MenuItem menuItem) {
        // Both arguments are checked first, so a null menu or item throws before any item id is
        // read.
        Intrinsics.checkNotNullParameter(appMenu, "menu");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        return switch (menuItem.getItemId()) {
            case R.id.action_info -> {
                activity.startActivity(new Intent(activity, DargonTutorialActivity.class));
                yield true;
            }
            case R.id.action_pp -> {
                activity.startActivity(new Intent(activity, DargonPrivacyPolicyActivity.class));
                yield true;
            }
            case R.id.action_rate -> {
                ReviewDialog createRateDialog = RateDialogFactory.createRateDialog(activity);
                createRateDialog.show(activity, false);
                yield true;
            }
            // Returning false tells the menu framework that this callback did not handle the id,
            // so other handling may still run.
            default -> {
                yield false;
            }
        };
    }

    @Override
    public final void onMenuModeChange(MenuBuilder appMenu) {
    }
}
