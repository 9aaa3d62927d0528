package com.galsaza.action.iheart;

import com.galsaza.model.iheart.SkipInfo;

/**
 * Outcome of the stream-URL request: the skips left, or a failure.
 */
public abstract interface BaseCallback
{
    /**
     * Receives the skip count; onFailure carries no cause.
     */
    public abstract void onSuccess(SkipInfo paramSkipInfo);

    public abstract void onFailure();
}
