/*
 * Supplies the admin subcomponent's SettingsBottomSheet factory: each get() builds a new
 * EmptyInjectorSubcomponentFactory from the subcomponent's root component and its self reference.
 */
package app.di2;

import javax.inject.Provider;

public final class AdminInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.AdminActivitySubcomponentImpl impl;

    public AdminInjectorFactoryProvider(AppComponent.AdminActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentImpl.EmptyInjectorSubcomponentFactory(impl.component, impl.self);
    }
}
