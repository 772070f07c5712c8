/*
 * Runs this package's transcoders on Glide resource types under Robolectric and checks their
 * output. The tests share one Resources object, a non-caching bitmap pool and a 4 by 3 red test
 * bitmap. JPEG output is checked by its first two bytes and by decoding it back to its size. The
 * last test fills a TranscoderRegistry with four entries and checks which result classes it
 * reports for each source and target pair.
 */
package transcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import okhttp3.internal.connection.RealConnectionPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TranscodeTest {
  private val resources = RuntimeEnvironment.getApplication().resources
  /**
   * Glide's BitmapPoolAdapter keeps nothing and recycles any bitmap put into it, so a bitmap
   * handed back to this pool shows up as isRecycled.
   */
  private val pool = BitmapPoolAdapter()

  /**
   * The width and height differ, so a decode that swapped them would fail assertJpegOf4x3.
   */
  private fun bitmap() = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

  private fun assertJpegOf4x3(bytes: ByteArray) {
    // A JPEG stream starts with the start-of-image marker FF D8, and take(2) compares exactly
    // those two bytes.
    assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
    val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    assertEquals(listOf(4, 3), listOf(decoded.width, decoded.height))
  }

  @Test
  fun bitmapBecomesJpegBytesAndIsGivenBackToThePool() {
    val source = bitmap()
    // BitmapResource.obtain gives null only for a null bitmap, so the !! here cannot fail.
    assertJpegOf4x3(BitmapEncoder().transcode(BitmapResource.obtain(source, pool)!!, Options())!!.get())
    // The source is recycled only if the encoder recycles its input resource, which puts the
    // bitmap into the adapter pool.
    assertTrue(source.isRecycled)
  }

  @Test
  fun drawableBecomesBytesByItsKind() {
    // The transcoder is built from the pool, the JPEG encoder for bitmap drawables and Glide's
    // GIF-to-bytes transcoder.
    val transcoder = DrawableTranscoder(pool, BitmapEncoder(), GifDrawableBytesTranscoder())
    val fromBitmap = transcoder.transcode(SimpleResource<Drawable>(BitmapDrawable(resources, bitmap())), Options())
    assertJpegOf4x3(fromBitmap!!.get() as ByteArray)
    // A ColorDrawable holds no bitmap and is not a GIF, and for that kind the transcoder gives
    // null rather than throwing.
    assertNull(transcoder.transcode(SimpleResource<Drawable>(ColorDrawable(Color.RED)), Options()))
  }

  @Test
  fun bitmapBecomesADrawableResourceOfTheGivenResources() {
    val source = bitmap()
    val drawable = ResourceTranscoder(resources).transcode(BitmapResource.obtain(source, pool)!!, Options())!!.get()
    // assertSame checks that the drawable wraps the very bitmap passed in, not a copy.
    assertSame(source, (drawable as BitmapDrawable).bitmap)
  }

  @Test
  fun resourceTranscoderKindsHoldTheirOwnValues() {
    // Each constructor argument fixes the class of value: 6 and a TimeUnit give an OkHttp
    // RealConnectionPool, 7 a LinkedHashSet and 3 an ArrayList.
    assertTrue(ResourceTranscoder(6).value is RealConnectionPool)
    assertEquals(0, (ResourceTranscoder(TimeUnit.SECONDS).value as RealConnectionPool).connectionCount())
    assertTrue(ResourceTranscoder(7).value is LinkedHashSet<*>)
    assertTrue(ResourceTranscoder(3).value is ArrayList<*>)
    // When a Field is passed, the instance reports kind 4.
    assertEquals(4, ResourceTranscoder(Options::class.java.declaredFields.first()).kind)
    assertEquals("<spot>", ResourceTranscoder(5, "spot").toString())
    // A kind 7 instance throws ClassCastException when asked to transcode a bitmap resource.
    assertThrows(ClassCastException::class.java) { ResourceTranscoder(7).transcode(BitmapResource.obtain(bitmap(), pool)!!, Options()) }
  }

  @Test
  fun registryListsEachReachableResultClassOnce() {
    val registry = TranscoderRegistry()
    registry.entries += TranscoderRegistry.Entry(Bitmap::class.java, ByteArray::class.java, BitmapEncoder())
    registry.entries += TranscoderRegistry.Entry(Bitmap::class.java, ByteArray::class.java, BitmapBytesTranscoder())
    registry.entries += TranscoderRegistry.Entry(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(resources))
    registry.entries += TranscoderRegistry.Entry(GifDrawable::class.java, ByteArray::class.java, GifDrawableBytesTranscoder())
    // Two Bitmap-to-ByteArray entries are registered, yet ByteArray is listed once, so results are
    // de-duplicated by class.
    assertEquals(listOf(ByteArray::class.java), registry.findTranscoders(Bitmap::class.java, ByteArray::class.java))
    // Asking for Drawable from a Bitmap yields BitmapDrawable, the entry's result class, because a
    // BitmapDrawable is a Drawable.
    assertEquals(listOf(BitmapDrawable::class.java), registry.findTranscoders(Bitmap::class.java, Drawable::class.java))
    // No entry starts from BitmapDrawable, yet Drawable is listed, because the source already is
    // the requested class.
    assertEquals(listOf(Drawable::class.java), registry.findTranscoders(BitmapDrawable::class.java, Drawable::class.java))
    // The only byte-producing entries start from Bitmap or GifDrawable, and a ColorDrawable is
    // neither, so the list is empty.
    assertEquals(emptyList<Any>(), registry.findTranscoders(ColorDrawable::class.java, ByteArray::class.java))
  }
}
