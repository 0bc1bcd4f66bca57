/*
 * Stand-in for firebase-encoders' object encoder, as the project's merged encoder uses it with the
 * package-private base type.
 */
package encoders;

public interface ObjectValueEncoder extends ValueEncoder {
}
