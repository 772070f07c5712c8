package app.crash;

import app.eventloop.EventDispatcher;
import app.eventloop.ExceptionHandler;

/**
 * Abstract EventDispatcher that also implements ExceptionHandler.
 */
public abstract class ExceptionHandlerBase extends EventDispatcher implements ExceptionHandler
{}
