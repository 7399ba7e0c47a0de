package app.media;

import java.util.Comparator;

public final class SortingComparator implements Comparator {
    public final int kind;

    public SortingComparator() {
        this.kind = 0;
    }

    public SortingComparator(BoundsOwner owner) {
        this.kind = 1;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                return Long.compare(((TimedItem)a).time, ((TimedItem)b).time);
            }
            default: {
                // Orders by top, then left, then larger area first.
                Bounds q1 = (Bounds)a;
                Bounds q2 = (Bounds)b;
                float r = q1.top;
                float t = q2.top;
                if (r < t) {
                    return -1;
                }
                if (r > t) {
                    return 1;
                }
                float s = q1.left;
                float u = q2.left;
                if (s < u) {
                    return -1;
                }
                if (s > u) {
                    return 1;
                }
                float area1 = (q1.bottom - r) * (q1.right - s);
                float area2 = (q2.bottom - t) * (q2.right - u);
                if (area1 > area2) {
                    return -1;
                }
                if (area1 < area2) {
                    return 1;
                }
                return 0;
            }
        }
    }
}
