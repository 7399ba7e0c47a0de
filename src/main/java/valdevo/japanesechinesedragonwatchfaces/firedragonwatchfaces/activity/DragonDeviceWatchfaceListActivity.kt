/*
 * Inflates the list layout, builds its binding by hand, reads the widget id from the intent, sets
 * a two-column grid and wires the type buttons. It then runs the data and layout steps in one
 * main-thread coroutine. The analog and digital URL lists are kept apart, so a type button only
 * changes which of them the adapter shows.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.listeners.DeviceLayoutCoroutine
import app.listeners.DeviceLoadDataCoroutine
import app.listeners.AnalogWatchTypeClickListener
import app.watchface.adapter.WatchFaceAdapter
import bindings.WatchfaceListBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import prefs.AppPreferences
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R

/**
 * The faces that can be used on the phone, read from the assets. The analog list shows first;
 * the analog and digital buttons switch lists, and a tap opens the face's screen.
 */
class DragonDeviceWatchfaceListActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var requestCode = 0
    }

    lateinit var binding: WatchfaceListBinding
    lateinit var adapter: WatchFaceAdapter
    @JvmField var preferences: AppPreferences? = null
    @JvmField var isAnalog = true
    /**
     * Stays 0 when the intent has no "mywidgets_id" extra.
     */
    @JvmField var widgetId = 0
    /**
     * Declared val, so each list object stays the same for the screen's life and only its contents
     * can change.
     */
    @JvmField val analogUrls = ArrayList<String>()
    @JvmField val digitalUrls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_device_watchface_list, null, false)
        // Each !! throws NullPointerException at creation if the layout lacks that id, instead of
        // failing later on first use.
        binding = WatchfaceListBinding(
            view as ConstraintLayout,
            ViewBindings.findChildViewById<ImageView>(view, R.id.analog_button)!!,
            ViewBindings.findChildViewById<ImageView>(view, R.id.digital_button)!!,
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)!!
        )
        setContentView(binding.root)
        preferences = AppPreferences(this)
        widgetId = intent.getIntExtra("mywidgets_id", 0)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.analogButton.setOnClickListener(AnalogWatchTypeClickListener(this))
        binding.digitalButton.setOnClickListener(View.OnClickListener { showDigital() })
        MainScope().launch {
            // The two steps run one after the other on the main thread, in this order.
            DeviceLoadDataCoroutine()
            DeviceLayoutCoroutine()
        }
    }

    /**
     * adapter is lateinit, so a tap that comes before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private fun showDigital() {
        isAnalog = false
        binding.digitalButton.setImageResource(R.drawable.press_digital)
        binding.analogButton.setImageResource(R.drawable.unpress_analog)
        adapter.urlList = digitalUrls
        // notifyDataSetChanged rebinds every cell, because the whole list behind the adapter has
        // changed.
        adapter.notifyDataSetChanged()
    }
}
