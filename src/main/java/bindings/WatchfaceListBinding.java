/*
 * Holds the phone faces list's views: the analog and digital toggle images and the list they
 * switch between. The analog click listener changes these two images to show which type is active.
 */
package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_device_watchface_list, the phone faces list.
 */
public final class WatchfaceListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView analogButton;
    public final ImageView digitalButton;
    public final RecyclerView recyclerView;

    /**
     * The views are passed in, not found; analogButton and digitalButton are both ImageViews, so
     * swapping them compiles but wires the wrong toggle.
     */
    public WatchfaceListBinding(ConstraintLayout rootView, ImageView analogButton, ImageView digitalButton,
                                RecyclerView recyclerView) {
        this.rootView = rootView;
        this.analogButton = analogButton;
        this.digitalButton = digitalButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
