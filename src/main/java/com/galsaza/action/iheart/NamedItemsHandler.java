/*
 * Parses the "hits" array of a JSON reply into RankedItem objects, each needing string id, name,
 * count and rank. It sorts them by name and gives them to ItemsCallback.onItems. Transport
 * failures go to onError.
 */
package com.galsaza.action.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.iheart.RankedItem;

final class NamedItemsHandler extends JsonResponseHandler
{
    final ItemsCallback callback;

    NamedItemsHandler(ItemsCallback paramItemsCallback)
    {
        this.callback = paramItemsCallback;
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
        List<RankedItem> localArrayList = new ArrayList<RankedItem>();
        try
        {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("hits");
            for (int i = 0; i < localJSONArray.length(); i++)
            {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                RankedItem localRankedItem = new RankedItem();
                // getString throws on a missing key, so one incomplete hit ends the loop at that
                // point.
                localRankedItem.id = localJSONObject.getString("id");
                // Trimming keeps stray spaces from changing the sort order.
                localRankedItem.name = localJSONObject.getString("name").trim();
                localRankedItem.count = localJSONObject.getString("count");
                localRankedItem.rank = localJSONObject.getString("rank");
                localArrayList.add(localRankedItem);
            }
        }
        catch (JSONException localJSONException)
        {
            // The items read before the exception are still sorted and delivered, and no error is
            // reported; a reply without "hits" delivers an empty list.
            localJSONException.printStackTrace();
        }
        Collections.sort(localArrayList, new NamedItemComparator(this));
        if (this.callback != null)
            this.callback.onItems(localArrayList);
    }
}
