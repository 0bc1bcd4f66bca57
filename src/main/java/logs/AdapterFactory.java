/*
 * Supplies the initializer for a Kotlin lazy value: the shared INSTANCE takes no arguments, and
 * each invoke call builds a new, empty GroupAdapter.
 */
package logs;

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
