/*
 * Click listener that holds two unrelated actions. The two untyped objects are cast according to
 * kind, so the caller must pass objects matching the kind or onClick throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.watchface.adapter.PreviewAdapter;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.DargonComplicationActivity;

public final class ClickListenerSwitch implements View.OnClickListener {
    /** Selects which click action runs. */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 expects an activity and its dialog: it passes the checkbox state to the
            // activity, then closes the dialog.
            case 0: {
                DargonComplicationActivity activity = (DargonComplicationActivity) this.first;
                Dialog dialog = (Dialog) this.second;
                activity.onDialogChecked(activity.getBinding().complicationCheckBox.isChecked());
                dialog.dismiss();
                return;
            }
            // Any other kind expects an adapter and a view holder. The clicked entry is reported
            // to the listener and stored as the selected URL, and the whole list is redrawn so
            // every row can reflect the new selection.
            default: {
                PreviewAdapter adapter = (PreviewAdapter) this.first;
                PreviewAdapter.PreviewViewHolder previewViewHolder = (PreviewAdapter.PreviewViewHolder) this.second;
                PreviewAdapter.SelectionListener listener = adapter.listener;
                listener.onSelect(adapter.previewList.get(previewViewHolder.getAdapterPosition()));
                adapter.selectedUrl = adapter.previewList.get(previewViewHolder.getAdapterPosition());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    public ClickListenerSwitch(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
