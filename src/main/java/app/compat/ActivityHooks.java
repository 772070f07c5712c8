/*
 * Three no-argument callbacks: menu prepared, stopped and destroyed.
 */
package app.compat;

public interface ActivityHooks {
    void onMenuPrepared();

    void onStopped();

    void onDestroyed();
}
