/*
 * Receives the single chosen type, for the implementer to act on.
 */
package app.map.ui;

import com.bralato.ikuzo.model.IkType;

public interface TypeSelectListener {
    void onTypeSelected(IkType type);
}
