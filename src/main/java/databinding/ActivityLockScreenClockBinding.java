/*
 * Keeps the lock-screen clock's views together, with a DargonWatchView preview and a frame like
 * the phone face screen's.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

/**
 * The views of activity_lock_screen_clock.
 */
public final class ActivityLockScreenClockBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivSwipeup;
    /**
     * Typed as a plain View, so only View methods can be used on it without a cast.
     */
    public final View knock;
    public final DargonWatchView preview;
    public final TextView textView;
    public final FrameLayout watchView;

    /**
     * Views are passed in, not found, so the caller decides which view each field holds. Nothing
     * here checks for null.
     */
    public ActivityLockScreenClockBinding(ConstraintLayout rootView, ImageView ivSwipeup, View knock,
                                          DargonWatchView preview, TextView textView, FrameLayout watchView) {
        this.rootView = rootView;
        this.ivSwipeup = ivSwipeup;
        this.knock = knock;
        this.preview = preview;
        this.textView = textView;
        this.watchView = watchView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
