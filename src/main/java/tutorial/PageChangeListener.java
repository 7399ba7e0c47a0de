/*
 * Keeps the dialog's dot indicators in step with the tutorial pager. Whenever a page becomes
 * selected, by a swipe or by setCurrentItem, it clears all three dots and tints the one that
 * matches the page index. Scroll progress and scroll state are ignored.
 */
package tutorial;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final NotSupportedDialog dialog;
    public final ViewPager pager;

    public PageChangeListener(NotSupportedDialog notSupportedDialog, ViewPager vp) {
        dialog = notSupportedDialog;
        pager = vp;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Positions 0, 1 and 2 map to dot1, dot2 and dot3. Any other index skips the recolouring.
        if (i == 0) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot1Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
        } else if (i == 1) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot2Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
        } else if (i == 2) {
            NotSupportedDialog.deselectDots(this.dialog);
            this.dialog.dot3Image.setColorFilter(ContextCompat.getColor(this.dialog.requireContext(), R.color.selecteddot));
        }
        this.pager.setCurrentItem(i);
    }
}
