package com.bralato.ikuzo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): runs the app on Robolectric against the stand-ins, prints the texts
 * the screen shows and saves a picture of it as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    val (activity, _) = startApp()
    repeat(100) { waitFor { true }; Thread.sleep(10) }
    val global = WindowManagerGlobal.getInstance()
    val roots = global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown }
    println("Screen of ${activity.javaClass.simpleName}, top window last:")
    roots.forEach { root -> texts(root).forEach { println("  $it") } }
    val picture = Bitmap.createBitmap(roots[0].width, roots[0].height, Bitmap.Config.ARGB_8888)
    roots.forEach { it.draw(Canvas(picture)) }
    val file = File("target/start.png")
    FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Saved ${file.absolutePath}")
  }

  private fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }
}
