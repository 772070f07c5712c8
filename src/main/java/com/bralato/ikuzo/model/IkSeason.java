/*
 * Defines four fixed seasons, each with an identifier, a drawable icon and a name, all created
 * once in the static initializer. getAll returns them keyed by identifier, and getOrderedAll
 * returns them in spring, summer, autumn, winter order. Both return the shared map and array
 * themselves, so a change made by one caller is seen by every other caller.
 */
package com.bralato.ikuzo.model;

import com.bralato.ikuzo.R;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IkSeason {
    public static final Companion Companion = new Companion(null);

    // Kotlin callers see the companion's members only as statics of the class.

    public static IkSeason[] getOrderedAll() {
        return Companion.getOrderedAll();
    }
    private static final HashMap<String, IkSeason> All;
    private static final IkSeason[] OrderedAll;
    private static final IkSeason autumn;
    private static final IkSeason spring;
    private static final IkSeason summer;
    private static final IkSeason winter;
    private final String identifier;
    private final int icon;
    private final String name;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HashMap<String, IkSeason> getAll() {
            return IkSeason.All;
        }

        public final IkSeason[] getOrderedAll() {
            return IkSeason.OrderedAll;
        }
    }

    static {
        // Each season uses the same string for identifier and name, and the map keys below reuse
        // that string.
        IkSeason springSeason = new IkSeason("spring", R.drawable.building, "spring");
        spring = springSeason;
        IkSeason summerSeason = new IkSeason("summer", R.drawable.cafe, "summer");
        summer = summerSeason;
        IkSeason autumnSeason = new IkSeason("autumn", R.drawable.camera, "autumn");
        autumn = autumnSeason;
        IkSeason winterSeason = new IkSeason("winter", R.drawable.flower, "winter");
        winter = winterSeason;
        // HashMap iteration order is not defined, so code that needs season order should use
        // OrderedAll.
        All = MapsKt.hashMapOf(new Pair<>("spring", springSeason), new Pair<>("summer", summerSeason), new Pair<>("autumn", autumnSeason), new Pair<>("winter", winterSeason));
        OrderedAll = new IkSeason[]{springSeason, summerSeason, autumnSeason, winterSeason};
    }

    public IkSeason(String identifier, int icon, String name) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        this.identifier = identifier;
        this.icon = icon;
        this.name = name;
    }

    // Bits set in defaultsMask select "spring" for identifier (1) and name (4)
    public IkSeason(String identifier, int icon, String name, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask 5 (bits 1 and 4) yields "spring" for both identifier and name whatever strings are
        // passed. No bit is checked for icon, so the icon argument is always used.
        this((defaultsMask & 1) != 0 ? "spring" : identifier, icon, (defaultsMask & 4) != 0 ? "spring" : name);
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getName() {
        return this.name;
    }
}
