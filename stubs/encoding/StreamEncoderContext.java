/*
 * Stand-in for firebase-encoders' protobuf stream context (package-private in the library): the
 * output stream and the encoders an object encoder writes its fields through.
 */
package encoding;

import encoders.ObjectValueEncoder;

import java.io.OutputStream;
import java.util.Map;

public final class StreamEncoderContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectValueEncoder fallbackEncoder;

    public StreamEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders,
            ObjectValueEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
