package app.eventloop;

/**
 * A task that EventLoop queues and runs (kotlinx.coroutines keeps its DispatchedTask internal).
 */
public abstract class DispatchTask<T> implements Runnable {
}
