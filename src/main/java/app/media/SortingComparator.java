/*
 * A Comparator whose mode is fixed by the constructor used. Kind 0 orders TimedItem values by
 * time, and any other kind orders Bounds by top, then left, then area.
 */
package app.media;

import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int kind;

    public SortingComparator() {
        this.kind = 0;
    }

    /**
     * Any argument, including null, selects the bounds ordering.
     */
    public SortingComparator(BoundsOwner owner) {
        this.kind = 1;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                // Long.compare avoids the overflow that subtracting two times could cause.
                return Long.compare(((TimedItem)a).time, ((TimedItem)b).time);
            }
            default: {
                // Orders by top, then left, then larger area first.
                Bounds first = (Bounds)a;
                Bounds second = (Bounds)b;
                float top1 = first.top;
                float top2 = second.top;
                // With a NaN coordinate both tests are false, so the comparison falls through to
                // the next key.
                if (top1 < top2) {
                    return -1;
                }
                if (top1 > top2) {
                    return 1;
                }
                float left1 = first.left;
                float left2 = second.left;
                if (left1 < left2) {
                    return -1;
                }
                if (left1 > left2) {
                    return 1;
                }
                // For example, top 0, left 0, bottom 10, right 20 gives area 200 and sorts before
                // a box of area 100 with the same corner.
                float area1 = (first.bottom - top1) * (first.right - left1);
                float area2 = (second.bottom - top2) * (second.right - left2);
                if (area1 > area2) {
                    return -1;
                }
                if (area1 < area2) {
                    return 1;
                }
                // Bounds that match on all three keys compare as equal.
                return 0;
            }
        }
    }
}
