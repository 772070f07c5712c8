/*
 * Glide transcoder that chooses by the drawable's runtime type. A BitmapDrawable's bitmap is
 * wrapped as a pooled bitmap resource and handed to the bitmap transcoder. A GifDrawable resource
 * goes unchanged to the GIF transcoder. Any other drawable yields null. The constructor arguments
 * are stored as Object and cast only when used, so they must be a BitmapPool and two
 * ResourceTranscoders, in that order.
 */
package transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final Object bitmapPool;
    public final Object bitmapTranscoder;
    public final Object gifTranscoder;

    public DrawableTranscoder(Object obj, Object obj2, Object obj3) {
        this.bitmapPool = obj;
        this.bitmapTranscoder = obj2;
        this.gifTranscoder = obj3;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The wrapped resource, not the original drawable resource, is passed on, so the
            // bitmap transcoder sees a plain bitmap.
            return ((ResourceTranscoder) this.bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.gifTranscoder).transcode(resource, options);
        } else {
            // For any other drawable type, such as a ColorDrawable, no resource is produced.
            return null;
        }
    }
}
