/*
 * Handles a tap on one grid row: reports the position captured at bind time to the adapter's
 * callback, stores that row's key as selectedUrl, then rebinds all rows so the selector marker
 * moves.
 */
package app.watchface.adapter;

import android.view.View;

public final class GridClickListener implements View.OnClickListener {
    public final GridWatchFaceAdapter adapter;
    public final int position;

    public GridClickListener(GridWatchFaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GridWatchFaceAdapter gridAdapter = this.adapter;
        int listKey = this.position;
        gridAdapter.callback.onItemClick(listKey);
        gridAdapter.selectedUrl = gridAdapter.urlList.get(listKey);
        gridAdapter.notifyDataSetChanged();
    }
}
