package functional.callback;

/**
 * The callback type that ResultCallback extends; it declares no members.
 */
public interface Callback<R> {
}
