/*
 * Base for an HTTP response body whose BufferedSource comes from subclasses. close closes that
 * source quietly. string reads the source as text, using the content type's charset, or
 * TextCharsets.DEFAULT when there is none, as the input to Util.detectCharset.
 */
package app.http;

import buffer.BufferedSource;
import support.Closeables;
import text.TextCharsets;
import util.Util;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class ResponseBody implements Closeable {
    public CharsetReader reader;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        Util.closeQuietly(source());
    }

    public abstract long contentLength();

    public abstract ContentType contentType();

    public abstract BufferedSource source();

    public final String string() throws IOException {
        BufferedSource bufferedSource = source();
        String result;
        try {
            ContentType contentType = contentType();
            Charset charset = contentType != null ? contentType.charset(TextCharsets.DEFAULT) : null;
            if (charset == null) {
                charset = TextCharsets.DEFAULT;
            }
            result = bufferedSource.readString(Util.detectCharset(bufferedSource, charset));
        } catch (Throwable th) {
            // On failure, Closeables.closeFinally closes the source with the pending throwable,
            // and that same throwable is then rethrown. On success the source is closed just
            // before the text is returned.
            try {
                throw th;
            } finally {
                Closeables.closeFinally(bufferedSource, th);
            }
        }
        bufferedSource.close();
        return result;
    }
}
