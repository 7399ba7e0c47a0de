/*
 * Four slots share one name list and one icon array, each slot's list with its own item listener,
 * and the preview starts from the default positions 0 to 3. sendToWatch encodes the four positions
 * as text and runs SendShortcutsTask on the base executor when a watch is connected; otherwise it
 * shows the no-watch dialog. Back with hasPendingChanges asks through a dialog, and
 * onDialogChecked sends before finishing when the user is subscribed.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import app.listeners.SendShortcutsTask;
import app.listeners.ShortcutBottomLeftItemListener;
import app.listeners.ShortcutBottomRightItemListener;
import app.listeners.ShortcutDialogCheckListener;
import app.listeners.ShortcutDialogDismissListener;
import app.listeners.ShortcutSubscribeClickListener;
import app.listeners.ShortcutTopLeftItemListener;
import app.listeners.ShortcutTopRightItemListener;
import databinding.ActivityShortcutBinding;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * Chooses the shortcuts of the watch's four slots; the preview follows each choice. Subscribed
 * users send them to the watch.
 */
public class DargonShortcutActivity extends DargonBaseActivity {
    public DargonShortcutActivity context;
    public boolean subscribeOpened;
    /** Set while a send is on its way, so further taps wait for it. */
    public boolean actionLocked;
    public boolean clickLocked;
    /**
     * The defaults 0, 1, 2 and 3 give each slot a different entry at start.
     */
    public int topLeftPosition;
    public int topRightPosition = 1;
    public int bottomLeftPosition = 2;
    public int bottomRightPosition = 3;
    private ActivityShortcutBinding binding;
    private String[] names;
    private TypedArray icons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShortcutBinding.bind(getLayoutInflater().inflate(R.layout.activity_shortcut, null));
        setContentView(binding.getRoot());
        context = this;
        // names and icons are read with the same position, so both arrays need the same order and
        // a position valid in both.
        names = getResources().getStringArray(R.array.shortcut_names);
        icons = getResources().obtainTypedArray(R.array.shortcut_icons);
        binding.topLeftList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.topRightList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.bottomLeftList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.bottomRightList.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_row, names));
        binding.topLeftList.setOnItemClickListener(new ShortcutTopLeftItemListener(this));
        binding.topRightList.setOnItemClickListener(new ShortcutTopRightItemListener(this));
        binding.bottomLeftList.setOnItemClickListener(new ShortcutBottomLeftItemListener(this));
        binding.bottomRightList.setOnItemClickListener(new ShortcutBottomRightItemListener(this));
        // The send button goes through ShortcutSubscribeClickListener rather than calling
        // sendToWatch itself.
        binding.send.setOnClickListener(new ShortcutSubscribeClickListener(this));
        binding.shortcutPreview.setTopLeft(getShortcutItem(topLeftPosition));
        binding.shortcutPreview.setTopRight(getShortcutItem(topRightPosition));
        binding.shortcutPreview.setBottomLeft(getShortcutItem(bottomLeftPosition));
        binding.shortcutPreview.setBottomRight(getShortcutItem(bottomRightPosition));
    }

    public ActivityShortcutBinding getBinding() {
        return binding;
    }

    public ShortcutItem getShortcutItem(int position) {
        // Pairs the same index from both arrays: position 2 gives names[2] with the icon resource
        // at index 2, or 0 when that entry has none. A position at or past the end of names
        // throws.
        return new ShortcutItem(names[position], icons.getResourceId(position, 0));
    }

    /**
     * Sends the four shortcuts once the watch has answered; without a watch a dialog says so and
     * its OK then does dialogAction.
     */
    public void sendToWatch() {
        if (isWearConnected) {
            // Example: positions 0, 1, 2 and 3 give "shortcuts:0,1,2,3".
            runOnWatch(new SendShortcutsTask(getWearHelper(), "shortcuts:" + topLeftPosition + "," + topRightPosition
                    + "," + bottomLeftPosition + "," + bottomRightPosition, this), null);
        } else {
            Dialog dialog = messageDialog(R.string.no_watch);
            // The OK button of the no-watch dialog goes to ShortcutDialogDismissListener, which
            // receives both this screen and the dialog.
            dialog.findViewById(R.id.dialog_ok).setOnClickListener(new ShortcutDialogDismissListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Leaving with shortcuts not on the watch asks first; with the screen's "send when leaving"
     * box ticked they are sent on the way out.
     */
    @Override
    public void onBackPressed() {
        // Only hasPendingChanges decides whether back asks first.
        if (!hasPendingChanges) {
            super.onBackPressed();
            return;
        }
        Dialog dialog = messageDialog(R.string.unsent_changes);
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(new ShortcutDialogCheckListener(this, dialog));
        dialog.show();
    }

    /**
     * sendFirst without a subscription just finishes. With one, dialogAction becomes 1 so that the
     * no-watch dialog's OK closes the screen, a sync starts with ShortcutWearCallback, and
     * sendToWatch runs.
     */
    public void onDialogChecked(boolean sendFirst) {
        if (sendFirst && getAppPreferences().isSubscribed()) {
            dialogAction = 1;
            getWearHelper().sync(new ShortcutWearCallback(this));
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
