/* Stand-in for Google Play Billing: the unmodifiable list its query parameters are built from. */
package collect;

import java.util.AbstractList;

public class ImmutableList<E> extends AbstractList<E> {
    private final Object[] items;

    protected ImmutableList(Object[] items) {
        this.items = items.clone();
    }

    public static <E> ImmutableList<E> copyOf(E[] items) {
        return new ImmutableList<>(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
