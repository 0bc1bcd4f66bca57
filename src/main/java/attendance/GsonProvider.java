/*
 * Delays building Gson until the lazy's value is first read, at which point GsonInitializer
 * supplies it.
 */
package attendance;

import kotlin.Lazy;

public final class GsonProvider {

    // Lazily created Gson instance.
    public final Lazy gson;

    public GsonProvider() {
        this.gson = kotlin.LazyKt.lazy(GsonInitializer.INSTANCE);
    }
}
