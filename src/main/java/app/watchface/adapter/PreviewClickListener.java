/*
 * Handles a tap on a WatchFaceAdapter row. It passes the position captured at bind time to the
 * adapter's callback, then rebinds every row.
 */
package app.watchface.adapter;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final WatchFaceAdapter adapter;
    public final int position;

    public PreviewClickListener(WatchFaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WatchFaceAdapter watchFaceAdapter = this.adapter;
        int listKey = this.position;
        watchFaceAdapter.callback.onItemClick(listKey);
        String url = watchFaceAdapter.urlList.get(listKey);
        watchFaceAdapter.notifyDataSetChanged();
    }
}
