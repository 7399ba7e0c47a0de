/*
 * Holds the phone face screen's views, all handed in by the constructor: a live DargonWatchView
 * preview inside a frame, three action images, the toolbar and an ad container. Nothing is looked
 * up here, so the creator must pass every view in this order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews.DargonWatchView;

/**
 * The views of activity_device_watchface, the phone face screen.
 */
public final class ActivityDeviceWatfaceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout flAds;
    public final ImageView imgPreviewTag;
    public final DargonWatchView preview;
    public final ImageView setAod;
    public final ImageView setWallpaper;
    public final MaterialToolbar toolbar;
    public final ImageView txtSetWearOs;
    public final FrameLayout watchView;

    /**
     * Nine views in a fixed order. Several are ImageViews or FrameLayouts, so swapping two of the
     * same type compiles but wires the wrong view.
     */
    public ActivityDeviceWatfaceBinding(ConstraintLayout rootView, FrameLayout flAds, ImageView imgPreviewTag,
                                        DargonWatchView preview, ImageView setAod, ImageView setWallpaper,
                                        MaterialToolbar toolbar, ImageView txtSetWearOs, FrameLayout watchView) {
        this.rootView = rootView;
        this.flAds = flAds;
        this.imgPreviewTag = imgPreviewTag;
        this.preview = preview;
        this.setAod = setAod;
        this.setWallpaper = setWallpaper;
        this.toolbar = toolbar;
        this.txtSetWearOs = txtSetWearOs;
        this.watchView = watchView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
