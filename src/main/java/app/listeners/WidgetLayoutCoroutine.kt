/*
 * Rebuilds paths from the Digital watch free, pro and new asset folders on the IO dispatcher, then
 * passes the activity to setupRecycler to show them.
 */
package app.listeners

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonWidgetsListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DragonWidgetsListActivity.WidgetLayoutCoroutine() {
    paths.clear()
    withContext(Dispatchers.IO) {
        // the "new" folder is listed on its own below
        assets.list("Digital watch/free")?.forEach {
            // An entry named "new" inside free or pro is skipped.
            if (it != "new") {
                paths.add("Digital watch/free/$it")
            }
        }

        assets.list("Digital watch/pro")?.forEach {
            if (it != "new") {
                paths.add("Digital watch/pro/$it")
            }
        }

        assets.list("Digital watch/new")?.forEach {
            paths.add("Digital watch/new/$it")
        }

    }
    // When preferences report analog, the order flips before setup, so free a, pro b becomes b, a.
    if (preferences.isAnalog()){
        paths.reverse()
    }
    DragonWidgetsListActivity.setupRecycler(this)


}
