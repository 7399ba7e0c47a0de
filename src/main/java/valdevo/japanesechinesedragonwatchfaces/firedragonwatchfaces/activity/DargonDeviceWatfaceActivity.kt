/*
 * Previews one selected watch face and applies it in one of three ways: as an always-on display
 * via MainService, as a live wallpaper, or as a home-screen widget. The intent supplies the face
 * path, the analog flag and an optional widget id. The AOD route runs checkOverlayAndStart, then
 * the overlay check, then OverlayPermissionFragment (which reports back through onResult) or
 * requestNotificationPermission, then startMainService. Notification permission results go to
 * ResultHandler. The two request flags record which flow asked. Each route first stores the path
 * through saveSelectedPath under a key for that target, so the choice is saved before any
 * permission screen or system dialog appears.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.nativetemplates.utils.NativeUtils

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.wallpapers.LiveWallaperFromAodService
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.AnalogWidgetProvider
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.widgets.DigitalWidgetProvider

import callbacks.ResultHandler
import databinding.ActivityDeviceWatfaceBinding
import tutorial.NotSupportedDialog
import widgetui.WidgetHelper
import app.listeners.DeviceWatfaceClickListener
import app.listeners.DeviceWatfaceRestoreListener
import app.listeners.PremiumGateClickListener
import app.permission.overlay.OverlayPermissionFragment
import app.permission.overlay.ResultCallback
import prefs.AppPreferences
import app.database.RunnableTask
import text.StringUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Implements ResultCallback so the overlay permission fragment can hand its outcome back to
 * onResult.
 */
class DargonDeviceWatfaceActivity : AppCompatActivity(), ResultCallback {
    companion object {
        /**
         * Shared by all instances through the companion and exposed as a static Java field;
         * nothing in this class writes it.
         */
        @JvmField
        var requestCode = 0
    }

    /**
     * Null until onCreate builds it; later methods dereference it with !!, so they must not run
     * before onCreate.
     */
    @JvmField var binding: ActivityDeviceWatfaceBinding?=null
    lateinit var dargonPreferenceBilling: AppPreferences
    /**
     * The default is replaced in onCreate by the url_path extra; onResume reads this path for the
     * substrings "new" and "free" to pick the preview tag.
     */
    @JvmField var selectedUrl="Digital watch/pro/00_0"


