/*
 * Orders NamedHit objects by name for FilteredHitsHandler using case-sensitive String.compareTo,
 * so "Zulu" sorts before "alpha" because capitals have lower code points.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.NamedHit;

final class FilteredHitComparator implements Comparator
{
    final FilteredHitsHandler handler;

    FilteredHitComparator(FilteredHitsHandler paramFilteredHitsHandler)
    {
        this.handler = paramFilteredHitsHandler;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        NamedHit localNamedHit1 = (NamedHit)paramObject1;
        NamedHit localNamedHit2 = (NamedHit)paramObject2;
        return localNamedHit1.name.compareTo(localNamedHit2.name);
    }
}
