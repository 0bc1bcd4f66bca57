/*
 * The get() result is built from the onboarding subcomponent, so the fragment's injector sees both
 * the app graph and that activity's graph.
 */
package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for EnterPhoneFragment.
 */
public final class ActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.OnboardingActivitySubcomponentImpl impl;

    public ActivityInjectorFactoryProvider(AppComponent.OnboardingActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        // impl.component and impl.self hand the factory the app component and this onboarding
        // subcomponent instance.
        return new AppComponent.OnboardingActivitySubcomponentImpl.WorkerSubcomponentFactory(impl.component, impl.self);
    }
}
