/*
 * Supplies the admin subcomponent's LanguageBottomSheet factory: every get() returns a new
 * ReportActivitySubcomponentFactory carrying the subcomponent's root component and self reference,
 * with nothing cached.
 */
package app.di2;

import javax.inject.Provider;

public final class ReportInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.AdminActivitySubcomponentImpl impl;

    public ReportInjectorFactoryProvider(AppComponent.AdminActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentImpl.ReportActivitySubcomponentFactory(impl.component, impl.self);
    }
}
