/*
 * Holder whose meaning depends on kind, with value set once by each constructor. As a Glide
 * transcoder it treats value as Resources and wraps a bitmap resource in a lazy bitmap drawable
 * resource. That works only for instances built from Resources (kind 0). The other constructors
 * store a Field (kind 4), a RealConnectionPool (kind 6), an empty LinkedHashSet (kind 7) or an
 * empty ArrayList. toString wraps a kind 5 value in angle brackets.
 */
package transcode;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.RealConnectionPool;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskRunner;

public final class ResourceTranscoder implements com.bumptech.glide.load.resource.transcode.ResourceTranscoder {
    /**
     * Fixed by the constructor; only the single-int constructor and toString branch on it.
     */
    public int kind;

    public final Object value;

    public ResourceTranscoder(int i, Object resources) {
        this.kind = i;
        this.value = resources;
    }

    public ResourceTranscoder(int i) {
        this.kind = i;
        // Kind 6 holds a RealConnectionPool, kind 7 an empty LinkedHashSet, and every other kind an empty
        // ArrayList.
        if (i != 6) {
            if (i != 7) {
                ArrayList arrayList = new ArrayList();
                this.value = arrayList;
            } else {
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                this.value = linkedHashSet;
            }
        } else {
            // Same result as ResourceTranscoder(TimeUnit.MINUTES)
            this.value = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
        }
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // The cast runs before the null check, so a value that is not a Resources throws
        // ClassCastException even when resource is null.
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }

    public ResourceTranscoder(Resources resources) {
        this(0, resources);
    }

    public ResourceTranscoder(Field field) {
        this(4, field);
        // getClass() serves as a null check: a null field throws NullPointerException here, after
        // it has been stored.
        field.getClass();
    }

    public ResourceTranscoder(TimeUnit timeUnit) {
        // Wraps a pool that keeps up to 5 idle connections alive for 5 units of the given time
        // unit.
        this(new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit));
        // This check runs after the RealConnectionPool was built, because Java requires this(...) to come
        // first.
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    }

    public ResourceTranscoder(RealConnectionPool apiClient) {
        this(6, apiClient);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                // A kind 5 value must be a String, for example "abc" gives "<abc>"; other kinds
                // use Object's default text.
                return "<" + ((String) this.value) + ">";
            default:
                return super.toString();
        }
    }
}
