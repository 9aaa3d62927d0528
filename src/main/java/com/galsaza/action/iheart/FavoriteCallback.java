/*
 * Receives the outcome of an add or delete favorite request, with no data attached.
 */
package com.galsaza.action.iheart;

public abstract interface FavoriteCallback
{
    public abstract void onFailure();

    public abstract void onSuccess();
}
