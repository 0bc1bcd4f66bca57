/*
 * A singleton zero-argument function that yields a fresh empty MutableLiveData per call and serves
 * as the lazy initializer for the profile LiveData.
 */
package settings;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileStateFactory extends Lambda implements Function0 {
    public static final ProfileStateFactory INSTANCE = new ProfileStateFactory();

    public ProfileStateFactory() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        return new MutableLiveData();
    }
}
