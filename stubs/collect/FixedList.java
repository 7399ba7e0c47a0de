/* Stand-in for Google Play Billing: an unmodifiable list made from an array of purchase parameters. */
package collect;

public final class FixedList<E> extends ImmutableList<E> {

    private FixedList(Object[] items) {
        super(items);
    }

    public static <E> FixedList<E> of(E[] items) {
        return new FixedList<>(items);
    }
}
