/*
 * Supplies tutorial page fragments to a ViewPager from a list of page numbers filled through
 * addPage, one page per entry. getItem builds a new TutorialFragment from the number stored at the
 * requested position.
 */
package tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Integer> pageNumbers = new ArrayList<>();
    public final ArrayList<String> pageTitles = new ArrayList<>();

    @Override
    public final int getCount() {
        return this.pageNumbers.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // The position indexes pageNumbers, so the order of the addPage calls decides which step
        // each page shows.
        return new TutorialFragment(pageNumbers.get(position));
    }

    public final void addPage(int page, String title)
    {
        pageNumbers.add(page);
        pageTitles.add(title);
    }

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
