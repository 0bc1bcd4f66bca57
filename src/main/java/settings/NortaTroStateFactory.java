/*
 * A shared no-argument function that returns a new, empty MutableLiveData on each call; it serves
 * as the initializer for a lazily created LiveData.
 */
package settings;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NortaTroStateFactory extends Lambda implements Function0 {
    public static final NortaTroStateFactory INSTANCE = new NortaTroStateFactory();

    public NortaTroStateFactory() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        return new MutableLiveData();
    }
}
