/*
 * Receives the name-sorted SortedItem list built by SortedItemsHandler, or a Throwable through
 * onError.
 */
package com.galsaza.action.iheart;

import java.util.List;

import com.galsaza.model.iheart.SortedItem;

public abstract interface SortedItemsCallback extends ThrowableErrorCallback
{
    public abstract void onSortedItems(List<SortedItem> paramList);
}
