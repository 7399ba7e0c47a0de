/*
 * Fills a pager adapter with three pages, at indexes 0 to 2 and tagged page1 to page3, and
 * attaches it to the ViewPager in the layout.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import tutorial.TutorialPagerAdapter;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The tutorial: its three steps, one page each.
 */
public class DargonTutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
        // All pages are added before setAdapter, so the pager sees the full count of three when it
        // is attached.
        adapter.addPage(0, "page1");
        adapter.addPage(1, "page2");
        adapter.addPage(2, "page3");
        ((ViewPager) findViewById(R.id.vp)).setAdapter(adapter);
    }
}
