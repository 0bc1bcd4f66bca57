/*
 * Maps a key-type name to an int code with exact, case-sensitive matching: DEFAULT gives 1 and APP
 * gives 2. A null name throws NullPointerException, and any other name throws
 * IllegalArgumentException.
 */
package app.security;

import java.util.Objects;

public final class SecretKeyTypes {
    public static int parseKeyType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("DEFAULT")) {
            return 1;
        }
        if (!name.equals("APP")) {
            throw new IllegalArgumentException("No enum constant com.moengage.core.internal.security.SecretKeyType.".concat(name));
        }
        return 2;
    }
}
