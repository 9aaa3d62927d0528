/*
 * Builds StationEntry objects from the "hits" array of a JSON reply. Each hit and its nested
 * "state" object are parsed by IHeartCatalog.parseCountry and copied into a StationEntry and its
 * StationState. The list goes to StationEntriesCallback.onStations in reply order, without
 * sorting, and transport failures go to onError.
 */
package com.galsaza.action.iheart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.iheart.NamedHit;
import com.galsaza.model.iheart.StationEntry;
import com.galsaza.model.iheart.StationState;

final class StationsHandler extends JsonResponseHandler
{
    final StationEntriesCallback callback;

    StationsHandler(StationEntriesCallback paramStationEntriesCallback)
    {
        this.callback = paramStationEntriesCallback;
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
        List<StationEntry> stationEntries = new ArrayList<StationEntry>();

        JSONArray hitsArray = null;
        try
        {
            JSONObject jObject = new JSONObject(paramString);
            hitsArray = jObject.getJSONArray("hits");
            for (int i = 0; i < hitsArray.length(); i++)
            {
                JSONObject hitObject = hitsArray.getJSONObject(i);
                // entry stays null when parseCountry rejects the hit, so the null check below
                // skips it.
                StationEntry entry = null;
                NamedHit namedHit = IHeartCatalog.parseCountry(hitObject);
                if (namedHit != null)
                {
                    // the nested "state" object is parsed the same way as the entry itself
                    NamedHit stateHit = IHeartCatalog.parseCountry(hitObject.getJSONObject("state"));
                    // A hit whose state has no id or name is dropped, as a hit without them is.
                    if (stateHit == null)
                        continue;
                    // Values are copied into new model objects, so neither the entry nor its state
                    // keeps a NamedHit.
                    StationState localStationState = new StationState();
                    localStationState.id = stateHit.id;
                    localStationState.name = stateHit.name;
                    localStationState.count = stateHit.count;
                    localStationState.rank = stateHit.rank;
                    entry = new StationEntry();
                    entry.id = namedHit.id;
                    entry.name = namedHit.name;
                    entry.count = namedHit.count;
                    entry.rank = namedHit.rank;
                    entry.state = localStationState;
                }
                if (entry != null)
                    stationEntries.add(entry);
            }
        }
        catch (JSONException localJSONException)
        {
            // A hit lacking a "state" object makes getJSONObject throw, which ends the loop. The
            // entries gathered so far are still delivered and onError is not called.
            localJSONException.printStackTrace();
        }
        // A reply without "hits" reaches the callback as an empty list.
        if (this.callback != null)
            this.callback.onStations(stationEntries);
    }
}
