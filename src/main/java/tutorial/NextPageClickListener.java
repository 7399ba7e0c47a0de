package tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import compat.ResourceHelper;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

public final class NextPageClickListener implements View.OnClickListener {
    public final NotSupportedDialog dialog;
    public final ViewPager pager;

    public NextPageClickListener(NotSupportedDialog dialog2, ViewPager vp) {
        dialog = dialog2;
        pager = vp;
    }

    /**
     * Moves forward one page from index 0 or 1. Any other index, including the last, takes the
     * final branch and does not move.
     */
    @Override
    public final void onClick(View v) {
        if (this.pager.getCurrentItem() == 0) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot1Image.setColorFilter(ResourceHelper.ColorHelper.getColor(this.dialog.n(), R.color.selecteddot));
            this.pager.setCurrentItem(1);
        } else if (this.pager.getCurrentItem() == 1) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot2Image.setColorFilter(ResourceHelper.ColorHelper.getColor(this.dialog.n(), R.color.selecteddot));
            this.pager.setCurrentItem(2);
        } else {
            // Last page: close the dialog
            this.dialog.k0(false, false);
            // The dots are reset after the k0 call, whatever index the pager holds, leaving the
            // third dot highlighted.
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot3Image.setColorFilter(ResourceHelper.ColorHelper.getColor(this.dialog.n(), R.color.selecteddot));
        }
    }
}