    /**
     * Decides which preference keys, which settings saver and which widget provider addWidget and
     * saveSelectedPath use.
     */
    @JvmField var isAnalog = false
    /**
     * Defaults to 0 when the extra is absent; 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so a
     * launch without an id is treated as a request to pin a new widget.
     */
    var widgetId:Int = 0
    /**
     * Set to true just before the permission dialog launches, marking that the AOD flow asked;
     * nothing here resets it.
     */
    var notificationRequested = false
    var widgetNotificationRequested = false
    /**
     * Must be registered during onCreate, because activity result launchers cannot be registered
     * after the activity starts.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_device_watchface, null, false)

        // Each required child is looked up in turn; the first missing one is reported by its name
        var missingId = R.id.appbar
        // The labelled run block returns null at the first missing view, and the elvis below turns
        // that into an exception naming the resource in missingId; appbar, flBottom and logo_maker
        // are checked for presence but not passed to the binding.
        binding = run bind@{
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar) ?: return@bind null
            missingId = R.id.fl_ads
            val flAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_ads) ?: return@bind null
            missingId = R.id.flBottom
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.flBottom) ?: return@bind null
            missingId = R.id.imgPreviewTag
            val imgPreviewTag = ViewBindings.findChildViewById<ImageView>(view, R.id.imgPreviewTag) ?: return@bind null
            missingId = R.id.logo_maker
            ViewBindings.findChildViewById<TextView>(view, R.id.logo_maker) ?: return@bind null
            missingId = R.id.preview
            val preview = ViewBindings.findChildViewById<DargonWatchView>(view, R.id.preview) ?: return@bind null
            missingId = R.id.set_AOD
            val setAod = ViewBindings.findChildViewById<ImageView>(view, R.id.set_AOD) ?: return@bind null
            missingId = R.id.set_wallpaper
            val setWallpaper = ViewBindings.findChildViewById<ImageView>(view, R.id.set_wallpaper) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) ?: return@bind null
            missingId = R.id.txt_set_wear_os
            val txtSetWearOs = ViewBindings.findChildViewById<ImageView>(view, R.id.txt_set_wear_os) ?: return@bind null
            missingId = R.id.watchView
            val watchView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.watchView) ?: return@bind null
            ActivityDeviceWatfaceBinding(
                view as ConstraintLayout,
                flAds,
                imgPreviewTag,
                preview,
                setAod,
                setWallpaper,
                toolbar,
                txtSetWearOs,
                watchView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding!!.root)

        // The banner is loaded into the fl_ads container of the layout just set.
        NativeUtils.showBanner(this, this, binding!!.flAds)
        setSupportActionBar(binding!!.toolbar)
        // The toolbar is installed as the action bar and then hidden at once.
        supportActionBar?.hide()
        // Must be created before any click listener or onResume touches it; onResume always
        // follows onCreate.
        dargonPreferenceBilling = AppPreferences(this)
        
        // The !! makes the activity throw on launch if the caller omits url_path.
        selectedUrl = getIntent().getStringExtra("url_path")!!
        isAnalog = getIntent().getBooleanExtra("is_analog",false)
        getIntent().getBooleanExtra("from_service",false)
        widgetId = getIntent().getIntExtra("mywidgets_id", 0)

        // Posts RunnableTask with argument 2 to run after a 200 ms delay, once the layout is in
        // place.
        Handler().postDelayed(RunnableTask(this, 2), 200)


        // Each listener is given this activity.
        binding!!.setAod.setOnClickListener(
            DeviceWatfaceClickListener(
                this
            )
        )
        binding!!.setWallpaper.setOnClickListener(
            DeviceWatfaceRestoreListener(
                this
            )
        )
        binding!!.txtSetWearOs.setOnClickListener(
            PremiumGateClickListener(
                this
            )
        )

        // Results of both notification requests go to ResultHandler, whichever flow launched them.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultHandler(this))

    }

    /**
     * Saves the AOD choice (type 1) first, then detects MIUI, because on MIUI a granted overlay
     * permission alone is not enough to proceed.
     */
    fun checkOverlayAndStart() {
        saveSelectedPath(1, isAnalog, selectedUrl)

        // Check if MIUI first
        var miuiOS: String? = null
        var reader: BufferedReader? = null
        var process: Process? = null
        try {
            // getprop prints an empty line when the property is unset, so readLine returns "" (or
            // null if there is no output), and TextUtils.isEmpty sends that to the non-MIUI
            // branch; any non-empty value selects the MIUI branch.
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            reader = BufferedReader(
                InputStreamReader(process.inputStream),
                1024
            )
            val line = reader.readLine()
            reader.close()
            miuiOS = line
        } catch (e: IOException) {
            try {
                reader?.close()
            } catch (ignored: IOException) {
            }
        } finally {
            try {
                reader?.close()
            } catch (ignored: IOException) {
            }
            // The process is destroyed on every path, including after an IOException.
            process?.destroy()
        }

        // Handle MIUI
        if (!TextUtils.isEmpty(miuiOS)) {
            // On MIUI the hidden AppOpsManager.checkOp(int, int, String) is called by reflection
            // with op 24, the calling uid and this package; only MODE_ALLOWED lets the flow
            // continue.
            if (Settings.canDrawOverlays(this)) {
                var allowToCheckNotifications = true
                try {
                    val manager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
                    val method = AppOpsManager::class.java.getMethod(
                        "checkOp", Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java
                    )
                    val result = method.invoke(
                        manager, 24, Binder.getCallingUid(), applicationContext
                            .packageName
                    ) as Int
                    if (result != AppOpsManager.MODE_ALLOWED) {
                        allowToCheckNotifications = false
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing method or a failed cast of the result, counts
                    // as not allowed and leads to the permission fragment.
                    allowToCheckNotifications = false
                }
                if (allowToCheckNotifications) {
                    //here procced for service
                    requestNotificationPermission()
                } else {
                    // The fragment gets this activity as its callback, so a grant resumes the flow
                    // in onResult.
                    OverlayPermissionFragment(this, this).show(supportFragmentManager, "TETSING")
                }
            } else {
                OverlayPermissionFragment(this, this).show(supportFragmentManager, "TETSING")
            }
        } else {
            if (Settings.canDrawOverlays(this)) {
                //here procced for service
                requestNotificationPermission()
            } else {
                OverlayPermissionFragment(this, this).show(supportFragmentManager, "TETSING")
            }
        }
    }

    fun requestNotificationPermission() {
        // Below API 33 there is no runtime notification permission, so the service starts
        // directly; on 33 and above it starts only if the permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationRequested = true
            this.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            startMainService()
        }
    }

