/*
 * Single-method contract: decode runs with a Continuation and returns an untyped result.
 */
package app.decode;

import coroutines.Continuation;

public interface Decoder {
    Object decode(Continuation continuation);
}
