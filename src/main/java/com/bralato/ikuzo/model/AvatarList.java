/*
 * Holds one fixed, process-wide catalogue of 31 avatar choices, each built from an upper-case key,
 * a camel-case key and a drawable resource id. The list is created once when the class loads and
 * is reached only through the single INSTANCE. Callers get the entries in declaration order, which
 * is alphabetical by the first key.
 */
package com.bralato.ikuzo.model;

import com.bralato.ikuzo.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AvatarList {
    /**
     * The private constructor keeps this the only instance. The list itself is static, so the
     * instance serves only as the way to reach it.
     */
    public static final AvatarList INSTANCE = new AvatarList();
    /**
     * For each entry, the second string is the camel-case form of the first, as GRAND_DAUGHTER
     * becomes grandDaughter, and the drawable name drops the underscores. Adding an avatar also
     * needs a matching drawable, because each R.drawable reference must resolve at compile time.
     */
    private static final List<Avatar> avatarList = CollectionsKt.listOf(new Avatar[]{new Avatar("BAT", "bat", R.drawable.avatar_bat), new Avatar("BEE", "bee", R.drawable.avatar_bee), new Avatar("BROTHER", "brother", R.drawable.avatar_brother), new Avatar("CAT", "cat", R.drawable.avatar_cat), new Avatar("CHILD", "child", R.drawable.avatar_child), new Avatar("COUSIN", "cousin", R.drawable.avatar_cousin), new Avatar("COW", "cow", R.drawable.avatar_cow), new Avatar("DOG", "dog", R.drawable.avatar_dog), new Avatar("FATHER", "father", R.drawable.avatar_father), new Avatar("FROG", "frog", R.drawable.avatar_frog), new Avatar("GIRL", "girl", R.drawable.avatar_girl), new Avatar("GOAT", "goat", R.drawable.avatar_goat), new Avatar("GRAND_DAUGHTER", "grandDaughter", R.drawable.avatar_granddaughter), new Avatar("HIPPOPOTAMUS", "hippopotamus", R.drawable.avatar_hippopotamus), new Avatar("HORSE", "horse", R.drawable.avatar_horse), new Avatar("LION", "lion", R.drawable.avatar_lion), new Avatar("MOM", "mom", R.drawable.avatar_mom), new Avatar("MOTHER", "mother", R.drawable.avatar_mother), new Avatar("MOUSE", "mouse", R.drawable.avatar_mouse), new Avatar("OLD_MAN", "oldMan", R.drawable.avatar_oldman), new Avatar("OWL", "owl", R.drawable.avatar_owl), new Avatar("PANDA", "panda", R.drawable.avatar_panda), new Avatar("PENGUIN", "penguin", R.drawable.avatar_penguin), new Avatar("PIG", "pig", R.drawable.avatar_pig), new Avatar("PUFFER_FISH", "pufferFish", R.drawable.avatar_pufferfish), new Avatar("RABBIT", "rabbit", R.drawable.avatar_rabbit), new Avatar("TEENAGER", "teenager", R.drawable.avatar_teenager), new Avatar("WILD_BOAR", "wildBoar", R.drawable.avatar_wildboar), new Avatar("WOLF", "wolf", R.drawable.avatar_wolf), new Avatar("YOUNG", "young", R.drawable.avatar_young), new Avatar("YOUNG_WOMAN", "youngWoman", R.drawable.avatar_youngwoman)});

    private AvatarList() {
    }

    /**
     * Returns the shared list itself, so every caller sees the same entries. Whether it can be
     * modified depends on CollectionsKt.listOf.
     */
    public final List<Avatar> getAvatarList() {
        return avatarList;
    }
}
