package app.language;

import com.xwray.groupie.GroupAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory shared through `instance`; each invoke returns a new GroupAdapter.
 */
public final class AdapterInitializer extends Lambda implements Function0 {
    public static final AdapterInitializer instance = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GroupAdapter();
    }
}
