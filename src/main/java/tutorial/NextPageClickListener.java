/*
 * Advances the three-page tutorial pager by one step each time the dialog's button is clicked, and
 * closes the dialog from the last page. Each branch first resets all dots through
 * NotSupportedDialog.deselectDots and then tints one dot. The pager index alone decides the
 * action, so the listener keeps no state of its own.
 */
package tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

public final class NextPageClickListener implements View.OnClickListener {
    public final NotSupportedDialog dialog;
    public final ViewPager pager;

    public NextPageClickListener(NotSupportedDialog notSupportedDialog, ViewPager vp) {
        dialog = notSupportedDialog;
        pager = vp;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 moves to page 1. The setCurrentItem call also fires onPageSelected on the
        // registered PageChangeListener, which retints the dots for the page now shown.
        if (this.pager.getCurrentItem() == 0) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot1Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
            this.pager.setCurrentItem(1);
        } else if (this.pager.getCurrentItem() == 1) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot2Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
            this.pager.setCurrentItem(2);
        } else {
            // Last page: close the dialog
            this.dialog.dismiss();
            // The dots are reset after the dismiss call, whatever index the pager holds, leaving the
            // third dot highlighted.
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot3Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
        }
    }
}
