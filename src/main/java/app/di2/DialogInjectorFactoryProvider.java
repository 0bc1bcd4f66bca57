/*
 * Supplies the admin subcomponent's LogsFragment factory: every get() returns a new
 * DialogActivitySubcomponentFactory carrying the subcomponent's root component and self reference,
 * with nothing cached.
 */
package app.di2;

import javax.inject.Provider;

public final class DialogInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.AdminActivitySubcomponentImpl impl;

    public DialogInjectorFactoryProvider(AppComponent.AdminActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentImpl.DialogActivitySubcomponentFactory(impl.component, impl.self);
    }
}
