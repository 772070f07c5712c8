/*
 * Narrows Callback to a named subtype without adding members.
 */
package functional.callback;

public interface ResultCallback<R> extends Callback<R> {
}
