/*
 * Registry of Glide transcoder entries, each pairing a source class with the resource class it
 * produces. findTranscoders returns the distinct resource classes that can be reached from a
 * source type and are assignable to a requested type. It is synchronized, so lookups on one
 * registry do not overlap.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> cls, Class<R> cls2, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = cls;
            this.resourceClass = cls2;
            this.transcoder = transcoder;
        }
    }

    public final synchronized ArrayList findTranscoders(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();

        // If the source type already fits the target type, only the target class is returned and
        // no entries are scanned; for example, String to CharSequence gives [CharSequence].
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            // An entry matches when its source class accepts cls and its resource class fits cls2;
            // the contains check keeps each resource class once, in registration order.
            if (entry.sourceClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                arrayList.add(entry.resourceClass);
            }
        }
        return arrayList;
    }
}
