/*
 * Creates a new, empty GroupAdapter on each invoke; StaffListFragment hands INSTANCE to a lazy
 * holder, so the list adapter is built on first use.
 */
package app.jaldador.staff;

import com.xwray.groupie.GroupAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GroupAdapter();
    }
}
