/*
 * Callback that receives an IkPlace picked from the search results, as held by PlaceSearchAdapter.
 */
package app.map.ui;

import com.bralato.ikuzo.model.IkPlace;

public interface PlaceSelectListener {
    void onPlaceSelected(IkPlace ikPlace);
}
