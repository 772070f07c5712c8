/*
 * Collects user-chosen filter values in three string sets (status, type, season) and caches
 * whether all three are empty. Only reset and updateIsEmpty recompute the cached isEmpty and
 * isNotEmpty flags. A caller that changes a set through its getter or replaces one with a setter
 * must call updateIsEmpty afterwards, or the flags go stale.
 */
package com.bralato.ikuzo.model;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class IkFilters {
    /**
     * Always kept as the negation of isEmpty. It starts false because isEmpty starts true.
     */
    private boolean isNotEmpty;
    private Set<String> statusFilters = new HashSet();
    private Set<String> typeFilters = new HashSet();
    private Set<String> seasonFilters = new HashSet();
    private boolean isEmpty = true;

    public final Set<String> getSeasonFilters() {
        return this.seasonFilters;
    }

    public final Set<String> getStatusFilters() {
        return this.statusFilters;
    }

    public final Set<String> getTypeFilters() {
        return this.typeFilters;
    }

    public final boolean isEmpty() {
        return this.isEmpty;
    }

    public final boolean isNotEmpty() {
        return this.isNotEmpty;
    }

    public final void reset() {
        this.statusFilters.clear();
        this.typeFilters.clear();
        this.seasonFilters.clear();
        // These lines amount to isNotEmpty = !isEmpty, which is always false once the sets are
        // cleared.
        boolean notEmpty = true;
        this.isEmpty = true;
        if (this.isEmpty) {
            notEmpty = false;
        }
        this.isNotEmpty = notEmpty;
    }

    public final void setSeasonFilters(Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.seasonFilters = set;
    }

    public final void setStatusFilters(Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.statusFilters = set;
    }

    public final void setTypeFilters(Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.typeFilters = set;
    }

    public final void updateIsEmpty() {
        // The check short-circuits, so a non-empty status set decides the result without looking
        // at the other two sets.
        boolean allEmpty = this.statusFilters.isEmpty() && this.typeFilters.isEmpty() && this.seasonFilters.isEmpty();
        this.isEmpty = allEmpty;
        this.isNotEmpty = allEmpty ^ true;
    }
}