    /**
     * Same gate as requestNotificationPermission, but when nothing needs to be asked it goes on to
     * addWidget instead of the AOD service.
     */
    fun requestWidgetNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            widgetNotificationRequested = true
            this.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            addWidget()
        }
    }



    /**
     * Reached from addWidget when the launcher cannot pin widgets or the API level is below 26.
     */
    fun showSubscribeDialog() {
        val dialog = NotSupportedDialog(this,false)
        dialog.show(supportFragmentManager, dialog.dialogTag)
    }

    /**
     * The toast and the is_service=1 preference are written before the running check, so both
     * happen even when the service is already running.
     */
    fun startMainService() {
        WidgetHelper.instance.showColorToast(this, "AOD set successfully")
        dargonPreferenceBilling.editor.putInt("is_service", 1).apply()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        var isFound = false
        // Checks every running service without breaking early, and starts MainService only if none
        // matches its class name, which avoids a second start command.
        for (runningServiceInfo in manager.getRunningServices(Int.MAX_VALUE)) {
            if (MainService::class.java.getName() == runningServiceInfo.service.getClassName()) {
                isFound = true
            }
        }
        if (!isFound) {
            val intent = Intent(this, MainService::class.java)
            intent.setAction("start_service")
            // A foreground start requires the service to promote itself to the foreground soon
            // after it starts.
            ContextCompat.startForegroundService(this,intent)
        }
    }

    /**
     * Saves the widget choice (type 3), then either reconfigures an existing widget, when an id
     * was passed, or asks the launcher to pin a new one.
     */
    fun addWidget() {
        saveSelectedPath(3, isAnalog, selectedUrl)
        if (isAnalog) {
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                WidgetHelper.instance.saveAnalogWidgetSettings(widgetId, selectedUrl, this)


                // The explicit component and package limit the broadcast to this app's provider,
                // which receives the id and reads the settings just saved.
                val updateIntent = Intent(this, AnalogWidgetProvider::class.java)
                updateIntent.setAction("ACTION_FROM_WIDGETLIST")
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                updateIntent.setPackage(getPackageName())
                sendBroadcast(updateIntent)
            } else {
                // Caps new analog widgets at two: with a stored count of 2, a third request only
                // shows the toast.
                if (dargonPreferenceBilling.getAnalogWidgetCount() >= 2) {
                    WidgetHelper.instance.showColorToast(
                        this,
                        "At a time only 2 Analog widget is allow to add"
                    )
                    return
                }

                // Pinning needs API 26 and launcher support; if either is missing, control falls
                // through to showSubscribeDialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val appWidgetManager: AppWidgetManager = getSystemService<AppWidgetManager>(
                        AppWidgetManager::class.java
                    )!!
                    val myProviderComponentName: ComponentName =
                        ComponentName(this, AnalogWidgetProvider::class.java)

                    if (appWidgetManager.isRequestPinAppWidgetSupported) {
                        val mainIntent = Intent(this, AnalogWidgetProvider::class.java)
                        val successCallback = Bundle()

                        mainIntent.setAction("ACTION_REFRESH_CALL")
                        // The launcher sends this broadcast back once the widget is placed. Unlike
                        // the digital branch, it carries no path extra; the path exists only in
                        // the preferences written above.
                        val successCallbackIntent = PendingIntent.getBroadcast(
                            this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE
                        )
                        appWidgetManager.requestPinAppWidget(
                            myProviderComponentName,
                            successCallback,
                            successCallbackIntent
                        )
                        // Returning here means the result arrives later through the broadcast, not
                        // in this method.
                        return
                    }
                }
                showSubscribeDialog()


            }
        } else {
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                WidgetHelper.instance.saveDigitalWidgetSettings(widgetId, selectedUrl, this)


                val updateIntent = Intent(this, DigitalWidgetProvider::class.java)
                updateIntent.setAction("ACTION_FROM_WIDGETLIST")
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                updateIntent.setPackage(getPackageName())
                sendBroadcast(updateIntent)
            } else {
                // The same two-widget cap, counted separately for digital widgets.
                if (dargonPreferenceBilling.getDigitalWidgetCount() >= 2) {
                    WidgetHelper.instance.showColorToast(
                        this,
                        "At a time only 2 Digital widget is allow to add"
                    )
                    return
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val appWidgetManager: AppWidgetManager = getSystemService<AppWidgetManager>(
                        AppWidgetManager::class.java
                    )!!
                    val myProviderComponentName: ComponentName =
                        ComponentName(this, DigitalWidgetProvider::class.java)

                    Log.e(
                        "setAsDigitalWidget",
                        "setAsDigitalWidget: " + appWidgetManager.isRequestPinAppWidgetSupported
                    )
                    if (appWidgetManager.isRequestPinAppWidgetSupported) {
                        val mainIntent = Intent(this, DigitalWidgetProvider::class.java)
                        val successCallback = Bundle()
                        // The digital callback also carries the selected path, under My_selected.
                        mainIntent.putExtra("My_selected", selectedUrl)
                        mainIntent.setAction("ACTION_REFRESH_CALL")
                        val successCallbackIntent = PendingIntent.getBroadcast(
                            this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE
                        )
                        // A true result only means the pin request was sent to the launcher, not
                        // that the user placed the widget.
                        val isSuccess = appWidgetManager.requestPinAppWidget(
                            myProviderComponentName,
                            successCallback,
                            successCallbackIntent
                        )
                        Log.e("setAsDigital", "------------: $isSuccess")
                        return
                    }
                }
                showSubscribeDialog()
            }
        }
    }

    /**
     * Saves the wallpaper choice (type 2), then opens the system live wallpaper preview with
     * LiveWallaperFromAodService preselected; the user confirms it in the system screen.
     */
    fun setLiveWallpaper() {
        saveSelectedPath(2, isAnalog, selectedUrl)
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra("SET_LOCKSCREEN_WALLPAPER", false)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, LiveWallaperFromAodService::class.java)
        )
        startActivity(intent)
    }

    /**
     * Type 1 means AOD, 2 means wallpaper, and any other value means widget. For example, type 2
     * with isAnalog false writes is_analog_wallpaper=false and path_digital_wallpaper=selectedUrl,
     * so the saved analog path is left unchanged.
     */
    fun saveSelectedPath(type: Int, isAnalog: Boolean, selectedUrl: String) {
        var key: String?

        when (type) {
            1 -> {
                //AOD
                dargonPreferenceBilling.putBoolean("is_analog_AOD", isAnalog)
                key = if (isAnalog) "path_analog_AOD" else "path_digital_AOD"
            }

            2 -> {
                //Wallpaper
                dargonPreferenceBilling.putBoolean("is_analog_wallpaper", isAnalog)
                key =
                    if (isAnalog) "path_analog_wallpaper" else "path_digital_wallpaper"
            }

            else -> {
                //Widget
                dargonPreferenceBilling.putBoolean("is_analog_widgets", isAnalog)
                key = if (isAnalog) "path_analog_widgets" else "path_digital_widgets"
            }
        }
        dargonPreferenceBilling.putString(key, selectedUrl)
    }

    /**
     * Continues to the notification step only when the permission was granted and the result came
     * from the overlay request; otherwise the user stays on this screen.
     */
    override fun onResult(permissionGranted:Boolean,isOverlayPermissionCalled:Boolean) {
        if (permissionGranted && isOverlayPermissionCalled)
            requestNotificationPermission()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button triggers back navigation, but the method still returns the superclass
        // result.
        if (item.getItemId() == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The tag is recomputed on every resume, so a subscription bought in DargonSubscribeActivity
     * takes effect when the user returns. For example, a non-subscriber viewing "Digital
     * watch/pro/00_0" (no "free" in the path) gets pro_tag.
     */
    public override fun onResume() {
        super.onResume()
        val getUrl: String = selectedUrl

        // Subscribers see a "new" tag on new faces; others see a "pro" tag unless the face is free
        if (dargonPreferenceBilling.isSubscribed()) {
            if (StringUtils.contains(getUrl, "new"))
                binding?.imgPreviewTag?.setImageResource(R.drawable.new_tag)
            else
                binding?.imgPreviewTag?.setImageResource(0)
        } else {
            if (StringUtils.contains(getUrl, "free"))
                binding?.imgPreviewTag?.setImageResource(0)
            else
                binding?.imgPreviewTag?.setImageResource(R.drawable.pro_tag)
        }
    }

    /**
     * Opens the subscription screen.
     */
    fun openSubscribeActivity() {
        startActivity(Intent(this, DargonSubscribeActivity::class.java))
    }

}
