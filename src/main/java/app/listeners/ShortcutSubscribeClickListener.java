/*
 * Click listener on the shortcut screen that either starts sending shortcuts to the watch or opens
 * the subscribe screen, depending on subscription status.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import delayed.DelayedAction;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonShortcutActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.ShortcutWearCallback;

public final class ShortcutSubscribeClickListener implements View.OnClickListener {
    public final DargonShortcutActivity activity;

    public ShortcutSubscribeClickListener(DargonShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        DargonShortcutActivity activity = this.activity;
        // Subscribed users send the shortcuts to the watch, others are sent to the subscribe screen
        if (activity.getAppPreferences().isSubscribed()) {
            activity.getWearHelper().connect(activity, new ShortcutWearCallback(activity));
            // A DelayedAction with code 4 is posted on the clicked view and runs 500 ms later,
            // whether or not the connection has completed by then.
            it.postDelayed(new DelayedAction(activity, 4), 500);
        } else {
            // subscribeOpened is set before the subscribe screen is launched, and the activity's
            // context field serves as the intent source.
            activity.subscribeOpened = true;
            DargonShortcutActivity context = activity.context;
            activity.startActivity(new Intent(context, DargonSubscribeActivity.class));
        }
    }
}
