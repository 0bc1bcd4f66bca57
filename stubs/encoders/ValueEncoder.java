/*
 * Stand-in for firebase-encoders' base encoder interface, which the library keeps package-private.
 */
package encoders;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
