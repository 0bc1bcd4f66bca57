package app.sort;

import java.util.Comparator;

import app.util.b_2;

/**
 * Reverses natural order by swapping the operands, so 2 sorts before 1.
 */
public final class DescendingComparator implements Comparator {
    public static final DescendingComparator INSTANCE = new DescendingComparator();

	@Override
    public int compare(Object a, Object b) {
        b_2.q(a, "a");
        b_2.q(b, "b");
        return ((Comparable) b).compareTo(a);
    }

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return AscendingComparator.INSTANCE;
	}
}
