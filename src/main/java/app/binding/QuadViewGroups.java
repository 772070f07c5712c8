/*
 * Carries four ViewGroup references as one immutable value. The constructor stores them in
 * argument order with no checks, so nulls or repeats of one group are kept as given.
 */
package app.binding;

import android.view.ViewGroup;

/**
 * Holds four ViewGroups.
 */
public final class QuadViewGroups {

    public final ViewGroup groupOne;

    public final ViewGroup groupTwo;

    public final ViewGroup groupThree;

    public final ViewGroup groupFour;

    public QuadViewGroups(ViewGroup groupOne, ViewGroup groupTwo, ViewGroup groupThree, ViewGroup groupFour) {
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
    }
}
