package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for AttendanceSyncWorker's members injector.
 */
public final class AttendanceSyncWorkerInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public AttendanceSyncWorkerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.AttendanceSyncWorkerSubcomponentFactory(component);
    }
}
