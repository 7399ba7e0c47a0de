/* Stand-in for Google Play Billing: an iterator over a ReadOnlyList, which can't change it. */
package billingcore;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator<E> implements ListIterator<E> {
    private final List<E> list;
    private int next;

    ReadOnlyListIterator(List<E> list, int index) {
        this.list = list;
        next = index;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }

    @Override
    public boolean hasPrevious() {
        return next > 0;
    }

    /**
     * At the start of the list this throws the list's IndexOutOfBoundsException, unlike the
     * ListIterator contract, which names NoSuchElementException.
     */
    @Override
    public E previous() {
        return list.get(--next);
    }

    @Override
    public int nextIndex() {
        return next;
    }

    @Override
    public int previousIndex() {
        return next - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(E e) {
        throw new UnsupportedOperationException();
    }
}
