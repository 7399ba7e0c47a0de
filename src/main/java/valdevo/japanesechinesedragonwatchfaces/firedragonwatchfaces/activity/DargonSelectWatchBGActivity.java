/*
 * Builds the analog and digital face lists from asset folders, shows at most four of the current
 * kind in a horizontal preview row and draws the chosen one in watchView. The kind and the
 * selected indexes come from preferences, with digital as the default, and a face picked on the
 * See-all screen comes back through the adapter's listener. Wear state arrives two ways: a
 * WearConnectionMonitor listener registered in onCreate and removed in onDestroy, and a sync on
 * every resume; both end by refreshing the status label. Applying a face checks the watch and its
 * app, then runs StartLoadingMessageTask on the base executor.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import app.listeners.AnalogSelectClickListener;
import app.listeners.BaseActivityCallback;
import app.listeners.ComplicationClickListener;
import app.listeners.MainThreadCallback;
import app.listeners.MultiActionClickListener;
import app.listeners.NoOpCallback;
import app.listeners.SelectWatchBgCallback;
import app.listeners.ShareOrMenuClickListener;
import app.listeners.ShortcutOrSubscribeClickListener;
import app.listeners.StartLoadingMessageTask;
import app.listeners.TimeFormatCheckedListener;
import app.listeners.WatchBgSelectionListener;
import app.listeners.WearStatusListener;
import app.watchface.adapter.PreviewAdapter;
import databinding.ActivitySelectWatchBgBinding;
import dialogs.DialogHelper;
import helpers.ActionDialog;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import wear.WearConnectionMonitor;

/**
 * The watch-face picker: analog and digital faces in a preview row whose fourth entry opens the
 * whole list, the chosen face drawn large, 12/24 hours, the complication and shortcut screens,
 * sharing, the "more" menu, the watch's state and applying the face to the watch.
 */
