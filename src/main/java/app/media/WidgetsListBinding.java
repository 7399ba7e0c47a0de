/*
 * Holds the views of the widget face chooser so callers reach them as fields instead of looking
 * them up. The constructor only stores what it is given, and getRoot hands back the top layout.
 */
package app.media;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of activity_dragon_widgets_list, the widget face chooser.
 */
public final class WidgetsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final ImageView imgGoToHome;
    public final TextView logoMaker;
    public final RecyclerView rvBg;
    public final MaterialToolbar toolbar;

    /**
     * The views are passed in, not found, so the caller decides which view each field holds;
     * nothing here checks for null.
     */
    public WidgetsListBinding(ConstraintLayout root, AppBarLayout appBarLayout, ImageView imgGoToHome,
                              TextView logoMaker, RecyclerView rvBg, MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.imgGoToHome = imgGoToHome;
        this.logoMaker = logoMaker;
        this.rvBg = rvBg;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
