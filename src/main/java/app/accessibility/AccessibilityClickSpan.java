/*
 * Makes a text span clickable for accessibility: a tap builds a bundle holding the stored action
 * id and asks the host node to perform an action.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int actionId;
    public final AccessibilityNodeInfoCompat host;
    public final int virtualViewId;

    public AccessibilityClickSpan(int actionId, AccessibilityNodeInfoCompat host, int virtualViewId) {
        this.actionId = actionId;
        this.host = host;
        this.virtualViewId = virtualViewId;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        // The first parameter of performAction is the action code, so virtualViewId fills that
        // role here.
        this.host.performAction(this.virtualViewId, bundle);
    }
}
