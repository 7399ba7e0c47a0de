package tutorial;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.x_2;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends e0_2 {

    /**
     * The two lists are always appended together, so index i in each belongs to the same page.
     */
    public final ArrayList<Integer> pageNumbers = new ArrayList<>();
    public final ArrayList<String> pageTitles = new ArrayList<>();

    @Override
    public final int c() {
        return this.pageNumbers.size();
    }

    public final void addPage(int page, String title)
    {
        pageNumbers.add(page);
        pageTitles.add(title);
    }

    public TutorialPagerAdapter(x_2 fm) {
        super(fm);
    }

}
