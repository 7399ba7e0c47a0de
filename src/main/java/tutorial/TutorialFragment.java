/*
 * Renders one step of the tutorial: a title, a subtitle and an image inside a FrameLayout. The
 * step number comes in through the constructor and is stored in the fragment arguments. onCreate
 * reads it back, onCreateView inflates and binds the views, and onViewCreated fills them for that
 * step. The binding field links the last two callbacks, so they must run in that order.
 */
package tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import databinding.TutorialBinding;

public class TutorialFragment extends Fragment {

    /**
     * Selects which step onViewCreated fills in: 0, 1 or 2. Any other value leaves the title, subtitle and
     * image as inflated from the layout.
     */
    public int page;

    /**
     * Holds the views found in onCreateView and stays null until then.
     */
    public TutorialBinding binding;
    public TutorialFragment(int p)
    {
        page = p;
        // Kept in the arguments, so a page rebuilt after rotation or a restart shows its own step.
        Bundle arguments = new Bundle();
        arguments.putInt("page", p);
        setArguments(arguments);
    }
    /**
     * With no argument the fragment shows the first step, unless its arguments name another.
     */
    public TutorialFragment()
    {
        page = 0;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Restores page from the arguments when they exist, which covers the no-argument
        // constructor the system uses when it recreates the fragment. A missing key reads as 0.
        if (getArguments() != null) {
            page = getArguments().getInt("page");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        FrameLayout layout = (FrameLayout) view;
        // i tracks the ID being checked, so when a lookup fails the exception names the first
        // missing view. For example, if step1 is found but stepsubtitle is not, i holds
        // stepsubtitle's ID when the throw is reached.
        int i = R.id.step1;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.step1);
        if (title != null) {
            i = R.id.stepsubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.stepsubtitle);
            if (subtitle != null) {
                i = R.id.tutorialImg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorialImg);
                if (imageView != null) {
                    FrameLayout frameLayout = layout;
                    // The root layout fills both the root slot and the frame slot of the binding.
                    binding = new TutorialBinding(layout, frameLayout, title, subtitle, imageView);
                    frameLayout.getContext();
                    return binding.root;
                }
            }
        }
        // Reached only when one of the three lookups returned null. The resource name of that ID
        // makes the message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Uses binding, so onCreateView must already have assigned it.
        if(page == 0)
        {
            binding.title.setText(requireContext().getString(R.string.step1));
            binding.subtitle.setText(requireContext().getString(R.string.subheadertutorial1));
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.image_tutorial_1));
        }
        else if (page == 1)
        {
            binding.title.setText(requireContext().getString(R.string.step2));
            binding.subtitle.setText(requireContext().getString(R.string.subheadertutorial2));
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.image_tutorial_2));
        }
        else if (page == 2)
        {
            binding.title.setText(requireContext().getString(R.string.step3));
            binding.subtitle.setText(requireContext().getString(R.string.subheadertutorial3));
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.image_tutorial_3));
        }

    }
}
