package app.result

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.map.ui.ModifyBottomSheet
import app.map.ui.sendImageToApi
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Receives the image picked for the spot (null when the picker was cancelled) and uploads it with
 * the spot's id, in the sheet's scope.
 */
class ResultCallback(private val sheet: ModifyBottomSheet) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val context = sheet.context ?: return
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val mediaType = (resolver.getType(uri) ?: "image/*").toMediaTypeOrNull()
        val spotId = (sheet.spot._id ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("image", uri.lastPathSegment ?: "image", bytes.toRequestBody(mediaType))
        sheet.lifecycleScope.launch {
            sendImageToApi(sheet, spotId, part)
        }
    }
}
