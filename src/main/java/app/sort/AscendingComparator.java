package app.sort;

import java.util.Comparator;

import app.util.b_2;

/**
 * Natural ascending order. Both arguments must be mutually Comparable, or the cast throws
 * ClassCastException.
 */
public final class AscendingComparator implements Comparator {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

	@Override
    public int compare(Object a, Object b) {
        b_2.q(a, "a");
        b_2.q(b, "b");
        return ((Comparable) a).compareTo(b);
    }

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return DescendingComparator.INSTANCE;
	}
}
