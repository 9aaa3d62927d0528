package com.galsaza.action.iheart;

import java.util.List;

import com.galsaza.model.iheart.GenreItem;

/**
 * Receives the user's stations (null when the answer holds none), or a failure.
 */
public abstract interface StationsCallback
{
    /**
     * The list may be null, so check it before use.
     */
    public abstract void onStationsLoaded(List<GenreItem> paramList);

    public abstract void onFailure();
}
