/*
 * Holds the state behind the map screen: the loaded maps, the spots of the selected map with one
 * IkPointAnnotation per spot, and the annotations that pass the current filters. setSpots rebuilds
 * annotations and reruns applyFilters. updateSpot swaps in one spot by id and goes through
 * setSpots. loadMap launches a fetch on the owner's lifecycle scope and sets the title from the
 * matching map. applyFilters reads spots and annotations at the same index, so setSpots keeps them
 * the same length and order.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bralato.ikuzo.model.IkFilters;
import com.bralato.ikuzo.model.IkMap;
import com.bralato.ikuzo.model.IkPointAnnotation;
import com.bralato.ikuzo.model.IkSpot;
import com.bralato.ikuzo.model.IkStatus;

import app.auth.LoginCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MapViewModel {
    public static MapViewModel instance;
    public final LifecycleOwner scope;
    public LoginCallback mapDialog;
    public List<IkMap> maps;
    public List<IkMap> filteredMaps;
    /**
     * loadMap uses currentMapId to fetch spots; when it is null or empty, it uses filteredMapId to
     * fetch steps instead.
     */
    public String currentMapId;
    public String filteredMapId;
    public String currentMapTitle;
    public List<IkSpot> spots = new ArrayList();
    public List<IkPointAnnotation> annotations = new ArrayList();
    public List<IkPointAnnotation> filteredAnnotations = new ArrayList();
    public final IkFilters filters = new IkFilters();
    public String token = "";

    // Other names the callers use for token, mapDialog and filteredMapId.
    public String getSearchText() {
        return this.token;
    }

    public LoginCallback getLoginCallback() {
        return this.mapDialog;
    }

    public String getCurrentTravelId() {
        return this.filteredMapId;
    }

    public MapViewModel(LifecycleOwner lifecycleScope) {
        this.scope = lifecycleScope;
        this.maps = new ArrayList();
        this.filteredMaps = new ArrayList();
        this.currentMapTitle = "";
    }

    public final void applyFilters(boolean applyOnly, Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // With applyOnly set, the dialog callback gets false before filtering starts; setSpots
        // passes its reApplyFilters flag here.
        if (applyOnly) {
            LoginCallback dialog = this.mapDialog;
            if (dialog != null) {
                dialog.onResult(false);
            }
        }
        IkFilters ikFilters = this.filters;
        // Recomputes the empty flag from the current filter sets before it is read.
        ikFilters.updateIsEmpty();
        if (ikFilters.isEmpty()) {
            // Shares the annotations list object instead of copying it, so setSpots refilling
            // annotations also changes filteredAnnotations until a filtered pass replaces it.
            this.filteredAnnotations = this.annotations;
            onComplete.invoke();
            return;
        }
        List<IkPointAnnotation> newAnnotations = new ArrayList<>();
        List newSpotOptions = new ArrayList();
        int size = this.annotations.size();
        for (int index = 0; index < size; index++) {
            IkPointAnnotation annotation = this.annotations.get(index);
            String status = annotation.getSpot().getStatus();
            // A spot without a status counts as to-visit, so a to-visit filter keeps it.
            if (status == null) {
                status = IkStatus.Companion.getToVisit().getIdentifier();
            }
            // An empty filter set lets everything through, and a spot must pass every non-empty
            // one. For example, status filters {S} with no type filters keep every S spot of any
            // type.
            if (ikFilters.getStatusFilters().isEmpty() || ikFilters.getStatusFilters().contains(status)) {
                String type = annotation.getSpot().getType();
                if (ikFilters.getTypeFilters().isEmpty() || CollectionsKt.contains(ikFilters.getTypeFilters(), type)) {
                    Collection period = annotation.getSpot().getPeriod();
                    // A missing period counts as empty, so once any season filter is set, such a
                    // spot is dropped.
                    if (period == null) {
                        period = CollectionsKt.emptyList();
                    }
                    if (!ikFilters.getSeasonFilters().isEmpty()) {
                        Set seasonFilters = ikFilters.getSeasonFilters();
                        Set set = CollectionsKt.toSet(period);
                        Intrinsics.checkNotNullParameter(seasonFilters, "<this>");
                        // Intersects a copy of the season filters with the spot's periods: filters
                        // {A, B} and period [B, C] leave {B}, so the spot stays.
                        Collection linkedHashSet = new LinkedHashSet(seasonFilters);
                        linkedHashSet.retainAll(set);
                        // Skip spots that share no season with the season filters
                        if (linkedHashSet.isEmpty()) {
                            continue;
                        }
                    }
                    newAnnotations.add(annotation);
                    newSpotOptions.add(this.spots.get(index));
                }
            }
        }
        // An empty result still replaces filteredAnnotations and calls onComplete; only a console
        // line marks it.
        if (newAnnotations.isEmpty()) {
            System.out.println((Object) "There are no locations found using those filters.");
        }
        this.filteredAnnotations = newAnnotations;
        onComplete.invoke();
    }

    /**
     * Refills the existing annotations list in place rather than making a new one, then replaces
     * spots with the given list itself.
     */
    public final void setSpots(List<IkSpot> value, boolean reApplyFilters) {
        this.annotations.clear();
        for (IkSpot item : value) {
            this.annotations.add(new IkPointAnnotation(item));
        }
        this.spots = value;
        applyFilters(reApplyFilters, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return Unit.INSTANCE;
            }
        });
    }

    public final void loadMap(Context context) {
        int index;
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.currentMapId == null || this.currentMapId.length() == 0) {
            if (this.filteredMapId == null || this.filteredMapId.length() == 0) {
                return;
            }
            // The fetch runs on the owner's lifecycle scope, so it is cancelled when the owner is
            // destroyed and may still be running when loadMap returns.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FetchStepsCoroutineKt.fetchStepsCoroutine(this, context, c));
            // Linear search for the first filtered map whose id equals filteredMapId; with no
            // match, the previous title stays.
            Iterator<IkMap> it = this.filteredMaps.iterator();
            int i = 0;
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().get_id(), this.filteredMapId)) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    index = -1;
                    break;
                }
            }
            if (index != -1) {
                this.currentMapTitle = this.filteredMaps.get(index).getTitle();
                return;
            }
            return;
        }
        // Same pattern for the selected map: fetch its spots, then take the title of the first map
        // in maps with that id.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> FetchSpotsCoroutineKt.fetchSpotsCoroutine(this, context, c));
        Iterator<IkMap> it2 = this.maps.iterator();
        int i2 = 0;
        while (true) {
            if (it2.hasNext()) {
                if (Intrinsics.areEqual(it2.next().get_id(), this.currentMapId)) {
                    index = i2;
                    break;
                } else {
                    i2++;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (index > -1) {
            this.currentMapTitle = this.maps.get(index).getTitle();
        }
    }

    /**
     * Replaces the first spot with a matching id in a copy of the list. With no match the copy is
     * unchanged, yet setSpots still rebuilds every annotation.
     */
    public final void updateSpot(IkSpot spot) {
        List<IkSpot> mutableSpot = CollectionsKt.toMutableList(this.spots);
        int i = 0;
        int size = mutableSpot.size();
        while (true) {
            if (i < size) {
                if (!Intrinsics.areEqual(mutableSpot.get(i).get_id(), spot.get_id())) {
                    i++;
                } else {
                    mutableSpot.set(i, spot);
                    break;
                }
            } else {
                break;
            }
        }
        setSpots(CollectionsKt.toList(mutableSpot), false);
    }
}
