package settings;

import androidx.lifecycle.MutableLiveData;

import functions.Callback;
import lambdas.ContinuationBase;

public final class NortaTroStateFactory extends ContinuationBase implements Callback {
    public static final NortaTroStateFactory INSTANCE = new NortaTroStateFactory();

    public NortaTroStateFactory() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        // Returns a new, empty MutableLiveData on each call. INSTANCE keeps no state.
        return new MutableLiveData();
    }
}
