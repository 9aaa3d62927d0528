/*
 * Receives the name-sorted NamedResult list built by ResultsHandler, or a Throwable through
 * onError.
 */
package com.galsaza.action.iheart;

import java.util.List;

import com.galsaza.model.iheart.NamedResult;

public abstract interface ResultsCallback extends ThrowableErrorCallback
{
    public abstract void onResults(List<NamedResult> paramList);
}
