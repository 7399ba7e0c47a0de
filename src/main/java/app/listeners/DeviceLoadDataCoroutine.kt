package app.listeners

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DragonDeviceWatchfaceListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Rebuilds digitalUrls as free, then pro, then new. A folder whose listing is null adds nothing.
  */
 suspend fun DragonDeviceWatchfaceListActivity.DeviceLoadDataCoroutine() {
    digitalUrls.clear()

    withContext(Dispatchers.IO) {
        // the "new" folder is listed on its own below
        assets.list("Digital watch/free")?.forEach {
            if (it != "new") {
                digitalUrls.add("Digital watch/free/$it")
            }
        }

        assets.list("Digital watch/pro")?.forEach {
            if (it != "new") {
                digitalUrls.add("Digital watch/pro/$it")
            }
        }

        assets.list("Digital watch/new")?.forEach {
            digitalUrls.add("Digital watch/new/$it")
        }
    }
    // Reversing puts new entries first: free [a], pro [b], new [c] becomes [c, b, a]. Throws if
    // preferences is null.
    if (preferences!!.isAnalog()) {
        digitalUrls.reverse()
    }

}
