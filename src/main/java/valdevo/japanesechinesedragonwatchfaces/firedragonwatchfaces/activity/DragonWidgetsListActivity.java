/*
 * Lets the user pick a design for one home-screen widget, analog or digital as chosen by the
 * launching intent, and applies it. onCreate binds the layout, reads the widget id and type, loads
 * the last saved path and starts a main-thread coroutine chosen by type; setupRecycler attaches a
 * two-column WatchFaceAdapter over paths. ensureNotificationPermission either asks for
 * POST_NOTIFICATIONS or goes straight to startWidgetService, which saves the choice and broadcasts
 * ACTION_FROM_WIDGETLIST to the matching provider. getPreferenceBilling and the permission
 * launcher are set in onCreate, so both need it to have finished first.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.nativetemplates.utils.NativeUtils;

import callbacks.PermissionResultCallback;
import listeners.ViewClickListener;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.AnalogWidgetProvider;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.DigitalWidgetProvider;

import java.util.ArrayList;

import prefs.AppPreferences;

import app.listeners.WidgetItemClickListener;
import app.listeners.WidgetLayoutCoroutineKt;
import app.listeners.WidgetLoadDataCoroutineKt;

import app.watchface.adapter.WatchFaceAdapter;


import app.media.WidgetsListBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import widgetui.WidgetHelper;

public final class DragonWidgetsListActivity extends AppCompatActivity {

    public WidgetsListBinding binding;

    /**
     * From the is_analog extra (false when absent); selects the preference key, the loading
     * coroutine and the widget provider everywhere below.
     */
    public boolean isAnalog;

    /**
     * From the mywidgets_id extra, 0 when absent; used for the saved widget settings and the
     * broadcast.
     */
    public int widgetId;

    /**
     * Set when the notification permission dialog has been launched.
     */
    public boolean permissionRequested;
    public ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Read and written only through getPreferenceBilling, which throws while this is still null.
     */
    public AppPreferences dargonPreferenceBilling;

    public WatchFaceAdapter adapter;
    public ArrayList<String> paths = new ArrayList<>();
    public AppPreferences preferences;
    /**
     * Last applied path for the current widget type, read once in onCreate.
     */
    public String widgetPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_dragon_widgets_list, null, false);
        // Bind the layout's views; the id of the first missing one is reported
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.img_go_to_home;
            ImageView imgGoToHome = ViewBindings.findChildViewById(view, R.id.img_go_to_home);
            if (imgGoToHome != null) {
                missingId = R.id.logo_maker;
                TextView logoMaker = ViewBindings.findChildViewById(view, R.id.logo_maker);
                if (logoMaker != null) {
                    missingId = R.id.rvBg;
                    RecyclerView rvBg = ViewBindings.findChildViewById(view, R.id.rvBg);
                    if (rvBg != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // Reached only when all five views were found, so the binding never
                            // holds a null view.
                            binding = new WidgetsListBinding((ConstraintLayout) view, appBarLayout, imgGoToHome,
                                    logoMaker, rvBg, toolbar);
                            setContentView(binding.root);

                            dargonPreferenceBilling = new AppPreferences(this);

                            setSupportActionBar(binding.toolbar);
                            // The toolbar becomes the action bar and is then hidden.
                            if (getSupportActionBar() != null) getSupportActionBar().hide();

                            binding.rvBg.setLayoutManager(new GridLayoutManager(this, 2));

                            widgetId = getIntent().getIntExtra("mywidgets_id", 0);
                            isAnalog = getIntent().getBooleanExtra("is_analog", false);
                            preferences = new AppPreferences(this);
                            // For example, an analog widget with nothing saved gets "Analog
                            // watch/free/00_0"; a digital one gets "Digital watch/free/00_0".
                            widgetPath = getPreferenceBilling().getString((isAnalog) ? "path_analog_widgets" : "path_digital_widgets", (isAnalog) ? "Analog watch/free/00_0" : "Digital watch/free/00_0");

                            // Launched on the Main dispatcher with the default start, so onCreate
                            // continues without waiting for it.
                            if (isAnalog) {
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WidgetLoadDataCoroutineKt.WidgetLoadDataCoroutine(this, continuation));
                            } else {
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WidgetLayoutCoroutineKt.WidgetLayoutCoroutine(this, continuation));
                            }
                            NativeUtils.onActivityLaunched(this);

                            // Registered during onCreate because the Activity Result API rejects
                            // registration once the activity has reached STARTED.
                            requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));

                            binding.imgGoToHome.setOnClickListener(new ViewClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a new adapter over paths each call, then loads the bottom-to-top layout animation and
     * schedules it so the items animate on the next layout.
     */
    public static final void setupRecycler(DragonWidgetsListActivity activity) {
        activity.adapter = new WatchFaceAdapter(activity, activity.paths, new WidgetItemClickListener(activity));
        activity.binding.rvBg.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_bottom_to_top_animation));
        activity.binding.rvBg.setAdapter(activity.adapter);
        activity.binding.rvBg.scheduleLayoutAnimation();
    }

    /**
     * Below API 33, or with the permission already granted, applies path at once; otherwise it
     * only launches the request, leaving the outcome to PermissionResultCallback.
     */
    public final void ensureNotificationPermission(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionRequested = true;
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            startWidgetService(path);
        }
    }

    /**
     * Stores the widget type and the path under the key onCreate reads, saves per-widget settings
     * through WidgetHelper, then sends an explicit, package-restricted broadcast carrying the
     * widget id to the provider of the matching type.
     */
    public final void startWidgetService(String path) {
        getPreferenceBilling().putBoolean("is_analog_widgets", isAnalog);
        getPreferenceBilling().putString(isAnalog ? "path_analog_widgets" : "path_digital_widgets", path);
        Log.e("startWidgestService", "startWidgestService: " + path + "____" + isAnalog);

        if (isAnalog) {
            WidgetHelper.instance.saveAnalogWidgetSettings(widgetId, path, this);

            Intent intent = new Intent(this, AnalogWidgetProvider.class);
            intent.setAction("ACTION_FROM_WIDGETLIST");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            WidgetHelper.instance.saveDigitalWidgetSettings(widgetId, path, this);

            Intent intent = new Intent(this, DigitalWidgetProvider.class);
            intent.setAction("ACTION_FROM_WIDGETLIST");
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

    }

    /**
     * The home item closes the screen, and the call still falls through to super for its return
     * value.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen directly instead of taking the default back handling.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set
     * dargonPreferenceBilling; the throw null after it never runs.
     */
    public final AppPreferences getPreferenceBilling() {
        AppPreferences preferenceBilling = dargonPreferenceBilling;
        if (preferenceBilling == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dargonPreferenceBilling");
            throw null;
        } else {
            return preferenceBilling;
        }
    }


}
