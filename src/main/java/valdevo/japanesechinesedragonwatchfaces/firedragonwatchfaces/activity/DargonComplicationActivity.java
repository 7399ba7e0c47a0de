/*
 * Lets the user pick complications for two slots from one shared name list, or hide both with the
 * switch; the preview starts from the default positions. sendToWatch turns the switch and the two
 * positions into a text message and runs SendComplicationsTask on the base executor when a watch
 * is connected; otherwise it shows the no-watch dialog. Back with unsent changes asks first, and
 * onDialogChecked either sends and then finishes or finishes at once.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import app.listeners.ClickListenerSwitch;
import app.listeners.ComplicationClickListener;
import app.listeners.ComplicationDialogDismissListener;
import app.listeners.ComplicationSwitchListener;
import app.listeners.ComplicationTopLeftItemListener;
import app.listeners.ComplicationTopRightItemListener;
import app.listeners.SendComplicationsTask;
import databinding.ActivityComplicationBinding;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * Chooses the complications of the watch face's top-left and top-right slots, or none with the
 * switch; the preview follows each choice. Subscribed users send the choice to the watch.
 */
public class DargonComplicationActivity extends DargonBaseActivity {
    public boolean hasChanges;
    public boolean subscribeOpened;
    /**
     * The two slots start at list positions 1 and 2; the first preview reads the icon array at
     * those same indexes.
     */
    public int topLeftPosition = 1;
    public int topRightPosition = 2;
    public int selectedPosition;
    public String selectedUrl;
    /**
     * Passed to the preview as is; 0 until it is assigned.
     */
    public int previewMode;
    private ActivityComplicationBinding binding;
    private TypedArray icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplicationBinding.bind(getLayoutInflater().inflate(R.layout.activity_complication, null));
        setContentView(binding.getRoot());
        // Both extras come from the launching screen. Without them selectedUrl is null and
        // selectedPosition is 0.
        selectedUrl = getIntent().getStringExtra("selected_url_list");
        selectedPosition = getIntent().getIntExtra("selected_pos", 0);
        // Kept for the screen's whole life. Entries are read by position, with 0 as the fallback
        // resource id.
        icons = getResources().obtainTypedArray(R.array.complication_value);
        String[] names = getResources().getStringArray(R.array.complication_names);
        // Both slots list the same names, so a list position means the same complication in either
        // slot and in the icon array.
        binding.topLeftList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.topRightList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.topLeftList.setOnItemClickListener(new ComplicationTopLeftItemListener(this));
        binding.topRightList.setOnItemClickListener(new ComplicationTopRightItemListener(this));
        binding.hideSwitch.setOnCheckedChangeListener(new ComplicationSwitchListener(this));
        binding.send.setOnClickListener(new ComplicationClickListener(this, 0));
        // First preview: for example topLeftPosition 1 reads the resource id at icons index 1, and
        // topRightPosition 2 reads index 2.
        binding.complicationPreview.setImageList(icons.getResourceId(topLeftPosition, 0),
                icons.getResourceId(topRightPosition, 0), selectedPosition, true, topLeftPosition, selectedUrl, previewMode);
    }

    public ActivityComplicationBinding getBinding() {
        return binding;
    }

    public TypedArray getIcons() {
        return icons;
    }

    /**
     * What the watch is told: the two chosen complications, or that it shows none.
     */
    public String complicationMessage() {
        // Example: with the switch off and positions 3 and 5 the message is "complications:3,5";
        // with it on the message is "complications:none", whatever the positions.
        return binding.hideSwitch.isChecked() ? "complications:none"
                : "complications:" + topLeftPosition + "," + topRightPosition;
    }

    /**
     * Sends the choice once the watch has answered; without a watch a dialog says so and its OK
     * then does dialogAction.
     */
    public void sendToWatch() {
        // Reads isWearConnected as it stands; no fresh check happens here.
        if (isWearConnected) {
            runOnWatch(new SendComplicationsTask(getWearHelper(), this, complicationMessage()), null);
            // Both change flags clear as soon as the task is queued, before the watch has received
            // anything.
            hasChanges = false;
            hasPendingChanges = false;
        } else {
            Dialog dialog = messageDialog(R.string.no_watch);
            // The OK button of the no-watch dialog goes to ComplicationDialogDismissListener,
            // which receives both this screen and the dialog.
            dialog.findViewById(R.id.dialog_ok).setOnClickListener(new ComplicationDialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Leaving with a choice not on the watch asks first; with the screen's "send when leaving"
     * box ticked the choice is sent on the way out.
     */
    @Override
    public void onBackPressed() {
        // Back proceeds straight away only when neither change flag is set.
        if (!hasChanges && !hasPendingChanges) {
            super.onBackPressed();
            return;
        }
        Dialog dialog = messageDialog(R.string.unsent_changes);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new ClickListenerSwitch(this, dialog, 0));
        dialog.show();
    }

    /**
     * sendFirst without a subscription just finishes. With one, dialogAction becomes 1 so that the
     * no-watch dialog's OK closes the screen, a sync starts with ComplicationWearCallback, and
     * sendToWatch runs.
     */
    public void onDialogChecked(boolean sendFirst) {
        if (sendFirst && getAppPreferences().isSubscribed()) {
            dialogAction = 1;
            getWearHelper().sync(new ComplicationWearCallback(this));
            sendToWatch();
            // Without a watch the screen stays open under the no-watch dialog; with one it
            // finishes at once, while the queued send may still be running.
            if (!isWearConnected) {
                return;
            }
        }
        finish();
    }
}
