package pairs;

import i6.b0_2;
import i6.x_2;

/**
 * Holds two references fixed at construction. Neither is checked for null.
 */
public final class PairHolder {
    public final x_2 first;
    public final b0_2 second;

    public PairHolder(x_2 first, b0_2 second) {
        this.first = first;
        this.second = second;
    }
}
