package app.di2;

import javax.inject.Provider;

/**
 * Each get() returns a new factory for FaceRecognitionActivity's members injector.
 */
public final class FaceRecognitionActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponent component;

    public FaceRecognitionActivityInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.FaceRecognitionActivitySubcomponentFactory(component);
    }
}
