/* Stand-in for Google Play Billing: the unmodifiable list its purchase parameters are kept in. */
package billingcore;

import java.util.Collection;

import collect.ImmutableList;

public final class ReadOnlyList<E> extends ImmutableList<E> {

    private ReadOnlyList(Object[] items) {
        super(items);
    }

    public static <E> ReadOnlyList<E> copyOf(Collection<? extends E> items) {
        return new ReadOnlyList<>(items.toArray());
    }

    @Override
    public ReadOnlyListIterator<E> listIterator(int index) {
        return new ReadOnlyListIterator<>(this, index);
    }
}
