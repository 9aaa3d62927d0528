/*
 * Orders NamedResult objects by name for ResultsHandler with case-sensitive String.compareTo. A
 * null name or an argument of another type throws at compare time.
 */
package com.galsaza.action.iheart;

import java.util.Comparator;

import com.galsaza.model.iheart.NamedResult;

final class ResultComparator implements Comparator
{
    final ResultsHandler handler;

    ResultComparator(ResultsHandler paramResultsHandler)
    {
        this.handler = paramResultsHandler;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2)
    {
        NamedResult localNamedResult1 = (NamedResult)paramObject1;
        NamedResult localNamedResult2 = (NamedResult)paramObject2;
        return localNamedResult1.name.compareTo(localNamedResult2.name);
    }
}
