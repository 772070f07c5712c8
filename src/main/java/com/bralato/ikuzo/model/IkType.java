/*
 * Defines the fixed set of spot types, each tying an identifier to a drawable icon resource and a
 * display name that here equals the identifier. The static block creates the instances once. It
 * indexes them by identifier in All and fixes a listing order in OrderedAll, which a HashMap
 * cannot provide. Companion does the lookups, with a static forwarder for getFor, and an unknown
 * identifier resolves to Place. Type instances have only final fields and no setters, so they
 * never change.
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

public final class IkType {

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final HashMap<String, IkType> getAll() {
            return All;
        }

        @NotNull
        public final IkType[] getOrderedAll() {
            // Returns the shared array in the order set in the static block.
            return OrderedAll;
        }

        @NotNull
        public final IkType getFor(@NonNull String typeIdentifier) {
            // A null identifier fails here with an exception before any lookup.
            Intrinsics.checkNotNullParameter(typeIdentifier, "typeIdentifier");
            IkType result = (IkType) getAll().get(typeIdentifier);;
            // Unknown or empty identifiers fall back to Place, so "beach" resolves to Place while
            // "seaside" finds Seaside; lookup is case-sensitive, so "Cafe" also gives Place.
            return result == null ? IkType.Place : result;
        }
    }

    /**
     * Drawable resource id such as R.drawable.cafe, used as the type's icon.
     */
    private final int icon;

    @NonNull
    private final String identifier;

    @NonNull
    private final String name;

    @NotNull
    private static final IkType Building;

    @NotNull
    private static final IkType Cafe;

    @NotNull
    private static final IkType Camera;

    @NotNull
    private static final IkType Flower;

    @NotNull
    private static final IkType Food;

    @NotNull
    private static final IkType Game;

    @NotNull
    private static final IkType Historical;

    @NotNull
    private static final IkType Hospital;

    @NotNull
    private static final IkType Hotel;

    @NotNull
    private static final IkType House;

    @NotNull
    private static final IkType Industry;

    @NotNull
    private static final IkType Love;

    @NotNull
    private static final IkType Museum;

    @NotNull
    private static final IkType Nature;

    @NotNull
    private static final IkType Offbeat;

    @NotNull
    private static final IkType Onsen;

    /**
     * Serves as the fallback that getFor returns for unknown identifiers.
     */
    @NotNull
    private static final IkType Place;

    @NotNull
    private static final IkType Religion;

    @NotNull
    private static final IkType Walk;

    @NotNull
    private static final IkType School;

    @NotNull
    private static final IkType Seaside;

    @NotNull
    private static final IkType Shop;

    @NotNull
    private static final IkType Transport;

    @NotNull
    private static final IkType Village;

    @NotNull
    private static final IkType River;

    @NotNull
    private static final HashMap<String, IkType> All;

    @NotNull
    private static final IkType[] OrderedAll;


    public final int getIcon() {
        return this.icon;
    }

    @NotNull
    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Both strings are checked non-null, and the fields are final, so a type never changes after
     * construction.
     */
    public IkType(@NonNull String identifier, int icon, @NonNull String name) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        this.icon = icon;
        this.identifier = identifier;
        this.name = name;
    }

    // Uses "place" / "Place" for the identifier / name when its bit is set in mask
    public IkType(String identifier, int icon, String name, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the identifier with "place" and bit 4 replaces the name with "Place";
        // icon is passed through whatever the mask. For example, mask 5 with any strings gives
        // identifier "place" and name "Place", while mask 0 keeps both arguments.
        this((mask & 1) != 0 ? "place" : identifier, icon, (mask & 4) != 0 ? "Place" : name);
    }
    static {

        // Each identifier here must equal its key in All; these lowercase names are what getName
        // returns for display.
        Building = new IkType("building", R.drawable.building, "building");
        Cafe = new IkType("cafe", R.drawable.cafe, "cafe");
        Camera = new IkType("camera", R.drawable.camera, "camera");
        Flower = new IkType("flower", R.drawable.flower, "flower");
        Food = new IkType("food", R.drawable.food, "food");
        Game = new IkType("game", R.drawable.game, "game");
        Historical = new IkType("historical", R.drawable.historical, "historical");
        Hospital = new IkType("hospital", R.drawable.hospital, "hospital");
        Hotel = new IkType("hotel", R.drawable.hotel, "hotel");
        House = new IkType("house", R.drawable.house, "house");
        Industry = new IkType("industry", R.drawable.industry, "industry");
        Love = new IkType("love", R.drawable.love, "love");
        Museum = new IkType("museum", R.drawable.museum, "museum");
        Nature = new IkType("nature", R.drawable.nature, "nature");
        Offbeat = new IkType("offbeat", R.drawable.offbeat, "offbeat");
        Onsen = new IkType("onsen", R.drawable.onsen, "onsen");
        Place = new IkType("place", R.drawable.place, "place");
        Religion = new IkType("religion", R.drawable.religion, "religion");
        Walk = new IkType("walk", R.drawable.walk, "walk");
        School = new IkType("school", R.drawable.school, "school");
        Seaside = new IkType("seaside", R.drawable.seaside, "seaside");
        Shop = new IkType("shop", R.drawable.shop, "shop");
        Transport = new IkType("transport", R.drawable.transport, "transport");
        Village = new IkType("village", R.drawable.village, "village");
        River = new IkType("river", R.drawable.river, "river");

        // Keys repeat the identifiers; a type missing from this map is unreachable through getFor,
        // which would return Place instead.
        All = MapsKt.hashMapOf(
                new Pair("building", Building),
                new Pair("cafe", Cafe),
                new Pair("camera", Camera),
                new Pair("flower", Flower),
                new Pair("food", Food),
                new Pair("game", Game),
                new Pair("historical", Historical),
                new Pair("hospital", Hospital),
                new Pair("hotel", Hotel),
                new Pair("house", House),
                new Pair("industry", Industry),
                new Pair("love", Love),
                new Pair("museum", Museum),
                new Pair("nature", Nature),
                new Pair("offbeat", Offbeat),
                new Pair("onsen", Onsen),
                new Pair("place", Place),
                new Pair("religion", Religion),
                new Pair("walk", Walk),
                new Pair("school", School),
                new Pair("seaside", Seaside),
                new Pair("shop", Shop),
                new Pair("transport", Transport),
                new Pair("village", Village),
                new Pair("river", River));

        // Fixes the listing order, which follows creation order rather than the alphabet, with
        // Walk before School and River last; a type added above also needs an entry here to be
        // listed.
        OrderedAll = new IkType[] {
                Building,
                Cafe,
                Camera,
                Flower,
                Food,
                Game,
                Historical,
                Hospital,
                Hotel,
                House,
                Industry,
                Love,
                Museum,
                Nature,
                Offbeat,
                Onsen,
                Place,
                Religion,
                Walk,
                School,
                Seaside,
                Shop,
                Transport,
                Village,
                River
        };
    }

    /**
     * Declared after the static block, so All and OrderedAll are already filled in when it is
     * created.
     */
    public static final Companion Companion = new Companion(null);

    // Kotlin callers see the companion's members only as statics of the class.
    public static IkType getFor(String identifier) {
        // Forwards to Companion.getFor, so it shares the Place fallback and the null check.
        return Companion.getFor(identifier);
    }
}
