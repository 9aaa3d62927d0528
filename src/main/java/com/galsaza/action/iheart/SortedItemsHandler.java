/*
 * Parses the "hits" array through IHeartCatalog.parseStation and copies id, name, count, rank and
 * type of each NamedResult into a new SortedItem. It then sorts the list by name and passes it to
 * SortedItemsCallback.onSortedItems. Transport failures go to onError.
 */
package com.galsaza.action.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.iheart.NamedResult;
import com.galsaza.model.iheart.SortedItem;

final class SortedItemsHandler extends JsonResponseHandler
{
    final SortedItemsCallback callback;

    SortedItemsHandler(SortedItemsCallback paramSortedItemsCallback)
    {
        this.callback = paramSortedItemsCallback;
    }

    @Override
    public final void onFailure(Throwable paramThrowable)
    {
        super.onFailure(paramThrowable);
        if (this.callback != null)
            this.callback.onError(paramThrowable);
    }

    @Override
    public final void onSuccess(String paramString)
    {
        super.onSuccess(paramString);
        List<SortedItem> hits = new ArrayList<SortedItem>();
        JSONObject jObject = null;
        JSONArray hitArray = null;
        try
        {
            jObject = new JSONObject(paramString);
            hitArray = jObject.getJSONArray("hits");
            for (int i = 0; i < hitArray.length(); i++)
            {
                // A fresh SortedItem is made for each hit, so the delivered list holds no
                // NamedResult objects.
                SortedItem localSortedItem = new SortedItem();
                NamedResult namedResult = IHeartCatalog.parseStation(hitArray.getJSONObject(i));
                localSortedItem.id = namedResult.id;
                localSortedItem.name = namedResult.name;
                localSortedItem.count = namedResult.count;
                localSortedItem.rank = namedResult.rank;
                localSortedItem.type = namedResult.type;
                hits.add(localSortedItem);
            }
        }
        catch (JSONException localJSONException)
        {
            // A JSONException ends the loop, yet the items copied before it are still sorted and
            // delivered without an error call.
            localJSONException.printStackTrace();
        }
        Collections.sort(hits, new SortedItemComparator(this));
        if (this.callback != null)
            this.callback.onSortedItems(hits);
    }
}
