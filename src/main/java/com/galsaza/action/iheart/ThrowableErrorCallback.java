/*
 * Parent of the hit, item, result, sorted-item and station-entry callbacks; onError gets the
 * Throwable from a failed request or parse.
 */
package com.galsaza.action.iheart;

abstract interface ThrowableErrorCallback
{
    public abstract void onError(Throwable paramThrowable);
}
