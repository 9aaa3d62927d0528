/*
 * Orders RankedItem objects by name with case-sensitive String.compareTo for NamedItemsHandler.
 * Names are trimmed there first, so " Rock" and "Rock" compare equal.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.RankedItem;

final class NamedItemComparator implements Comparator
{
    final NamedItemsHandler handler;

    NamedItemComparator(NamedItemsHandler paramNamedItemsHandler)
    {
        this.handler = paramNamedItemsHandler;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        RankedItem localRankedItem1 = (RankedItem)paramObject1;
        RankedItem localRankedItem2 = (RankedItem)paramObject2;
        return localRankedItem1.name.compareTo(localRankedItem2.name);
    }
}
