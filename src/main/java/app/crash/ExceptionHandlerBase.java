package app.crash;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract MainCoroutineDispatcher that also implements Delay.
 */
public abstract class ExceptionHandlerBase extends MainCoroutineDispatcher implements Delay
{}
