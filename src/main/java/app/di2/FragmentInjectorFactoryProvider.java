/*
 * Lives in the onboarding subcomponent. get() builds the fragment factory from it, so the
 * fragment's injector sees the app graph and the onboarding graph.
 */
package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for EnterOtpFragment.
 */
public final class FragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.OnboardingActivitySubcomponentImpl impl;

    public FragmentInjectorFactoryProvider(AppComponent.OnboardingActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        // impl.component and impl.self give the new factory the app component and the current
        // onboarding subcomponent.
        return new AppComponent.OnboardingActivitySubcomponentImpl.ReceiverSubcomponentFactory(impl.component, impl.self);
    }
}
