/*
 * Zero-argument Kotlin function whose singleton INSTANCE returns a fresh GroupAdapter on each
 * call; the language sheet wraps it in LazyKt.lazy.
 */
package app.nortatro;

import com.xwray.groupie.GroupAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LanguageAdapterInitializer extends Lambda implements Function0 {
    public static final LanguageAdapterInitializer INSTANCE = new LanguageAdapterInitializer();

    public LanguageAdapterInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new GroupAdapter();
    }
}
