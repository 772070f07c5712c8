/*
 * Receives the IkSpot of a tapped SpotAdapter row.
 */
package app.listing;

import com.bralato.ikuzo.model.IkSpot;

public interface SpotClickListener {
    void onSpotClick(IkSpot spot);
}
