package tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import views.ViewFinder;
import compat.ResourceHelper;
import databinding.TutorialBinding;

public class TutorialFragment extends m_2 {

    /**
     * Selects which step S fills in: 0, 1 or 2. Any other value leaves the title, subtitle and
     * image as inflated from the layout.
     */
    public int page;

    public TutorialBinding binding;
    public TutorialFragment(int p)
    {
        page = p;
    }
    /**
     * With no argument the fragment shows the first step.
     */
    public TutorialFragment()
    {
        page = 0;
    }

    @Override
    public final void F(Context context) {
        super.F(context);
    }

    @Override
    public final void G(Bundle state) {
        super.G(state);
    }

    @Override
    public final View H(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        FrameLayout layout = (FrameLayout) view;
        // i always holds the ID being looked up. If the chain stops, the exception below names the
        // first required view that was not found.
        int i = R.id.step1;
        TextView title = (TextView) ViewFinder.findView(view, R.id.step1);
        if (title != null) {
            i = R.id.stepsubtitle;
            TextView subtitle = (TextView) ViewFinder.findView(view, R.id.stepsubtitle);
            if (subtitle != null) {
                i = R.id.tutorialImg;
                ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.tutorialImg);
                if (imageView != null) {
                    // The root FrameLayout is passed twice, as the binding root and as its frame
                    // layout.
                    FrameLayout frameLayout = layout;
                    binding = new TutorialBinding(layout, frameLayout, title, subtitle, imageView);
                    frameLayout.getContext();
                    return binding.root;
                }
            }
        }
        // Reached only when one of the three views is missing. getResourceName turns the numeric
        // ID into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

    }

    @Override
    public final void S(View view)
    {
        // Uses binding, so H must already have assigned it.
        if(page == 0)
        {
            binding.title.setText(z().getString(R.string.step1));
            binding.subtitle.setText(z().getString(R.string.subheadertutorial1));
            binding.image.setImageDrawable(ResourceHelper.DrawableHelper.getDrawable(n(), R.drawable.image_tutorial_1));
        }
        else if (page == 1)
        {
            binding.title.setText(z().getString(R.string.step2));
            binding.subtitle.setText(z().getString(R.string.subheadertutorial2));
            binding.image.setImageDrawable(ResourceHelper.DrawableHelper.getDrawable(n(), R.drawable.image_tutorial_2));
        }
        else if (page == 2)
        {
            binding.title.setText(z().getString(R.string.step3));
            binding.subtitle.setText(z().getString(R.string.subheadertutorial3));
            binding.image.setImageDrawable(ResourceHelper.DrawableHelper.getDrawable(n(), R.drawable.image_tutorial_3));
        }

    }
}
