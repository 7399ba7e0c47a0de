/*
 * Shows a dialog fragment holding a three-page tutorial in a ViewPager, with three dot indicators
 * and one button. onViewCreated styles the window, caches the dot views, fills the pager through a
 * TutorialPagerAdapter and wires two listeners that share this dialog and pager.
 * PageChangeListener tints a dot when the pager selects a page, and NextPageClickListener moves
 * forward when the button is pressed. Both listeners reach the dots through the public fields and
 * deselectDots, so they depend on onViewCreated having run first.
 */
package tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;


import androidx.core.content.ContextCompat;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

public class NotSupportedDialog extends DialogFragment {
    public final String dialogTag = "NotSupportedDialog";
    public ImageView dot1Image;
    public ImageView dot2Image;
    public ImageView dot3Image;
    /**
     * Sets all three dots to the deselected colour before a caller highlights one. The dot fields
     * stay null until onViewCreated assigns them, so this must not run earlier.
     */
    public static void deselectDots(NotSupportedDialog dialog) {
        dialog.dot1Image.setColorFilter(ContextCompat.getColor(dialog.requireContext(), R.color.deselecteddot));
        dialog.dot2Image.setColorFilter(ContextCompat.getColor(dialog.requireContext(), R.color.deselecteddot));
        dialog.dot3Image.setColorFilter(ContextCompat.getColor(dialog.requireContext(), R.color.deselecteddot));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.dialog_notsupported, container, false);
    }

    public NotSupportedDialog() {
    }

    public NotSupportedDialog(Context context, boolean z) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        requireDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window fits the dialog content in both directions.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims whatever lies under the dialog.
        requireDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        CardView ok = view.findViewById(R.id.dialog_ok);
        this.dot1Image = (ImageView) view.findViewById(R.id.dot1_img);
        this.dot2Image = (ImageView) view.findViewById(R.id.dot2_img);
        this.dot3Image = (ImageView) view.findViewById(R.id.dot3_img);
        ViewPager vp = view.findViewById(R.id.vp);
        // Uses the child fragment manager, because the page fragments live inside this dialog
        // fragment's view and not in the activity's.
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());
        // Pages are added in order, so a list position and its page number match: position 1
        // yields TutorialFragment(1).
        adapter.addPage(0, "page1");
        adapter.addPage(1, "page2");
        adapter.addPage(2, "page3");
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // Registered after setCurrentItem(0), so that first call raises no selection event here,
        // and the dots keep their layout colours until the first page change.
        PageChangeListener listener = new PageChangeListener(this, vp);
        vp.addOnPageChangeListener(listener);
        ok.setOnClickListener(new NextPageClickListener(this, vp));
    }
}
