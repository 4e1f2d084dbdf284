/*
 * ResponseBody with a fixed length and source in two forms, chosen by variant. Variant 0 holds a
 * ready ContentType and a Buffer2; any other variant holds a raw content-type String and a
 * SourceReader. contentLength returns the stored length in both forms.
 */
package app.http;

import buffer.Buffer2;
import buffer.BufferedSource;
import buffer.SourceReader;
import support.ContentTypeParser;

public final class SourceResponseBody extends ResponseBody {

    public final int variant;
    public final Object contentTypeValue;
    public final long length;
    public final BufferedSource bodySource;

    public SourceResponseBody(Object obj, long length, BufferedSource bufferedSource, int variant) {
        this.variant = variant;
        this.contentTypeValue = obj;
        this.length = length;
        this.bodySource = bufferedSource;
    }

    @Override // app.http.ResponseBody
    public final long contentLength() {
        switch (this.variant) {
            case 0:
                break;
            default:
                break;
        }
        return this.length;
    }

    @Override // app.http.ResponseBody
    public final ContentType contentType() {
        switch (this.variant) {
            case 0:
                return (ContentType) this.contentTypeValue;
            default:
                // The String is parsed again on every call, and a null String gives null. A null
                // result makes ResponseBody.string fall back to TextCharsets.DEFAULT.
                String str = (String) this.contentTypeValue;
                ContentType parsed = null;
                if (str != null) {
                    try {
                        parsed = ContentTypeParser.parse(str);
                    } catch (IllegalArgumentException unused) {
                        // an unparsable value yields no content type
                    }
                }
                return parsed;
        }
    }

    @Override // app.http.ResponseBody
    public final BufferedSource source() {
        switch (this.variant) {
            case 0:
                // These casts throw ClassCastException when the source does not match the variant,
                // so callers must pair variant 0 with a Buffer2 and other variants with a
                // SourceReader.
                return (Buffer2) this.bodySource;
            default:
                return (SourceReader) this.bodySource;
        }
    }
}
