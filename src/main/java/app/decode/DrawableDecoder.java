/*
 * Wraps image data already held in memory into a result, so every branch reports
 * DataSource.MEMORY. A Bitmap becomes a BitmapDrawable built with the request context's resources.
 * A ByteBuffer is copied into a Buffer2 and returned undecoded as a SourceResult. A Drawable is
 * returned as an ImageResult, after rasterizing if it is a vector drawable.
 */
package app.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import buffer.Buffer2;
import coroutines.Continuation;
import graphics.DrawableUtils;
import imagedata.DataSource;
import imagedata.DecodeInput;
import vector.CompatVectorDrawable;

import request.RequestOptions;

public final class DrawableDecoder implements Decoder {

    public final int type;
    public final Object data;
    public final RequestOptions options;

    public DrawableDecoder(Object obj, RequestOptions requestOptions, int type) {
        this.type = type;
        this.data = obj;
        this.options = requestOptions;
    }

    @Override // app.decode.Decoder
    public final Object decode(Continuation continuation) {
        // type selects the input kind: 0 = Bitmap, 1 = ByteBuffer, otherwise Drawable
        switch (this.type) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.data;
                Resources resources = this.options.context.getResources();
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                return new ImageResult(drawable, false, DataSource.MEMORY);
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                Buffer2 dataBuffer;
                try {
                    dataBuffer = new Buffer2();
                    // The finally block rewinds the caller's ByteBuffer to position 0 even when
                    // the copy throws, so the buffer can be read again from its start.
                    dataBuffer.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                return new SourceResult(new DecodeInput(dataBuffer, null), null, DataSource.MEMORY);
            }
            default: {
                Drawable drawable = (Drawable) this.data;
                RequestOptions requestOptions = this.options;
                boolean isVector = false;
                if ((drawable instanceof VectorDrawable) || (drawable instanceof CompatVectorDrawable)) {
                    isVector = true;
                }
                // Vector drawables are drawn into a Bitmap at the requested width, height,
                // strategy and quality, then wrapped as in the Bitmap case. The true flag passed
                // to ImageResult records that conversion, while other drawables pass through
                // unchanged with false.
                if (isVector) {
                    Bitmap bitmap = DrawableUtils.toBitmap(drawable, requestOptions.width, requestOptions.height, requestOptions.strategy, requestOptions.quality);
                    Resources resources = requestOptions.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                return new ImageResult(drawable, isVector, DataSource.MEMORY);
            }
        }
    }
}
