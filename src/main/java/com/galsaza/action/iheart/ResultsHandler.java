/*
 * Parses the "hits" array of a JSON reply through IHeartCatalog.parseStation and keeps the
 * non-null NamedResult objects. It sorts them by name and passes them to
 * ResultsCallback.onResults.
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

final class ResultsHandler extends JsonResponseHandler
{
    final ResultsCallback callback;

    ResultsHandler(ResultsCallback paramResultsCallback)
    {
        this.callback = paramResultsCallback;
    }

    @Override
    public final void onFailure(Throwable paramThrowable)
    {
        // Failures reach only the base handler; the callback's onError is not called here.
        super.onFailure(paramThrowable);
    }

    @Override
    public final void onSuccess(String paramString)
    {
        super.onSuccess(paramString);
        List<NamedResult> hits = new ArrayList<NamedResult>();

        JSONArray hitArray = null;
        try
        {
            JSONObject jObject = new JSONObject(paramString);
            hitArray = jObject.getJSONArray("hits");
            for (int i = 0; i < hitArray.length(); i++)
            {
                NamedResult localNamedResult = IHeartCatalog.parseStation(hitArray.getJSONObject(i));
                if (localNamedResult != null)
                    hits.add(localNamedResult);
            }
        }
        catch (JSONException localJSONException)
        {
            // After a JSONException the entries parsed so far are still sorted and delivered. A
            // reply lacking "hits" gives an empty list.
            localJSONException.printStackTrace();
        }
        Collections.sort(hits, new ResultComparator(this));
        if (this.callback != null)
            this.callback.onResults(hits);
    }
}
