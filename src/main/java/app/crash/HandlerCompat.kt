/*
 * Creates an asynchronous Handler for a given Looper, using reflection to reach either the static
 * factory or the hidden constructor, and falls back to a plain Handler when that constructor is
 * absent. When the object is first loaded, it also builds a coroutine dispatcher over a
 * main-looper Handler.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerCompat {
    fun createHandler(looper: Looper): Handler {
        // On API 28 and later, Handler.createAsync is called reflectively; it is static, so invoke
        // gets a null receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val declaredConstructor = try {
            Handler::class.java
                .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (e: NoSuchMethodException) {
            // Fallback for older platforms where hidden constructor is not available.
            return Handler(looper)
        }
        // The arguments match the constructor looked up above: no callback, and true for the
        // asynchronous flag.
        return declaredConstructor.newInstance(looper, null, true)
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher eagerly; a failure is ignored.
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }
}
