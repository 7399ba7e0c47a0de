/*
 * Shows a full-screen clock over the lock screen, drawn by a DargonWatchView from an asset folder
 * chosen in preferences, and closes itself when an "exit" broadcast reaches it. onCreate binds the
 * views and turns three values from the "AOD_PREFERENCENAME" preferences into flags. onResume
 * loads the analog or digital face, registers the exit receiver, shows the activity over the
 * keyguard, maps the gesture saved in preferences to sending "exit", and may start a countdown
 * that also sends "exit". The receiver and onStop both cancel the timer and unregister the
 * receiver, so either can run first. onCreate must finish before onResume, because prefs and
 * dargonPreferenceBilling are lateinit fields set there.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import helpers.DebugLogger

import androidx.appcompat.app.AppCompatActivity

import databinding.ActivityLockScreenClockBinding

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView

import java.io.IOException
import java.io.InputStream

import org.json.JSONObject

import prefs.AppPreferences

import androidx.viewbinding.ViewBindings

class LockScreenClockActivity : AppCompatActivity() {
    /**
     * Set only when the stored "switchvibration" value is 1; each gesture handler then vibrates
     * for 100 ms before sending "exit".
     */
    var vibrationEnabled = false
    /**
     * True when "display_aod_when_time" is 0 or missing (the default is 0), and then onResume
     * starts no countdown.
     */
    var aodTimerDisabled = false
    /**
     * True only when "autoBrightness" is stored as 0 (the default is 1). The exit receiver then
     * switches the system brightness mode to manual instead of restoring the window attributes.
     */
    var autoBrightnessOff = false

    /**
     * Built in onResume from the stored minutes, for example 5 gives 5 * 60 * 1000 = 300000 ms.
     */
    var timeoutMillis = 0
    private var timer: CountDownTimer? = null



    lateinit var binding: ActivityLockScreenClockBinding
    private lateinit var mWindow: Window
    private lateinit var oldLayoutParams: WindowManager.LayoutParams

    private lateinit var prefs: SharedPreferences
    /**
     * Holds one of "Swipe up", "Swipe down", "Double tap" or "Single tap". It is compared by exact
     * string match, so any other stored text makes every gesture do nothing.
     */
    private var gestureAction: String = "Single tap"
    private val prefsName = "AOD_PREFERENCENAME"

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_lock_screen_clock, null, false)
        // Bind the layout's views; a missing one fails with its resource name
        var missingId = R.id.iv_swipeup
        // Each found view moves missingId on to the next one, so the exception below names the
        // first view that is absent.
        val ivSwipeup = ViewBindings.findChildViewById<View>(view, R.id.iv_swipeup) as ImageView?
        if (ivSwipeup != null) {
            missingId = R.id.knock
            val knock = ViewBindings.findChildViewById<View>(view, R.id.knock)
            if (knock != null) {
                missingId = R.id.preview
                val preview = ViewBindings.findChildViewById<View>(view, R.id.preview) as DargonWatchView?
                if (preview != null) {
                    missingId = R.id.textView
                    val textView = ViewBindings.findChildViewById<View>(view, R.id.textView) as TextView?
                    if (textView != null) {
                        missingId = R.id.watchView
                        val watchView = ViewBindings.findChildViewById<View>(view, R.id.watchView) as FrameLayout?
                        if (watchView != null) {
                            // Runs only when all five views exist; only this path returns
                            // normally.
                            binding = ActivityLockScreenClockBinding(
                                view as ConstraintLayout, ivSwipeup, knock, preview, textView, watchView
                            )
                            setContentView(binding.root)
                            dargonPreferenceBilling = AppPreferences(this)

                            prefs = applicationContext.getSharedPreferences(prefsName, MODE_PRIVATE)
                            prefs.edit()

                            // These flags are read only here, so a change to the preferences takes
                            // effect on the next onCreate, not on resume.
                            if (prefs.getInt("switchvibration", 0)==1){
                                vibrationEnabled =true
                            }

                            if (prefs.getInt("display_aod_when_time", 0)==0){
                                aodTimerDisabled =true
                            }

                            if (prefs.getInt("autoBrightness", 1)==0){
                                autoBrightnessOff =true
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    lateinit var dargonPreferenceBilling : AppPreferences
    lateinit var selectedUrl : String

    @SuppressLint("Recycle")
    override fun onResume() {
        super.onResume()

        // Both the asset folder and the face type depend on "is_analog_AOD". The folder must
        // contain dragon_data.json plus the image and font files that digital() or analog()
        // expect.
        selectedUrl = if (dargonPreferenceBilling.preferences.getBoolean("is_analog_AOD", false)){
            dargonPreferenceBilling.getString("path_analog_AOD", "Analog watch/free/00_0")
        }else{
            dargonPreferenceBilling.getString("path_digital_AOD", "Digital watch/free/00_0")

        }
        if(!dargonPreferenceBilling.preferences.getBoolean("is_analog_AOD", false)){
            digital()
        }else{
            analog()

        }



        // Android 13 and later require an explicit export flag when registering at runtime. The
        // matching unregister is in onStop or in the receiver itself, so each resume is paired
        // with one registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, IntentFilter("exit"), RECEIVER_EXPORTED)
        } else {
            registerReceiver(exitReceiver, IntentFilter("exit"))
        }
        mWindow = window
        // This keeps a copy of the starting attributes so the exit receiver can put them back.
        oldLayoutParams = WindowManager.LayoutParams().apply { copyFrom(mWindow.attributes) }
        // From API 27 the activity calls replace the window flags below. requestDismissKeyguard
        // with a null callback asks the system to dismiss the keyguard and gives no result back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager =
                getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags((WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED))
        }
        // Read on every resume, so a gesture change takes effect without recreating the activity.
        gestureAction = prefs.getString("gestures_select", "Swipe up")!!
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The knock view consumes every touch, and every event is fed to the detector so it can
        // recognize flings and taps.
        binding.knock.setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(this@LockScreenClockActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Movement counts only along the vertical axis, and it must exceed 50 px. For
                    // example, e1.y = 800 and e2.y = 700 gives 100, an upward swipe. A fling with
                    // 50 px or less of vertical travel falls through to the superclass.
                    if (e1!!.y - e2.y > 50f) {
                        if (gestureAction == "Swipe up") {
                            if (vibrationEnabled) {
                                Log.e("rr", "onFling: ",)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(
                                            100,
                                            VibrationEffect.DEFAULT_AMPLITUDE
                                        )
                                    )
                                } else {
                                    vibrator.vibrate(100)
                                }
                            }
                            sendBroadcast(
                                Intent("exit").setPackage(packageName)

                            )
                            return true
                        } else {
                            // A swipe in the right direction still returns false when a different
                            // gesture is selected, so nothing happens.
                            return false
                        }
                    } else if (e2.y - e1.y > 50f) {
                        if (gestureAction == "Swipe down") {
                            if (vibrationEnabled) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(
                                        VibrationEffect.createOneShot(
                                            100,
                                            VibrationEffect.DEFAULT_AMPLITUDE
                                        )
                                    )
                                } else {
                                    vibrator.vibrate(100)
                                }
                            }
                            // Every handler sends "exit" limited to this package. The receiver
                            // registered in onResume then performs the actual shutdown.
                            sendBroadcast(
                                Intent("exit").setPackage(packageName)

                            )
                            return true
                        } else {
                            return false
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                // Fires on the second tap. Single tap uses onSingleTapConfirmed instead, so with
                // "Single tap" selected a quick double tap does not also close the screen.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (gestureAction == "Double tap") {
                        if (vibrationEnabled) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(
                                    VibrationEffect.createOneShot(
                                        100,
                                        VibrationEffect.DEFAULT_AMPLITUDE
                                    )
                                )
                            } else {
                                vibrator.vibrate(100)
                            }
                        }
                        sendBroadcast(
                            Intent("exit").setPackage(packageName)

                        )
                        return true
                    }
                    return false
                }

                // The detector calls this only after the double-tap timeout passes without a
                // second tap, so the close comes after a short delay.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (gestureAction == "Single tap") {
                        if (vibrationEnabled) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(
                                    VibrationEffect.createOneShot(
                                        100,
                                        VibrationEffect.DEFAULT_AMPLITUDE
                                    )
                                )
                            } else {
                                vibrator.vibrate(100)
                            }
                        }
                        sendBroadcast(
                            Intent("exit").setPackage(packageName)
                        )
                        return true
                    }
                    return false
                }
            })

            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(motionEvent)
                // Called for every motion event, including moves and ups, not only for completed
                // taps.
                view.performClick()
                return true
            }
        })

        // The default here is 1, but a missing key already set aodTimerDisabled, so the countdown
        // only starts for a stored non-zero value.
        timeoutMillis = prefs.getInt("display_aod_when_time", 1) * 60 * 1000
        Log.e("onDestroy", "gettimevalue "+timeoutMillis)
        if (!aodTimerDisabled){
            // AOD TIMEOUT TIMER; one left from a pause without a stop is replaced
            timer?.cancel()
            // The tick interval is one second, but only the finish matters. Because onStop cancels
            // the timer and onResume builds a new one, each visible period starts the full timeout
            // again.
            timer = object : CountDownTimer(timeoutMillis.toLong(),1 * 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // called after every second
                }

                // Sends "exit" to close this screen, records 2 under "is_service", then sends
                // "action_stop" to MainService through startForegroundService.
                override fun onFinish() {
                    Log.e("onDestroy", "exit ")
                    sendBroadcast(
                        Intent("exit").setPackage(packageName))

                    dargonPreferenceBilling.editor.putInt(
                        "is_service",
                        2
                    ).apply()
                    val stoppingService = Intent(this@LockScreenClockActivity, MainService::class.java)
                    stoppingService.action = "action_stop"
                    ContextCompat.startForegroundService(this@LockScreenClockActivity,stoppingService)

                }
            }.start()
        }

    }

    /**
     * Undoes what onResume set up and then finishes the activity. It runs for every "exit"
     * broadcast from the gestures or the timer.
     */
    private val exitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("onDestroy", "exitReceiver: ",)
            try {
                // The receiver can already have been unregistered by onStop, so
                // IllegalArgumentException is caught and only logged.
                unregisterReceiver(this)
            } catch (error: IllegalArgumentException) {
                Log.e("Exception", error.toString())
            }

            if (autoBrightnessOff) {
                try {
                    // Writing to Settings.System needs the write-settings permission. Any runtime
                    // error, such as a missing grant, is logged and the exit still goes on.
                    Settings.System.putInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                } catch (error: RuntimeException) {
                    Log.e("Exception", error.toString())
                }
            } else {
                // Puts back the attributes copied in onResume, so any brightness or flag changes
                // made to this window are dropped.
                mWindow.attributes = oldLayoutParams
            }
            timer?.cancel()
            finish()
        }
    }

    /**
     * The immersive flags are applied again on each focus change, because the system can clear
     * them, and the clock stays full screen with the bars hidden.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onDestroy() {
        Log.e("onDestroy", "lock_screen_ onDestroy: ", )
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        Log.e("onDestroy", "onStop:", )
        // The exit receiver may already have unregistered itself, and then this unregister throws
        // IllegalArgumentException, which is ignored.
        timer?.cancel()
        try {
            unregisterReceiver(exitReceiver)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    private fun digital() {

        try {
            // All paths are relative to the asset folder in selectedUrl. For example, with the
            // default "Digital watch/free/00_0" the background is "Digital
            // watch/free/00_0/dragon_bg.webp".
            val bgPath = "$selectedUrl/dragon_bg.webp"
            val fontPath =
                selectedUrl + "/dragon_myttf.ttf"


            val text: String? = try {
                val `is`: InputStream =
                    getAssets().open(selectedUrl + "/dragon_data.json")
                // The buffer is sized from available() and filled by a single read, and the result
                // is decoded as UTF-8.
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            // A failed read leaves text null, and this line then throws. That exception, like a
            // missing key or a bad number, is caught below, so the face is simply not set.
            val jsonObject = JSONObject(text!!)

            // Each value goes through toString before parsing, so the JSON may hold numbers or
            // numeric strings. For example, 12.5 and "12.5" both give 12.5f.
            val x1: Float = jsonObject["x1"].toString().toFloat()
            val y1: Float = jsonObject["y1"].toString().toFloat()
            val x2: Float = jsonObject["x2"].toString().toFloat()
            val y2: Float = jsonObject["y2"].toString().toFloat()
            val x3: Float = jsonObject["x3"].toString().toFloat()
            val y3: Float = jsonObject["y3"].toString().toFloat()
            val comy1: Float = jsonObject["com_y1"].toString().toFloat()

            val time: Int =  jsonObject["time"].toString().toInt()
            val date: Int = jsonObject["date"].toString().toInt()
            val color: String = jsonObject["color"].toString()
            val isBottom: Boolean = jsonObject["is_bottom"].toString().toBoolean()
            val isLeft: Boolean = jsonObject["is_left"].toString().toBoolean()

            DebugLogger.log(this, " y1 :: ::${y1}")

            // If "is24Hour" was never saved, the digital face uses 24-hour time.
            val is24Hour = dargonPreferenceBilling.preferences.getBoolean("is24Hour", true)


            binding.preview.setDigitalFace(
                bgPath,fontPath,comy1, x1, y1, x2,y2,x3, y3, time,date, 1,1,color,isBottom,is24Hour,isLeft,true
            )

        }catch (e: Exception){
            DebugLogger.log(this, " exception :: ::${e.message}")

        }

    }

    private fun analog() {

        // These paths are built outside the try, and only the JSON read and the parsing below are
        // guarded.
        val bgPath =selectedUrl+ "/dragon_bg.webp"
        val hourPath =selectedUrl+ "/dragon_hour.webp"
        val minutePath =selectedUrl+ "/dragon_minute.webp"
        val secondPath =selectedUrl+ "/dragon_second.webp"
        val complicationPath =selectedUrl+ "/dragon_complication.webp"
        Log.e("MY_ANALOG", "setInPreview: $complicationPath", )

        try {
            val text: String? = try {
                val `is`: InputStream =
                    getAssets().open(selectedUrl + "/dragon_data.json")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            val jsonObject = JSONObject(text!!)

            // Read as strings and converted with toInt in the call, so a non-integer value throws
            // NumberFormatException, which the catch logs.
            val hour = jsonObject["hour"].toString()
            val minute = jsonObject["minute"].toString()
            val second = jsonObject["second"].toString()
            val color = jsonObject["color"].toString()


            binding.preview.setAnalogFace(
                bgPath,hourPath,minutePath,secondPath,complicationPath,hour.toInt(),minute.toInt(),second.toInt(),
                1,1,1,1,color,true
            )


        } catch (e:Exception){
            Log.e("app", "  exception::"+e.message, )

        }

    }


}
