package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for AdminActivity's subcomponent.
 */
public final class AdminActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AdminActivityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentFactory(component);
    }
}
