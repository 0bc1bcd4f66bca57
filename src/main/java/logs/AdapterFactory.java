package logs;

import adapter.RoleAdapter;
import function.Callback;
import lambda.ContinuationBase;

/**
 * Each invoke builds a new, empty RoleAdapter. A caller that needs one shared adapter must keep
 * the first.
 */
public final class AdapterFactory extends ContinuationBase implements Callback {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RoleAdapter();
    }
}
