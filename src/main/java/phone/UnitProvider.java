package phone;

import functions.ContinuationBase;

import callbacks.Callback;

import lang.UnitValue;

/**
 * Shared stateless callback. invoke has no side effects and always returns UnitValue.INSTANCE.
 */
public final class UnitProvider extends ContinuationBase implements Callback {
    public static final UnitProvider instance = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
