/*
 * Starts MyTestActivity through Robolectric's full create, start and resume steps, so its layout
 * is inflated, and checks that the my_test TextView shows the text "nora".
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

@RunWith(RobolectricTestRunner.class)
public class MyTestActivityTest {

    @Test
    public void showsNora() {
        MyTestActivity activity = Robolectric.setupActivity(MyTestActivity.class);
        assertEquals("nora", ((TextView) activity.findViewById(R.id.my_test)).getText().toString());
    }
}
