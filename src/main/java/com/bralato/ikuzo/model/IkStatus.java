/*
 * Defines a fixed set of spot statuses, each pairing a short identifier with a color resource id
 * and a display name. The static block builds the instances once. It indexes them by identifier in
 * All and lists them in a fixed order in OrderedAll, since the HashMap gives no order. Lookups go
 * through Companion, with static forwarders for Java callers, and any unknown identifier resolves
 * to Black.
 */
package com.bralato.ikuzo.model;

import androidx.annotation.NonNull;

import com.bralato.ikuzo.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IkStatus {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final HashMap<String, IkStatus> getAll() {
            return All;
        }

        @NotNull
        public final IkStatus[] getOrderedAll() {
            return OrderedAll;
        }

        @NotNull
        public final IkStatus getFor(@NonNull String statusIdentifier) {
            // A null identifier throws from checkNotNullParameter before the map lookup.
            Intrinsics.checkNotNullParameter(statusIdentifier, "statusIdentifier");
            IkStatus result = (IkStatus) getAll().get(statusIdentifier);
            // Unknown identifiers fall back to Black, so callers always get a status; "zz" returns
            // Black, and the key "default" also maps to Black through All.
            return result == null ? IkStatus.Black : result;
        }

        @NotNull
        public final IkStatus getToVisit() {
            return IkStatus.ToVisit;
        }
    }

    /**
     * Holds a color resource id such as R.color.purple, not a packed color value.
     */
    private int color;

    @NonNull
    private String identifier;

    @NonNull
    private String name;

    @NotNull
    private static final IkStatus Ikitai;

    @NotNull
    private static final IkStatus ToVisit;

    @NotNull
    private static final IkStatus Visited;

    @NotNull
    private static final IkStatus Draft;

    @NotNull
    private static final IkStatus Red;

    @NotNull
    private static final IkStatus Orange;

    @NotNull
    private static final IkStatus Yellow;

    @NotNull
    private static final IkStatus Pink;

    @NotNull
    private static final IkStatus Black;

    @NotNull
    private static final HashMap<String, IkStatus> All;

    @NotNull
    private static final IkStatus[] OrderedAll;

    @NotNull
    public final String getIdentifier() {
        return this.identifier;
    }

    /**
     * The instances are shared statics, so these setters change the status that every caller sees.
     */
    public final void setIdentifier(@NotNull String identifier) {
        Intrinsics.checkNotNullParameter(identifier, "<set-?>");
        this.identifier = identifier;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public IkStatus(@NonNull String identifier, int color, @NonNull String name) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        this.color = color;
        this.identifier = identifier;
        this.name = name;
    }

    static {

        // Identifiers must match the keys in All below; a new status needs an entry here, in All
        // and in OrderedAll, or getFor will not find it or ordered lists will omit it.
        Ikitai = new IkStatus("a", R.color.purple, "Ikuzo!");
        ToVisit = new IkStatus("b", R.color.blue, "To Visit");;
        Visited = new IkStatus("c", R.color.green, "Visited");;
        Draft = new IkStatus("d", R.color.gray, "Draft");;
        Red = new IkStatus("e", R.color.red, "Red");;
        Orange = new IkStatus("f", R.color.orange, "Orange");;
        Yellow = new IkStatus("g", R.color.yellow, "Yellow");;
        Pink = new IkStatus("h", R.color.pink, "Pink");;
        Black = new IkStatus("default", R.color.black, "Black");

        All = MapsKt.hashMapOf(
                new Pair("a", Ikitai),
                new Pair("b", ToVisit),
                new Pair("c", Visited),
                new Pair("d", Draft),
                new Pair("e", Red),
                new Pair("f", Orange),
                new Pair("g", Yellow),
                new Pair("h", Pink),
                new Pair("default", Black));

        // Gives the fixed iteration order that All cannot; getOrderedAll returns this array itself
        // rather than a copy.
        OrderedAll = new IkStatus[] {
                Ikitai,
                ToVisit,
                Visited,
                Draft,
                Red,
                Orange,
                Yellow,
                Pink,
                Black
        };
    }

    public static final Companion Companion = new Companion(null);

    // Kotlin callers see the companion's members only as statics of the class.
    public static IkStatus getFor(String identifier) {
        return Companion.getFor(identifier);
    }

    public static IkStatus[] getOrderedAll() {
        return Companion.getOrderedAll();
    }
}
