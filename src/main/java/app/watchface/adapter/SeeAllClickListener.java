/*
 * Forwards a tap on the "see all" slot to the PreviewAdapter's listener. The listener is read at
 * tap time, so it must be set by then.
 */
package app.watchface.adapter;

import android.view.View;

public final class SeeAllClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;

    public SeeAllClickListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PreviewAdapter previewAdapter = this.adapter;
        PreviewAdapter.SelectionListener selectionListener = previewAdapter.listener;
        selectionListener.onSeeAll();
    }
}
