/*
 * Builds a Decoder for a data object and its RequestOptions.
 */
package app.decode;

import request.RequestOptions;

public interface DecoderFactory {
    Decoder create(Object obj, RequestOptions requestOptions);
}
