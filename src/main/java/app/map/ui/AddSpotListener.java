/*
 * Single-method callback taking an IkPlace; AddSpotBottomSheet requires a non-null one.
 */
package app.map.ui;

import com.bralato.ikuzo.model.IkPlace;

public interface AddSpotListener {
    void onSpotAdded(IkPlace spot);
}
