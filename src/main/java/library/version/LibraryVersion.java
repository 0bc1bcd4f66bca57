/*
 * Immutable name and version pair with value equality against any AbstractLibraryVersion. This
 * lets it serve as an element in registry sets and as the value components provide.
 */
package library.version;

import java.util.Objects;

import javax.annotation.Nonnull;

import helpers.Strings;

public final class LibraryVersion extends AbstractLibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Both arguments are required; null throws NullPointerException naming the missing field.
     */
    public LibraryVersion(String str, String str2) {
        Objects.requireNonNull(str, "Null libraryName");
        this.libraryName = str;
        Objects.requireNonNull(str2, "Null version");
        this.version = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the getters, so any other AbstractLibraryVersion with the same
        // name and version is equal.
        if (obj instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion other = (AbstractLibraryVersion) obj;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, as they do in equals. The name hash is XORed with 1000003,
        // multiplied by 1000003, then XORed with the version hash.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.d_2.a("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return Strings.concat(builder, this.version, "}");
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }
}
