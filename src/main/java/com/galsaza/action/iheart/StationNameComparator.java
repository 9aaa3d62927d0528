/*
 * Orders StationEntry objects by name using case-sensitive String.compareTo, so "Zoo" precedes
 * "ant". A null name or another argument type throws.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.StationEntry;

final class StationNameComparator implements Comparator
{
    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        StationEntry localStationEntry1 = (StationEntry)paramObject1;
        StationEntry localStationEntry2 = (StationEntry)paramObject2;
        return localStationEntry1.name.compareTo(localStationEntry2.name);
    }
}
