/*
 * Callback receiving a filter category and the new value chosen for it.
 */
package app.map.ui;

public interface FilterDelegate {
  void onStatusChanged(FilterType type, String value);
}
