package settings;

import androidx.lifecycle.MutableLiveData;

import functions.Callback;
import lambdas.ContinuationBase;

public final class ProfileStateFactory extends ContinuationBase implements Callback {
    public static final ProfileStateFactory INSTANCE = new ProfileStateFactory();

    public ProfileStateFactory() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        // Returns a new, empty MutableLiveData on each call. INSTANCE keeps no state.
        return new MutableLiveData();
    }
}
