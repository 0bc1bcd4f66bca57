package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for ThresholdDialogFragment; its injector sets nothing.
 */
public final class ReceiverInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent.AdminActivitySubcomponentImpl impl;

    public ReceiverInjectorFactoryProvider(AppComponent.AdminActivitySubcomponentImpl impl) {
        this.impl = impl;
    }

    @Override
    public Object get() {
        return new AppComponent.AdminActivitySubcomponentImpl.EmptySubcomponentFactory(impl.component, impl.self);
    }
}
