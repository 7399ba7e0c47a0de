/*
 * Holds one tutorial step's views: a title, a subtitle and an image, with a FrameLayout as root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_tutorial, one step of a tutorial.
 */
public final class TutorialBinding implements ViewBinding {
    /**
     * root and frameLayout are separate fields, and getRoot returns root.
     */
    public final FrameLayout root;
    public final FrameLayout frameLayout;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;

    public TutorialBinding(FrameLayout root, FrameLayout frameLayout, TextView title, TextView subtitle, ImageView image) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
