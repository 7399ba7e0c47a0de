/*
 * Checks the tutorial pager and the privacy policy screen under Robolectric. The tutorial test
 * builds DargonTutorialActivity and runs showsThreeSteps on it. It then runs showsThreeSteps again
 * on the recreated instance, so views rebuilt after a configuration change are covered too.
 * showsThreeSteps moves through the three pages, lets the main looper settle, and uses findPage to
 * pick the child view for each page. It then compares that child's title, subtitle and image with
 * the expected resources. The policy test only compares the displayed text with its string
 * resource.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class TutorialAndPolicyTest {

    @Test
    public void theTutorialShowsItsThreeStepsAlsoAfterARotation() {
        ActivityController<DargonTutorialActivity> controller = Robolectric.buildActivity(DargonTutorialActivity.class).setup();
        showsThreeSteps(controller.get());
        // recreate() destroys the activity and builds it again, as a rotation would, and get()
        // returns the new instance to check.
        showsThreeSteps(controller.recreate().get());
    }

    private static void showsThreeSteps(DargonTutorialActivity tutorial) {
        ViewPager pager = tutorial.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        int[][] steps = {{R.string.step1, R.string.subheadertutorial1}, {R.string.step2, R.string.subheadertutorial2},
                {R.string.step3, R.string.subheadertutorial3}};
        for (int page = 0; page < 3; page++) {
            // Passing false moves to the page at once, with no scroll animation. Idling the main
            // looper then runs the pending layout, so that page's view exists as a child.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View shown = findPage(pager, page);
            assertEquals(tutorial.getString(steps[page][0]), ((TextView) shown.findViewById(R.id.step1)).getText().toString());
            assertEquals(tutorial.getString(steps[page][1]), ((TextView) shown.findViewById(R.id.stepsubtitle)).getText().toString());
            assertNotNull(((ImageView) shown.findViewById(R.id.tutorialImg)).getDrawable());
        }
    }

    private static android.view.View findPage(ViewPager pager, int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            // ViewPager keeps neighbouring pages attached as well, and its child order need not
            // follow page order. So a page is matched by its title starting with "Step N", where N
            // is page + 1; page 0 looks for "Step 1".
            if (((TextView) child.findViewById(R.id.step1)).getText().toString().startsWith("Step " + (page + 1))) {
                return child;
            }
        }
        throw new AssertionError("page " + page + " is not shown");
    }

    @Test
    public void thePrivacyPolicyOpens() {
        DargonPrivacyPolicyActivity policy = Robolectric.setupActivity(DargonPrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.policy_text)).getText().toString());
    }
}
