/*
 * Callback for a chosen map, given its online and offline ids.
 */
package settingsui;

public interface MapSelectionListener {
    void onMapSelected(String onlineId, String offlineId);
}
