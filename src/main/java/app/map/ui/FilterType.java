package app.map.ui;

import com.bralato.ikuzo.model.IkSeason;
import com.bralato.ikuzo.model.IkStatus;
import com.bralato.ikuzo.model.IkType;

import java.util.HashMap;

/**
 * The three kinds of map filter, one per tab of the filter drawer.
 */
public enum FilterType {
    Status,
    Type,
    Season;

    // The filter values of each kind, by identifier. Kotlin code cannot reach the models'
    // Companion objects, so the drawer takes them from here.

    public static HashMap<String, IkStatus> statuses() {
        return IkStatus.Companion.getAll();
    }

    public static HashMap<String, IkType> types() {
        return IkType.Companion.getAll();
    }

    public static HashMap<String, IkSeason> seasons() {
        return IkSeason.Companion.getAll();
    }
}
