/*
 * Reports a request's outcome: onFailure with its IOException, or onResponse.
 */
package app.http;

import connection.Request;

import java.io.IOException;

public interface ResponseCallback {
    void onFailure(Request request, IOException exception);

    void onResponse(Response response);
}
