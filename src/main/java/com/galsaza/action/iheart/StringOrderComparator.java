/*
 * Orders String values by case-sensitive String.compareTo, so "B" comes before "a". Any other
 * argument type throws ClassCastException.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

final class StringOrderComparator implements Comparator
{
    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        String str1 = (String)paramObject1;
        String str2 = (String)paramObject2;
        return str1.compareTo(str2);
    }
}
