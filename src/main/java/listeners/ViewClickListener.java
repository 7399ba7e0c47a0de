/*
 * One click listener type serves several views, which are told apart by kind. Only kind 2 acts: it
 * finishes the held activity, and any other kind does nothing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Click handler of the widget face chooser; kind 2 is its home button, which closes the screen.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            activity.finish();
        }
    }
}
