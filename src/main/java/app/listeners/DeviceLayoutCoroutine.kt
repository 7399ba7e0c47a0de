/*
 * Fills the activity's analogUrls with asset paths from the Analog watch free, pro and new
 * folders, listed on the IO dispatcher, then builds a WatchFaceAdapter over that list and shows it
 * in the recycler with a bottom-to-top layout animation. The list is cleared first, so repeated
 * calls don't stack entries.
 */
package app.listeners

import android.util.Log
import android.view.animation.AnimationUtils
import app.watchface.adapter.WatchFaceAdapter
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonDeviceWatchfaceListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun DragonDeviceWatchfaceListActivity.DeviceLayoutCoroutine() {

    analogUrls.clear()


    // Paths keep folder order (free, then pro, then new), and a folder whose listing is null adds
    // nothing.
    withContext(Dispatchers.IO) {
        assets.list("Analog watch/free")?.forEach {
            analogUrls.add("Analog watch/free/$it")
            Log.e("loadData", "11--urlList: " + analogUrls.size)
        }

        assets.list("Analog watch/pro")?.forEach {
            analogUrls.add("Analog watch/pro/$it")
            Log.e("loadData", "22--urlList: " + analogUrls.size)
        }

        assets.list("Analog watch/new")?.forEach {
            analogUrls.add("Analog watch/new/$it")
            Log.e("loadData", "33--urlList: " + analogUrls.size)
        }
    }

    // Reversal runs after the IO block returns, so the adapter gets the final order.
    if (preferences!!.isAnalog()) {
        analogUrls.reverse()
    }


    adapter = WatchFaceAdapter(this, analogUrls, DeviceWatchfaceItemClickListener(this))
    val controller =
        AnimationUtils.loadLayoutAnimation(this, R.anim.layout_bottom_to_top_animation)
    binding.recyclerView.layoutAnimation = controller
    binding.recyclerView.adapter = adapter
    // The controller set above runs on the next layout pass.
    binding.recyclerView.scheduleLayoutAnimation()

}
