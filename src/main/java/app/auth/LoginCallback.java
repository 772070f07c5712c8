/*
 * Callback that reports whether a login attempt succeeded.
 */
package app.auth;

public interface LoginCallback {

    void onResult(boolean success);
}
