/*
 * Turns a JSON reply holding a "hits" array into NamedHit objects through
 * IHeartCatalog.parseCountry. It drops null results and hits named unknown, sorts the rest by name
 * and passes them to HitItemsCallback.onHitItems. Transport failures and JSON errors both go to
 * onError.
 */
package com.galsaza.action.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.iheart.NamedHit;

final class FilteredHitsHandler extends JsonResponseHandler
{
    final HitItemsCallback callback;

    FilteredHitsHandler(HitItemsCallback paramHitItemsCallback)
    {
        this.callback = paramHitItemsCallback;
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
        // A JSONException is reported through onError instead of a partial or empty list.
        List<NamedHit> hits = new ArrayList<NamedHit>();

        JSONArray hitsArray = null;
        try
        {
            JSONObject jObject = new JSONObject(paramString);
            // getJSONArray throws when "hits" is missing or not an array, which also takes the
            // error path.
            hitsArray = jObject.getJSONArray("hits");
            // The unknown test runs on the lower-cased name, so "Unknown" and "UNKNOWN" are
            // dropped as well.
            for (int i = 0; i < hitsArray.length(); i++)
            {
                // A malformed entry throws, and the whole answer is reported as an error.
                NamedHit hit = IHeartCatalog.parseCountry(hitsArray.getJSONObject(i));
                // entries named "unknown" are skipped
                if ((hit != null) && (!hit.name.toLowerCase().equals("unknown")))
                    hits.add(hit);
            }
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
            if (this.callback != null)
                this.callback.onError(localJSONException);
            // Returning here keeps the callback from also receiving a list after it was told of
            // the error.
            return;
        }
        // Sorting runs only once every entry has parsed; the order is case-sensitive, as
        // FilteredHitComparator shows.
        Collections.sort(hits, new FilteredHitComparator(this));
        if (this.callback != null)
            this.callback.onHitItems(hits);
    }
}
