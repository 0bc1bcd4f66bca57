/*
 * Bound at the app component level. Each get() builds the onboarding activity's subcomponent
 * factory over the app component alone.
 */
package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for OnboardingActivity's subcomponent.
 */
public final class OnboardingActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public OnboardingActivityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Only the app component is passed, because the activity's subcomponent is the first one
        // below it.
        return new AppComponent.OnboardingActivitySubcomponentFactory(component);
    }
}
