/*
 * Reads and decrypts the stored token into the activity, then loads the connected user if it is
 * non-empty or logs out otherwise.
 */
package app.auth

import com.bralato.ikuzo.MainActivity

suspend fun checkConnected(activity: MainActivity) {
  activity.token = activity.userService.getAndDecryptToken(activity) ?: ""

  if (activity.token.isNotEmpty()) {
    MainActivity.loadConnectedUser(activity)
  } else {
    activity.userService.logout(activity, activity.supportFragmentManager)
  }
}
