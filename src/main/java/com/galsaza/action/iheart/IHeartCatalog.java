/*
 * Turns catalog JSON objects into hits. parseStation builds on parseCountry, so both require id
 * and name, read with getString, and return null when either is missing. count, rank and type are
 * read with optString and become "" when absent.
 */
package com.galsaza.action.iheart;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.model.iheart.NamedHit;
import com.galsaza.model.iheart.NamedResult;

/**
 * Reads the catalog's hits; a hit without an id or a name gives null.
 */
final class IHeartCatalog
{
    static NamedHit parseCountry(JSONObject obj)
    {
        try
        {
            NamedHit hit = new NamedHit();
            hit.id = obj.getString("id");
            hit.name = obj.getString("name");
            // When count or rank is absent, they become "" rather than null.
            hit.count = obj.optString("count");
            hit.rank = obj.optString("rank");
            return hit;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    static NamedResult parseStation(JSONObject obj)
    {
        // The same required fields apply here, and a null from parseCountry is passed on.
        NamedHit hit = parseCountry(obj);
        if (hit == null)
            return null;
        NamedResult result = new NamedResult();
        result.id = hit.id;
        result.name = hit.name;
        result.count = hit.count;
        result.rank = hit.rank;
        // type is optional and becomes "" when absent.
        result.type = obj.optString("type");
        return result;
    }
}
