/*
 * Builds a user-agent string of space-separated "name/version" tokens. The libraries known at
 * construction are formatted once. Entries from the registry set held in the store's source are
 * added on each call. getUserAgent copies that shared set while holding the set's own lock, then
 * formats the copy. The store must therefore come from the InAppManager constructor that holds a
 * set.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryInfo implements LibraryVersionSource {
    public final String libraries;
    public final InAppManager store;

    public LibraryInfo(Set<AbstractLibraryVersion> set, InAppManager inAppManager) {
        this.libraries = formatLibraries(set);
        this.store = inAppManager;
    }

    /**
     * For example {a/1, b/2} becomes "a/1 b/2", and an empty set becomes "". Tokens follow the
     * set's iteration order, with no space after the last one.
     */
    public static String formatLibraries(Set<AbstractLibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<AbstractLibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            AbstractLibraryVersion library = iterator.next();
            sb.append(library.getLibraryName());
            sb.append('/');
            sb.append(library.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        InAppManager inAppManager = this.store;
        Set<AbstractLibraryVersion> registered;
        // Copying under the set's lock lets other code that locks the same set add entries without
        // disturbing this iteration. LinkedHashSet keeps the copied order.
        synchronized (inAppManager.source) {
            registered = Collections.unmodifiableSet(new LinkedHashSet<AbstractLibraryVersion>((Set) inAppManager.source));
        }
        // With no registered entries the fixed string is returned alone, with no trailing space.
        if (registered.isEmpty()) {
            return this.libraries;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.libraries);
        sb.append(' ');
        InAppManager inAppManager2 = this.store;
        Set<AbstractLibraryVersion> unmodifiableSet;
        synchronized (inAppManager2.source) {
            unmodifiableSet = registered;
        }
        sb.append(formatLibraries(unmodifiableSet));
        return sb.toString();
    }
}
