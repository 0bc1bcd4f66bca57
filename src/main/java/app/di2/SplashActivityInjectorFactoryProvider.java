package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for SplashActivity's members injector.
 */
public final class SplashActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public SplashActivityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SplashActivitySubcomponentFactory(component);
    }
}
