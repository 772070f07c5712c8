package app.data

import android.content.Context
import android.widget.Toast
import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Shows a message to the user as a short toast.
 */
fun toast(context: Context, message: String) {
  Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * The "message" of a JSON error body, or null when there is none. Callers then fall back to the
 * body's own message and to a fixed text.
 */
fun errorMessage(response: Response<*>): String? = try {
  JsonParser.parseString(response.errorBody()?.string() ?: "").asJsonObject.get("message")?.asString
} catch (e: Exception) {
  null
}
