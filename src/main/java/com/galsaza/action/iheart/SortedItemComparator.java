/*
 * Orders SortedItem objects by name for SortedItemsHandler with case-sensitive String.compareTo,
 * so "Zed" precedes "abc". A null name throws a NullPointerException.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.SortedItem;

final class SortedItemComparator implements Comparator
{
    final SortedItemsHandler handler;

    SortedItemComparator(SortedItemsHandler paramSortedItemsHandler)
    {
        this.handler = paramSortedItemsHandler;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        SortedItem localSortedItem1 = (SortedItem)paramObject1;
        SortedItem localSortedItem2 = (SortedItem)paramObject2;
        return localSortedItem1.name.compareTo(localSortedItem2.name);
    }
}
