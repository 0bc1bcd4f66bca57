/*
 * Shared natural-order comparator for non-null Comparable values; reversed() returns the
 * DescendingComparator singleton, so reversing twice gives this INSTANCE back.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class AscendingComparator implements Comparator {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

	@Override
    public int compare(Object a, Object b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // A value that is not Comparable fails here with ClassCastException.
        return ((Comparable) a).compareTo(b);
    }

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return DescendingComparator.INSTANCE;
	}
}
