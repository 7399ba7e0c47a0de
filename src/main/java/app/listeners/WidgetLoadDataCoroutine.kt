/*
 * Rebuilds paths from the Analog watch free, pro and new asset folders on the IO dispatcher, then
 * passes the activity to setupRecycler.
 */
package app.listeners

import android.util.Log
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DragonWidgetsListActivity.WidgetLoadDataCoroutine() {


    // Clearing first keeps repeated calls from appending duplicates.
    paths.clear()

    withContext(Dispatchers.IO){
        assets.list("Analog watch/free")?.forEach {
            paths.add("Analog watch/free/$it")
            Log.e("loadData", "11--urlList: " + paths.size)
        }

        assets.list("Analog watch/pro")?.forEach {
            paths.add("Analog watch/pro/$it")
            Log.e("loadData", "22--urlList: " + paths.size)
        }

        assets.list("Analog watch/new")?.forEach {
            paths.add("Analog watch/new/$it")
            Log.e("loadData", "33--urlList: " + paths.size)
        }


    }

    // Reversal runs after the IO block returns, so setupRecycler sees the final order.
    if (preferences.isAnalog()){
        paths.reverse()
    }
    DragonWidgetsListActivity.setupRecycler(this)
}
