/*
 * Click listener with four actions selected by kind, each casting source to a different activity
 * type. Kind 0 sends complications to the watch or opens the subscribe screen, kind 1 opens the
 * complication screen for the chosen background, kind 2 goes back from the subscribe screen, and
 * any other kind opens a share chooser. The source must be the activity that matches the kind, or
 * the cast throws ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.nativetemplates.utils.NativeUtils;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSelectWatchBGActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonSubscribeActivity;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.HomeActivity;

import delayed.DelayedAction;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.ComplicationWearCallback;

public final class ComplicationClickListener implements View.OnClickListener {
    /** Selects which click action runs. */
    public final int kind;
    public final AppCompatActivity source;

    public ComplicationClickListener(AppCompatActivity source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                DargonComplicationActivity complicationActivity = (DargonComplicationActivity) this.source;
                Log.e("My_Complication", "111---: ");
                // Only subscribers connect to the watch. The connect callback receives the
                // connection, and a DelayedAction with code 3 is posted on the clicked view to run
                // 500 ms later.
                if (complicationActivity.getAppPreferences().isSubscribed()) {
                    complicationActivity.getWearHelper().connect(complicationActivity, new ComplicationWearCallback(complicationActivity));
                    it.postDelayed(new DelayedAction(complicationActivity, 3), 500);
                    return;
                }
                // Non-subscribers get subscribeOpened set on the activity before the subscribe
                // screen starts.
                complicationActivity.subscribeOpened = true;
                complicationActivity.startActivity(new Intent(complicationActivity, DargonSubscribeActivity.class));
                return;
            }
            case 1: {
                DargonSelectWatchBGActivity backgroundActivity = (DargonSelectWatchBGActivity) this.source;
                Intent intent = new Intent(backgroundActivity.context, DargonComplicationActivity.class);
                // selectedAnalogIndex must be a valid index into urlList, or get throws.
                intent.putExtra("selected_url_list", backgroundActivity.urlList.get(backgroundActivity.selectedAnalogIndex));
                // The index is sent alongside its URL, so the next screen receives both the entry
                // and its position.
                intent.putExtra("selected_pos", backgroundActivity.selectedAnalogIndex);
                backgroundActivity.startActivity(intent);
                // NativeUtils is told about the launch only after startActivity has been called.
                NativeUtils.onActivityLaunched(backgroundActivity);
                return;
            }
            case 2: {
                ComponentActivity subscribeActivity = (DargonSubscribeActivity) this.source;
                // Back is routed through the dispatcher, so any registered back callbacks run just
                // as they would for a system back press.
                subscribeActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) this.source;
                String string = homeActivity.getResources().getString(R.string.app_name);
                // The share text embeds a store link built from this app's own package name.
                String shareBody = "\nLet me recommend you this awesome application\n\n" + "https://play.google.com/store/apps/details?id=" + homeActivity.getPackageName() + "\n\n";
                // Any exception from building or launching the chooser is caught and ignored, so a
                // failed share leaves the screen unchanged.
                try {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", string);
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    homeActivity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
