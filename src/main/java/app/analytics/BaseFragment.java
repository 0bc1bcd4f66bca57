/*
 * Injected fragments get their members from dagger-android when attached. They then act as the
 * injector for fragments nested inside them, through the field that injection filled.
 */
package app.analytics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/** Base of the injected fragments: injected from the host activity when attached. */
public abstract class BaseFragment extends Fragment implements HasAndroidInjector {
    /**
     * Filled during onAttach; null before it, so androidInjector must not be used earlier.
     */
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so subclass fields are ready for onCreate and onCreateView.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
