/*
 * Forwards coroutine failures to the platform's uncaught-exception pre-handler on Android below
 * API 28 and does nothing on newer versions. handleException finds Thread's static
 * getUncaughtExceptionPreHandler by reflection and invokes it. If the result is an
 * UncaughtExceptionHandler, it passes that handler the current thread and the error.
 */
package app.crash;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Provides exception hooks around crashes.
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler
{
    // <editor-fold defaultState="collapsed" desc="# Constants">
    private static final int MAX_SDK = Build.VERSION_CODES.P;
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="# Variables">
    // Holds this until the reflective lookup ran, then the found Method or null
    private volatile Object _preHandler = this;
    // </editor-fold>

    /// <editor-fold defaultState="collapsed" desc="# Constructors">
    public PreHandlerExceptionHandler()
    {
        // Registers under CoroutineExceptionHandler.Key so that a context holding this element
        // uses it for exceptions.
        super(CoroutineExceptionHandler.Key);
    }
    /// </editor-fold>

    @Override
    public void handleException(CoroutineContext context, Throwable error)
    {
        // The strict comparison also skips API 28 itself.
        if (Build.VERSION.SDK_INT < MAX_SDK) {
            Object mHandlerObj = _preHandler;
            Method mHandler;
            if (mHandlerObj != this) mHandler = (Method)mHandlerObj;
            else {
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that exists but is not public and static counts as missing, because
                    // it is invoked with a null receiver below.
                    mHandler = Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers()) ? m : null;
                } catch (Throwable ignored) {
                    mHandler = null;
                }
                // Null is cached too, so a failed lookup is never retried.
                _preHandler = mHandler;
            }

            Object res;
            try {
                // Reflection failures are rethrown wrapped in RuntimeException, and a null or
                // non-handler result is skipped.
                res = mHandler != null ? mHandler.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            Thread.UncaughtExceptionHandler ueh = res instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler)res : null;
            if (ueh != null) ueh.uncaughtException(Thread.currentThread(), error);
        }
    }
}
