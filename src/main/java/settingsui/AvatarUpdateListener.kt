/*
 * Declares the suspending saveAvatar callback, which ActivityAvatar implements as a server update.
 */
package settingsui

interface AvatarUpdateListener {
    suspend fun saveAvatar(avatarName: String)
}
