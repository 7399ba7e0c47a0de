/*
 * Holds one drawable per corner slot, set through the four setters, and draws each filled slot as
 * a square icon a quarter of the view's shorter side, inset by half an icon from its corner.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity.ShortcutItem;

/**
 * The four shortcut slots of the watch, each showing the icon of the shortcut chosen for it.
 */
public class ShortcutPreviewView extends View {
    /**
     * Index 0 is top left, 1 top right, 2 bottom left and 3 bottom right; null means empty.
     */
    private final Drawable[] slots = new Drawable[4];

    public ShortcutPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopLeft(ShortcutItem item) {
        show(0, item);
    }

    public void setTopRight(ShortcutItem item) {
        show(1, item);
    }

    public void setBottomLeft(ShortcutItem item) {
        show(2, item);
    }

    public void setBottomRight(ShortcutItem item) {
        show(3, item);
    }

    private void show(int slot, ShortcutItem item) {
        // A null item throws NullPointerException; icon must be a drawable resource id.
        slots[slot] = ContextCompat.getDrawable(getContext(), item.icon);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int icon = Math.min(getWidth(), getHeight()) / 4;
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                // In a 400x400 view the icon is 100, so left is 50 for even slots and 400 - 150 =
                // 250 for odd ones; top is worked out the same way for the lower row.
                int left = slot % 2 == 0 ? icon / 2 : getWidth() - icon * 3 / 2;
                int top = slot < 2 ? icon / 2 : getHeight() - icon * 3 / 2;
                slots[slot].setBounds(left, top, left + icon, top + icon);
                slots[slot].draw(canvas);
            }
        }
    }
}