public class DargonSelectWatchBGActivity extends DargonBaseActivity {
    public static int requestCode;
    /**
     * Set to this in onCreate, so it is null before then.
     */
    public DargonSelectWatchBGActivity context;
    private ActivitySelectWatchBgBinding binding;
    /** The analog faces and the four of them in the preview row. */
    public ArrayList<String> urlList = new ArrayList<>();
    public ArrayList<String> previewList = new ArrayList<>();
    /**
     * All digital faces, in the same free, pro, new folder order as urlList.
     */
    public ArrayList<String> digitalMainList = new ArrayList<>();
    /**
     * The first four digital faces; showDigital hands this list to the adapter.
     */
    private ArrayList<String> digitalPreviewList = new ArrayList<>();
    public PreviewAdapter previewAdapter;
    /**
     * Read from preferences in onCreate, 0 when never saved.
     */
    public int selectedAnalogIndex;
    /**
     * Re-read from preferences on every showDigital and used as an index into digitalMainList.
     */
    public int digitalSelectedIndex;
    /**
     * The face currently drawn; showDigital sets it to the digital face at digitalSelectedIndex.
     */
    public String selectedUrl;
    /**
     * Registered during onCreate, before the activity starts, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> seeAllLauncher;
    /** MainThreadCallback syncs the watch's state when a watch comes or goes; the label follows. */
    private final WearConnectionMonitor.WearConnectionListener connectionListener = new WearConnectionMonitor.WearConnectionListener() {
        // One callback handles both events and is bound to this activity.
        private final MainThreadCallback sync = new MainThreadCallback(DargonSelectWatchBGActivity.this);

        @Override
        public void onConnected() {
            sync.onConnected();
            // The label update is posted to the main looper, so it runs on the UI thread whatever
            // thread delivered the event.
            new Handler(Looper.getMainLooper()).post(DargonSelectWatchBGActivity.this::showWearState);
        }

        @Override
        public void onDisconnected() {
            sync.onDisconnected();
            new Handler(Looper.getMainLooper()).post(DargonSelectWatchBGActivity.this::showWearState);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectWatchBgBinding.bind(getLayoutInflater().inflate(R.layout.activity_select_watch_bg, null));
        setContentView(binding.getRoot());
        context = this;
        // Order is free, then pro, then new. For example 3 free and 2 pro analog faces give
        // indexes 0 to 2 for free and 3 to 4 for pro.
        urlList = faces("Analog watch");
        digitalMainList = faces("Digital watch");
        // The subList is copied, so the row's list does not change with urlList. With fewer than
        // four faces, say 2, min gives 2 and the row holds both; an empty list gives an empty row.
        previewList = new ArrayList<>(urlList.subList(0, Math.min(4, urlList.size())));
        digitalPreviewList = new ArrayList<>(digitalMainList.subList(0, Math.min(4, digitalMainList.size())));
        previewAdapter = new PreviewAdapter(this);
        // Set before the result launcher is registered; the launcher calls this same listener for
        // a face picked on the See-all screen.
        previewAdapter.listener = new WatchBgSelectionListener(this);
        binding.rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvPreview.setAdapter(previewAdapter);
        seeAllLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled return, or one without data, is ignored.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String path = result.getData().getStringExtra("path");
                // The listener hears of the face first, then the adapter marks the same path as
                // selected.
                previewAdapter.listener.onSelect(path);
                previewAdapter.setSelectedUrl(path);
            }
        });

        // 24-hour is the default when the key was never stored; watchView, the switch and the
        // format image all start from this one value.
        boolean is24Hour = getAppPreferences().getBoolean("is24Hour", true);
        binding.watchView.is24Hour = is24Hour;
        binding.timeFormat.setChecked(is24Hour);
        binding.formatView.setBackgroundResource(is24Hour ? R.drawable.format_24 : R.drawable.format_12);
        binding.timeFormat.setOnCheckedChangeListener(new TimeFormatCheckedListener(this));
        binding.analogToggle.setOnClickListener(new AnalogSelectClickListener(this));
        binding.digitalToggle.setOnClickListener(view -> showDigital());
        binding.complications.setOnClickListener(new ComplicationClickListener(this, 1));
        binding.shortcuts.setOnClickListener(new ShortcutOrSubscribeClickListener(this, 0));
        // Apply only asks; SelectWatchBgCallback receives the answer.
        binding.apply.setOnClickListener(view ->
                ActionDialog.show(this, getString(R.string.apply_face_question), new SelectWatchBgCallback(this)));
        binding.share.setOnClickListener(new ShareOrMenuClickListener(this, 0));
        binding.menu.setOnClickListener(new MultiActionClickListener(this, 0));
        // Paired with removeListener in onDestroy.
        WearConnectionMonitor.addListener(connectionListener);

        // Read before the kind is chosen below.
        selectedAnalogIndex = getAppPreferences().preferences.getInt("selected_analog_pos", 0);
        // Digital is the default when the flag was never stored. The analog branch goes through
        // performClick, so AnalogSelectClickListener does the analog setup.
        if (getAppPreferences().getBoolean("watch_type_digital", true)) {
            showDigital();
        } else {
            binding.analogToggle.performClick();
        }
    }

    /**
     * Lists each tier folder under the kind, such as "Analog watch/free", and builds paths like
     * "Analog watch/free/" plus the file name. The order follows the tiers, then the order that
     * the asset list returns.
     */
    private ArrayList<String> faces(String kind) {
        ArrayList<String> faces = new ArrayList<>();
        for (String tier : new String[] {"free", "pro", "new"}) {
            try {
                for (String face : getAssets().list(kind + "/" + tier)) {
                    faces.add(kind + "/" + tier + "/" + face);
                }
            } catch (IOException e) {
                // a tier without faces adds none
            }
        }
        return faces;
    }

    private void showDigital() {
        // The toggles and the two selection views switch to digital, and the 12/24 format view is
        // made visible.
        binding.analogToggle.setSelected(false);
        binding.digitalToggle.setSelected(true);
        binding.formatView.setVisibility(View.VISIBLE);
        binding.selectdAnalog.setVisibility(View.GONE);
        binding.selectdDigital.setVisibility(View.VISIBLE);
        // Precondition: the saved index must lie inside digitalMainList. An index at or past its
        // size, or an empty list, makes get throw below.
        digitalSelectedIndex = getAppPreferences().preferences.getInt("selected_digital_pos", 0);
        previewAdapter.setPreviewList(digitalPreviewList);
        previewAdapter.setSelectedUrl(digitalMainList.get(digitalSelectedIndex));
        // The choice of digital is saved, so the next launch opens on digital too.
        getAppPreferences().putBoolean("watch_type_digital", true);
        selectedUrl = digitalMainList.get(digitalSelectedIndex);
        showPreview(selectedUrl);
    }

    public ActivitySelectWatchBgBinding getBinding() {
        return binding;
    }

    /**
     * Draws the face of the asset folder large in the picker.
     */
    public void showPreview(String url) {
        binding.watchView.setFace(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a sync whose WearStatusListener receives the result; the label is
        // then set from the flags as they are at this moment.
        getWearHelper().sync(new WearStatusListener(this));
        showWearState();
    }

    private void showWearState() {
        // Without a connected watch the label shows the no-watch string, the same text the apply
        // check uses.
        binding.wearStatus.setText(isWearConnected ? R.string.watch_connected : R.string.no_watch);
    }

    public DargonSelectWatchBGActivity getActionHandler() {
        return this;
    }

    /**
     * Applies the chosen face to the watch once the user confirmed: the watch is told to load it,
     * and a dialog says so when the message is out. Without a watch, or without the watch app, a
     * dialog says what is missing.
     */
    public void applyFace() {
        // A fresh sync is started, but the checks below read the flags as they stand when sync
        // returns.
        getWearHelper().sync(new WearStatusListener(this));
        showWearState();
        // A missing watch is reported before a missing watch app, so the app check only matters
        // when a watch is connected.
        if (!isWearConnected) {
            ActionDialog.show(this, getString(R.string.no_watch), new NoOpCallback());
        } else if (!isWearAppInstalled) {
            ActionDialog.show(this, getString(R.string.install_watch_app), new NoOpCallback());
        } else {
            // The face-sent dialog is built here but not shown; it is kept in dialogHelper.
            dialogHelper = new DialogHelper(new AlertDialog.Builder(this)
                    .setMessage(R.string.face_sent).setPositiveButton(android.R.string.ok, null).create());
            // runOnWatch marks the screen busy, and BaseActivityCallback hears on the UI thread
            // once the task has run.
            runOnWatch(new StartLoadingMessageTask(getWearHelper(), this), new BaseActivityCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, which also shuts down the watch executor.
        WearConnectionMonitor.removeListener(connectionListener);
        super.onDestroy();
    }
}
