/*
 * Holds one OkHttp request together with its response as two fixed public fields.
 */
package pairs;

import okhttp3.Request;
import okhttp3.Response;

public final class PairHolder {
    public final Request first;
    public final Response second;

    public PairHolder(Request first, Response second) {
        this.first = first;
        this.second = second;
    }
}
