package com.galsaza.action.iheart;

/**
 * Hears that a radio service call failed.
 */
public abstract interface ErrorCallback
{
    /**
     * No cause is passed. RegisterCallback extends this interface for its failure.
     */
    public abstract void onFailure();
}
