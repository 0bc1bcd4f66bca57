/*
 * Supplies the admin subcomponent's StaffListFragment factory: every get() returns a new
 * FragmentSubcomponentFactory carrying the subcomponent's root component and self reference, with
 * nothing cached.
 */
package app.di2;

import javax.inject.Provider;

public final class StaffListInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.AdminActivitySubcomponentImpl impl;

    public StaffListInjectorFactoryProvider(AppComponent.AdminActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentImpl.FragmentSubcomponentFactory(impl.component, impl.self);
    }
}
