/*
 * Receives the name-sorted RankedItem list built by NamedItemsHandler, or a Throwable through
 * onError.
 */
package com.galsaza.action.iheart;

import java.util.List;

import com.galsaza.model.iheart.RankedItem;

public abstract interface ItemsCallback extends ThrowableErrorCallback
{
    public abstract void onItems(List<RankedItem> paramList);
}
