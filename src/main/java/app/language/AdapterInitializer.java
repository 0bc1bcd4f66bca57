package app.language;

import adapters.RoleAdapter;
import functions.Callback;
import lambdas.ContinuationBase;

/**
 * A stateless factory shared through `instance`; each invoke returns a new RoleAdapter.
 */
public final class AdapterInitializer extends ContinuationBase implements Callback {
    public static final AdapterInitializer instance = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RoleAdapter();
    }
}
