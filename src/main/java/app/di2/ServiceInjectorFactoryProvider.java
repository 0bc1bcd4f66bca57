package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for LanguageSelectionFragment; its injector sets nothing.
 */
public final class ServiceInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.OnboardingActivitySubcomponentImpl impl;

    public ServiceInjectorFactoryProvider(AppComponent.OnboardingActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.OnboardingActivitySubcomponentImpl.ServiceSubcomponentFactory(impl.component, impl.self);
    }
}
