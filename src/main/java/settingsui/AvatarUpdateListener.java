package settingsui;

/**
 * Supplied to AvatarAdapter, which keeps it for the lifetime of the adapter.
 */
public interface AvatarUpdateListener {
    Object saveAvatar(final String avatarName, final q5.d_2<? super n5.h_2> callback);
}
