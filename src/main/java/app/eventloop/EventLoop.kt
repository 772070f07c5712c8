/*
 * Keeps a use count and a lazily created FIFO queue of tasks for a coroutine dispatcher. Callers
 * enqueue tasks and drain one per processNextTask call, and each increment should be paired with a
 * decrement.
 */
package app.eventloop

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {
    var useCount = 0L
    var shutdownRequested = false
    var taskQueue: ArrayDeque<DispatchTask<*>>? = null

    fun incrementUseCount(unconfined: Boolean) {
        // Unconfined uses are counted in the upper 32 bits and other uses in the lower bits, so
        // one of each gives 0x1_0000_0001.
        useCount += if (unconfined) (1L shl 32) else 1L
        if (!unconfined) shutdownRequested = true
    }
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) (1L shl 32) else 1L
        if (useCount > 0L) return
        if (shutdownRequested) shutdown()
    }
    fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val task = queue.removeFirstOrNull()
        if (task == null) return false
        task.run()
        return true
    }
    fun enqueueTask(dispatchTask: DispatchTask<*>) {
        val currentTaskQueue = taskQueue ?: run {
            ArrayDeque<DispatchTask<*>>().also {
                taskQueue = it
            }
        }
        currentTaskQueue.addLast(dispatchTask)
    }

    open fun shutdown() {}
}
