/*
 * Robolectric checks of the crash and event-loop helpers. They cover a factory for asynchronous
 * Handlers, a coroutine exception handler that keeps errors from reaching the default uncaught
 * handler, and an event loop's use counting and unconfined task queue. The exception test swaps
 * both the default uncaught handler and SDK_INT, and restores both in finally, so later tests see
 * the real values.
 */
package app.crash

import android.os.Build
import android.os.Looper
import android.os.Message
import app.eventloop.DispatchTask
import app.eventloop.EventLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class CrashEventLoopTest {
  @Test
  fun createHandlerGivesAnAsynchronousHandlerOnTheLooper() {
    val handler = HandlerCompat.createHandler(Looper.getMainLooper())
    assertSame(Looper.getMainLooper(), handler.looper)
    val message = Message.obtain(handler)
    handler.sendMessage(message)
    // The flag is read after sending, so it shows what the handler set when the message was
    // queued.
    assertTrue(message.isAsynchronous)
  }

  @Test
  fun preHandlerExceptionHandlerTakesAnUncaughtCoroutineError() {
    val handler = PreHandlerExceptionHandler()
    val reachedTheThread = mutableListOf<Throwable>()
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    val sdk = Build.VERSION.SDK_INT
    Thread.setDefaultUncaughtExceptionHandler { _, e -> reachedTheThread += e }
    try {
      val job = CoroutineScope(Dispatchers.Unconfined + handler).launch { throw IllegalStateException("boom") }
      assertTrue(job.isCancelled)
      // Below API 28 it looks for the platform's hidden pre-handler; a runtime without one is left alone.
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
      handler.handleException(job, IllegalStateException("old platform"))
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
      Thread.setDefaultUncaughtExceptionHandler(previous)
    }
    // Neither the coroutine failure nor the direct call reached the default handler.
    assertEquals(emptyList<Throwable>(), reachedTheThread)
  }

  @Test
  fun eventLoopReleasesEachKindOfUseAndRunsItsUnconfinedQueueInOrder() {
    var shutdowns = 0
    val loop = object : EventLoop() {
      override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
      override fun shutdown() { shutdowns++ }
    }
    loop.incrementUseCount(true)
    loop.incrementUseCount(false)
    // incrementUseCount(true) adds 1 shl 32 and false adds 1, so one of each gives 4294967297.
    assertEquals((1L shl 32) + 1, loop.useCount)
    loop.decrementUseCount(false)
    assertEquals(1L shl 32, loop.useCount)
    assertEquals(0, shutdowns)
    loop.decrementUseCount(true)
    assertEquals(0L, loop.useCount)
    // shutdown runs once, and only when the count falls to 0.
    assertEquals(1, shutdowns)

    val ran = mutableListOf<Int>()
    // An empty queue returns false. Each later call runs one task, first in first out, and returns
    // true while there was one to run.
    assertFalse(loop.processNextTask())
    for (i in 1..2) loop.enqueueTask(object : DispatchTask<Unit>() { override fun run() { ran += i } })
    while (loop.processNextTask()) Unit
    assertEquals(listOf(1, 2), ran)
  }
}
