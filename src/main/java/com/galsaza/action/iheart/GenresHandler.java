/*
 * Handles the reply to IHeartApi.getMyStationGenres. The "values" array of the JSON object is
 * parsed by IHeartApi.parseStations and handed to StationsCallback.onStationsLoaded. A reply
 * without "values" yields onStationsLoaded(null). Transport failures and invalid JSON yield
 * onFailure.
 */
package com.galsaza.action.iheart;

import android.util.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.iheart.GenreItem;

final class GenresHandler extends JsonResponseHandler
{
    final StationsCallback callback;

    GenresHandler(StationsCallback paramStationsCallback)
    {
        this.callback = paramStationsCallback;
    }

    @Override
    public final void onFailure(Throwable paramThrowable)
    {
        super.onFailure(paramThrowable);
        Log.i("IHEART_NEW", "getMyStationGenres onFailure arg0: " + paramThrowable);
        if (this.callback != null)
            this.callback.onFailure();
    }

    @Override
    public final void onSuccess(String paramString)
    {
        super.onSuccess(paramString);
        Log.i("IHEART_NEW", "getMyStationGenres onSuccess arg0: " + paramString);
        JSONObject localJSONObject = null;
        try
        {
            localJSONObject = new JSONObject(paramString);
            // With no callback the first branch is taken too, so the else branch can dereference
            // the callback. An empty "values" array also reaches onStationsLoaded as null, because
            // parseStations returns null for it.
            if ((localJSONObject.has("values")) || (this.callback == null))
            {
                List<GenreItem> items;
                items = IHeartApi.parseStations(localJSONObject.getJSONArray("values"));
                if (this.callback != null)
                    this.callback.onStationsLoaded(items);
                return;
            }
            else
            {
                this.callback.onStationsLoaded(null);
            }
        }
        catch (JSONException localJSONException)
        {
            // Invalid JSON is reported as a failure, so a caller waiting on it gets a result.
            localJSONException.printStackTrace();
            if (this.callback != null)
                this.callback.onFailure();
        }
    }
}
