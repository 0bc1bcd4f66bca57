/*
 * Singleton Provider, held in a lazily loaded Holder class, whose get returns a new ActionRouter
 * built with 3 on each call.
 */
package supplier;

import inject.Provider;
import routing.ActionRouter;

public final class SdClientSupplier implements Provider {

    public static final class Holder {
        public static final SdClientSupplier INSTANCE = new SdClientSupplier();
    }

    @Override
    public final Object get() {
        try {
            return new ActionRouter(3);
        } catch (Throwable thrown) {
            // Callers see the constructor's original exception type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the constructor unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
