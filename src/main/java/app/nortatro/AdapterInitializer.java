/*
 * Zero-argument Kotlin function object. Its shared INSTANCE builds a new, empty GroupAdapter on
 * every invoke, which suits it as a lazy initializer.
 */
package app.nortatro;

import com.xwray.groupie.GroupAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterInitializer extends Lambda implements Function0 {
    public static final AdapterInitializer INSTANCE = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GroupAdapter();
    }
}
