/*
 * Lets its parent draw the chosen face, then draws the icons of two complications over it unless
 * hiding is switched on.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * A watch face with the two complications chosen for its top-left and top-right slots.
 */
public class ComplicationPreviewView extends DargonWatchView {
    /**
     * The last folder loaded, so setFace runs only when the folder changes; it starts null, so the
     * first call always loads.
     */
    private String face;
    private Drawable topLeft;
    private Drawable topRight;
    private boolean hidden;

    public ComplicationPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the face at selectedUrl with the icons of the two chosen complications.
     */
    public void setImageList(int topLeftIcon, int topRightIcon, int selectedPosition, boolean isLeft, int position,
                             String selectedUrl, int previewMode) {
        // A null selectedUrl throws NullPointerException here.
        if (!selectedUrl.equals(face)) {
            face = selectedUrl;
            setFace(selectedUrl);
        }
        // Resource id 0 means no complication: the slot is cleared and onDraw skips it.
        topLeft = topLeftIcon == 0 ? null : ContextCompat.getDrawable(getContext(), topLeftIcon);
        topRight = topRightIcon == 0 ? null : ContextCompat.getDrawable(getContext(), topRightIcon);
        invalidate();
    }

    /**
     * With the switch on, the face shows no complications.
     */
    public void applySwitchState(boolean hideComplications) {
        hidden = hideComplications;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws the face first, so the icons land on top of it.
        super.onDraw(canvas);
        // With a 600x400 view, size is 400, icon 66, left 100 and top 100; the left icon spans x
        // 200 to 266 and the right one x 334 to 400.
        int size = Math.min(getWidth(), getHeight());
        int icon = size / 6;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2 + size / 4;
        if (!hidden && topLeft != null) {
            topLeft.setBounds(left + size / 4, top, left + size / 4 + icon, top + icon);
            topLeft.draw(canvas);
        }
        if (!hidden && topRight != null) {
            topRight.setBounds(left + size * 3 / 4 - icon, top, left + size * 3 / 4, top + icon);
            topRight.draw(canvas);
        }
    }
}
