/*
 * Shared reverse-order comparator that compares b against a; reversed() returns the
 * AscendingComparator singleton, so the two instances flip between each other.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DescendingComparator implements Comparator {
    public static final DescendingComparator INSTANCE = new DescendingComparator();

	@Override
    public int compare(Object a, Object b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping the operands inverts the sign: for 1 and 2, 2.compareTo(1) gives a positive
        // result, placing 2 first.
        return ((Comparable) b).compareTo(a);
    }

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return AscendingComparator.INSTANCE;
	}
}
