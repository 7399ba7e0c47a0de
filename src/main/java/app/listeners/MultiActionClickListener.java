/*
 * Shared click handler whose kind, fixed at construction, picks both the action and the type that
 * target is cast to. Kind 0 expects the watch-background selection activity and shows its "more"
 * popup menu anchored on the clicked view. Kind 1 expects the home activity and opens the
 * selection screen. Any other kind expects a PromoDialog and dismisses its dialog. If kind and
 * target type do not match, the click fails with a ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import kotlin.jvm.internal.Intrinsics;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;
import promo.PromoDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DargonSelectWatchBGActivity watchBgActivity = (DargonSelectWatchBGActivity) target;
                int requestCode = DargonSelectWatchBGActivity.requestCode;
                Intrinsics.checkNotNullParameter(watchBgActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                DargonSelectWatchBGActivity context = watchBgActivity.context;
                // The activity's context field must be set before the click; otherwise this throws
                // an uninitialized-property exception instead of showing the menu.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Wrapping the context in the PopupMenu style themes the inflated menu; the helper
                // is built with that wrapper, the clicked view as anchor and popupMenuStyle as the
                // style attribute.
                ContextThemeWrapper popupContextWrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
                MenuBuilder appMenu = new MenuBuilder(popupContextWrapper);
                new MenuInflater(popupContextWrapper).inflate(R.menu.menu_more, appMenu);
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(popupContextWrapper, appMenu, view, false, R.attr.popupMenuStyle, 0);
                // Forces item icons to be drawn in the popup.
                menuPopupHelper.setForceShowIcon(true);
                // Item selections are handled by SelectMenuCallback, which receives the same
                // activity.
                appMenu.setCallback(new SelectMenuCallback(watchBgActivity));
                menuPopupHelper.show();
                return;
            }
            case 1: {
                HomeActivity homeActivity = (HomeActivity) target;
                int requestCode = HomeActivity.requestCode;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intent intent = new Intent(homeActivity, DargonSelectWatchBGActivity.class);
                homeActivity.startActivity(intent);
                // NativeUtils is notified only after the new screen has been started.
                com.google.nativetemplates.utils.NativeUtils.onActivityLaunched(homeActivity);
                return;
            }
            default: {
                PromoDialog promoDialog = (PromoDialog) target;
                Intrinsics.checkNotNullParameter(promoDialog, "this$0");
                promoDialog.dialog.dismiss();
                return;
            }
        }
    }
}
