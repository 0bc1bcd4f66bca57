/*
 * Wraps a library name and version as components that provide AbstractLibraryVersion. One helper
 * uses a fixed value. The other builds the value when the container creates it, by computing the
 * version from a Context.
 */
package library.version;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.ValueFactory;

public final class LibraryVersionComponents {
    public static Component<?> libraryComponent(String name, String version) {
        // Built eagerly, so a null name or version throws here, when the component is defined.
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        builder.factory = new ValueFactory(libraryVersion, 0);
        return builder.build();
    }

    public static Component<?> libraryComponentWithProvider(final String str, VersionProvider<Context> provider) {
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        // Declares Context as a dependency so the container can supply it to
        // LibraryVersionRegistrar.create.
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionRegistrar(str, provider);
        return builder.build();
    }

    /**
     * Derives a version string from an object of type T, here the app Context.
     */
    public interface VersionProvider<T> {
        String provideVersion(T t);
    }
}
