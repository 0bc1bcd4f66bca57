/*
 * Injected bottom sheets get their members from dagger-android when attached, then serve as the
 * injector for whatever is nested in them. That is why androidInjector hands out the field that
 * the injection filled.
 */
package analytics;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/** Base of the injected bottom sheets: injected from the host activity when attached. */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements HasAndroidInjector {
    /**
     * Set by the injection in onAttach. Before then it is null, and so is what androidInjector
     * returns.
     */
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the fields are already set when the rest of
        // the attach and create callbacks run.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
