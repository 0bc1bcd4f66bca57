/*
 * Instance factory that defers building a LibraryVersion until the container asks for one. It gets
 * the Context from the container, asks the provider for the version, and pairs the result with the
 * stored name.
 */
package library.version;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentContainerImpl;
import components.InstanceFactory;

public final class LibraryVersionRegistrar implements InstanceFactory {
    public final String name;
    public final LibraryVersionComponents.VersionProvider<Context> provider;

    public LibraryVersionRegistrar(String name, LibraryVersionComponents.VersionProvider<Context> provider) {
        this.name = name;
        this.provider = provider;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The cast requires a ComponentContainerImpl. A null version from the provider makes the
        // LibraryVersion constructor throw.
        return new LibraryVersion(this.name, this.provider.provideVersion((Context) ((ComponentContainerImpl) container).get(Context.class)));
    }
}
