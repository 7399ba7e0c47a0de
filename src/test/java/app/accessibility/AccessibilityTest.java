/*
 * Robolectric tests for two accessibility helpers. One is a click span that performs its action on
 * a node with its span id in the arguments. The other is a touch-exploration listener that hides a
 * dropdown's icon only when the field is not editable.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.textfield.DropdownMenuHandler;
import app.textfield.DropdownTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    @Test
    public void clickSpanPerformsItsActionWithItsSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // A null view is passed, so the result depends only on the id 7, the node and the action
        // 42 given to the span.
        new AccessibilityClickSpan(7, AccessibilityNodeInfoCompat.wrap(node), 42).onClick(null);
        // The Robolectric shadow records each performAction call on the node together with its
        // arguments.
        List<Pair<Integer, Bundle>> performed = shadowOf(node).getPerformedActionsWithArgs();
        assertEquals(1, performed.size());
        assertEquals(42, (int) performed.get(0).first);
        assertEquals(7, performed.get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void touchExplorationHidesTheIconOfANonEditableDropdownOnly() {
        Context context = RuntimeEnvironment.getApplication();
        AutoCompleteTextView dropdown = new AutoCompleteTextView(context);
        // Without a key listener the field cannot be typed in, which is the case where the icon is
        // hidden.
        dropdown.setKeyListener(null);
        View icon = new View(context);
        TouchExplorationListener listener = new TouchExplorationListener(new DropdownTouchCallback(new DropdownMenuHandler(dropdown, icon)));
        listener.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());
        listener.onTouchExplorationStateChanged(false);
        // Turning exploration off sets YES rather than restoring the default AUTO.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());

        View editableIcon = new View(context);
        new TouchExplorationListener(new DropdownTouchCallback(new DropdownMenuHandler(new AutoCompleteTextView(context), editableIcon)))
                .onTouchExplorationStateChanged(true);
        // AUTO is a view's default, so this shows the editable field's icon was never changed.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, editableIcon.getImportantForAccessibility());
    }
}
