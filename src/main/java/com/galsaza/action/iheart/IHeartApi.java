/*
 * Sends requests to the radio service and parses parts of its JSON replies. Each request method
 * reads profile and session ids from SessionStore and builds its URL through IHeartUrls or the
 * configured API base. It then fills RequestParams and passes a handler from this package, which
 * later turns the reply into a callback call. The static parse helpers are called from those
 * handlers: GenresHandler uses parseStations, RegisterClientHandler uses parseClientInfo and
 * StreamUrlHandler uses parseSkipInfo. The AsyncHttpClient calls return before the reply arrives,
 * so results reach callers only through the callbacks.
 */
package com.galsaza.action.iheart;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galsaza.http.HttpClientWrapper;
import com.galsaza.model.iheart.ClientInfo;
import com.galsaza.model.iheart.GenreItem;
import com.galsaza.model.iheart.SkipInfo;
import com.galsaza.model.iheart.station.detail.StationDetails;
import com.galsaza.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no state; session ids are read from SessionStore on every call.
 */
public final class IHeartApi
{
    /**
     * Returns null for a null or empty string. Otherwise it returns a ClientInfo whose id falls
     * back to "-1" and duration to "" when a key is absent; for example, "{}" gives id "-1" and
     * duration "". Invalid JSON is printed and the ClientInfo is still returned, holding only the
     * fields set before the exception.
     */
    static ClientInfo parseClientInfo(String paramString)
    {
        ClientInfo info = null;
        if (paramString != null)
        {
            if (paramString.length() <= 0)
                return info;

            info = new ClientInfo();
            try
            {
                JSONObject localJSONObject = new JSONObject(paramString);
                if (localJSONObject.has("clientInstanceId"))
                    info.id = localJSONObject.getString("clientInstanceId");
                else
                    info.id = "-1";
                if (localJSONObject.has("duration"))
                    info.duration = localJSONObject.getString("duration");
                else
                    info.duration = "";
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Posts a request to add a station to the user's favorites, and the reply reaches
     * favoriteCallback through AddFavoriteHandler. SessionStore.getUserInfo() must return a user,
     * or a NullPointerException is thrown before anything is sent.
     */
    public static void addFavorite(String stationType, String stationId, FavoriteCallback favoriteCallback)
    {
        SessionStore.getInstance();
        String profileId = SessionStore.getUserInfo().profileId;
        SessionStore.getInstance();
        String sessionId = SessionStore.getUserInfo().sessionId;
        String requestUrl = IHeartUrls.getAddFavoriteUrl(profileId, stationType, stationId);
        // A plain client, without the headers, timeouts and retry setting that newClient adds.
        AsyncHttpClient localAsyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // profileId goes both into the URL builder and into the parameters. The X-User-Id and
        // X-Session-Id values travel as request parameters, not as HTTP headers.
        params.put("profileId", profileId);
        params.put("X-User-Id", profileId);
        params.put("X-Session-Id", sessionId);
        params.put("stationId", stationId);
        params.put("stationType", stationType);
        Log.i("IHEART_NEW", "addFavorite requestUrl: " + requestUrl);
        Log.i("IHEART_NEW", "addFavorite profileId: " + profileId + " stationId: " + stationId + " stationType: " + stationType);
        AsyncHttpResponseHandler handler = new AddFavoriteHandler(favoriteCallback);
        localAsyncHttpClient.post(requestUrl, params, handler);
    }

    /**
     * Sends a DELETE through HttpClientWrapper. Station type and id reach the server only through
     * the URL, and DeleteFavoriteHandler reports the outcome to callback.
     */
    public static void deleteFavorite(String stationType, String stationId, FavoriteCallback callback)
    {
        SessionStore.getInstance();
        String profileId = SessionStore.getUserInfo().profileId;
        SessionStore.getInstance();
        String sessionId = SessionStore.getUserInfo().sessionId;
        String requestUrl = IHeartUrls.getDeleteFavoriteUrl(profileId, stationType, stationId);
        HttpClientWrapper clientWrapper = new HttpClientWrapper();
        RequestParams params = new RequestParams();
        params.put("X-User-Id", profileId);
        params.put("X-Session-Id", sessionId);
        Log.i("IHEART_NEW", "delFavorite requestUrl: " + requestUrl);
        AsyncHttpResponseHandler asynchandler = new DeleteFavoriteHandler(callback);
        clientWrapper.delete(requestUrl, params, asynchandler);
    }

    /**
     * Fetches the user's favorite stations; GenresHandler parses the reply and calls
     * onStationsLoaded or onFailure.
     */
    public static void getMyStationGenres(StationsCallback callback)
    {
        SessionStore.getInstance();
        String profileId = SessionStore.getUserInfo().profileId;
        SessionStore.getInstance();
        String sessionId = SessionStore.getUserInfo().sessionId;
        String requestUrl = IHeartUrls.getFavoritesUrl(profileId);
        HttpClientWrapper clientWrapper = new HttpClientWrapper();
        RequestParams params = new RequestParams();
        params.put("profileId", profileId);
        params.put("X-User-Id", profileId);
        params.put("X-Session-Id", sessionId);
        params.put("x-hostName", "device.appliance.example");
        // Offset 0 with limit 999 asks for the first 999 entries in a single request.
        params.put("offset", 0);
        params.put("limit", 999);
        Log.i("IHEART_NEW", "getMyStationGenres requestUrl: " + requestUrl);
        Log.i("IHEART_NEW", "getMyStationGenres params: (profileId: " + profileId + ") (X-User-Id: " + profileId + ") (limit: " + 999 + ")");
        AsyncHttpResponseHandler handler = new GenresHandler(callback);
        // The 5000 ms timeout is shorter than the 15000 ms that newClient uses; the current
        // language is sent as Accept-Language.
        clientWrapper.client.setTimeout(5000);
        clientWrapper.client.addHeader("Accept-Language", LocaleUtils.getLanguage());
        // An exception thrown synchronously by get goes to the handler's four-argument onFailure
        // with status 0, no headers and no body. It is therefore reported through the handler
        // instead of escaping to the caller.
        try
        {
            clientWrapper.client.get(requestUrl, params, handler);
        }
        catch (Exception e)
        {
            handler.onFailure(0, null, null, e);
        }
    }

    /**
     * Builds the client used by registerRadioClient and getStreamUrl. It sends JSON Accept and the
     * current language, with a 15000 ms connect timeout and one retry at 15000 ms.
     */
    private static final AsyncHttpClient newClient()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("http.protocol.allow-circular-redirects", "false");
        client.addHeader("Accept-Language", LocaleUtils.getLanguage());
        client.addHeader("Accept", "application/json");
        client.setConnectTimeout(15000);
        client.setMaxRetriesAndTimeout(1, 15000);
        return client;
    }

    /**
     * Returns null rather than an empty list for a null or empty array, and GenresHandler passes
     * that on as is. Missing keys become "". For stationType, trackSeed, artistSeed,
     * featuredStationId and seedShow, the text "null" also becomes "", while name, artistName, id
     * and type keep it. After a JSONException the list holds the entries before the broken one.
     */
    static List<GenreItem> parseStations(JSONArray paramJSONArray)
    {
        ArrayList<GenreItem> localArrayList = null;
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
            int len = paramJSONArray.length();
            localArrayList = new ArrayList<GenreItem>();
            for (int i = 0; i < len; i++)
                try
                {
                    JSONObject localJSONObject1 = paramJSONArray.getJSONObject(i);
                    StationDetails station = new StationDetails();
                    if (localJSONObject1.has("name"))
                        station.name = localJSONObject1.getString("name");
                    else
                        station.name = "";
                    if (localJSONObject1.has("artistName"))
                        station.artistName = localJSONObject1.getString("artistName");
                    else
                        station.artistName = "";
                    if (localJSONObject1.has("id"))
                        station.id = localJSONObject1.getString("id");
                    else
                        station.id = "";
                    if (localJSONObject1.has("stationType"))
                        station.stationType = (localJSONObject1.getString("stationType").equals("null") ? "" : localJSONObject1.getString("stationType"));
                    else
                        station.stationType = "";
                    if (localJSONObject1.has("type"))
                        station.type = localJSONObject1.getString("type");
                    else
                        station.type = "";
                    if (localJSONObject1.has("trackSeed"))
                        station.trackSeed = (localJSONObject1.getString("trackSeed").equals("null") ? "" : localJSONObject1.getString("trackSeed"));
                    else
                        station.trackSeed = "";
                    if (localJSONObject1.has("artistSeed"))
                        station.artistSeed = (localJSONObject1.getString("artistSeed").equals("null") ? "" : localJSONObject1.getString("artistSeed"));
                    else
                        station.artistSeed = "";
                    if (localJSONObject1.has("featuredStationId"))
                        station.featuredStationId = (localJSONObject1.getString("featuredStationId").equals("null") ? "" : localJSONObject1.getString("featuredStationId"));
                    else
                        station.featuredStationId = "";
                    if (localJSONObject1.has("seedShow"))
                        station.seedShow = (localJSONObject1.getString("seedShow").equals("null") ? "" : localJSONObject1.getString("seedShow"));
                    else
                        station.seedShow = "";

                    // the image url is built from the seed that matches the station kind
                    String type = station.type;
                    String stationType = station.stationType;
                    // type is upper-cased before the test but stationType is not. With type "cr"
                    // and stationType "ARTIST", the image comes from artistSeed; stationType
                    // "artist" matches no branch and imageUrl is not assigned. A type containing
                    // both "CR" and "CT" takes this first branch.
                    if (type.toUpperCase().contains("CR"))
                    {
                        if (stationType.contains("ARTIST"))
                        {
                            station.imageUrl = IHeartUrls.getArtistImageUrl(station.artistSeed);
                        }
                        else if (stationType.contains("TRACK"))
                        {
                            station.imageUrl = IHeartUrls.getTrackImageUrl(station.trackSeed);
                        }
                        else if (stationType.contains("MOOD"))
                        {
                            station.imageUrl = IHeartUrls.getFeaturedImageUrl(station.featuredStationId);
                        }

                    }
                    else if (type.toUpperCase().contains("CT"))
                    {
                        station.imageUrl = IHeartUrls.getShowImageUrl(station.seedShow);
                    }
                    else
                    {
                        // A type containing neither text gets the live image built from the
                        // station id.
                        station.imageUrl = IHeartUrls.getLiveImageUrl(station.id);
                    }
                    localArrayList.add(station);
                }
                catch (JSONException localJSONException)
                {
                    localJSONException.printStackTrace();
                    // parsing stops at the first broken entry
                    break;
                }
        }
        return localArrayList;
    }

    /**
     * Always returns a SkipInfo, even for null input. Each count is read on its own, so a
     * non-numeric value for one key leaves that count unset but the other is still read. For
     * example, {"hourSkipsRemaining":3} sets only hourSkipsRemaining, to 3.
     */
    static SkipInfo parseSkipInfo(JSONObject obj)
    {
        SkipInfo localSkipInfo = new SkipInfo();
        if (obj != null)
        {
            if (obj.has("hourSkipsRemaining"))
            {
                try
                {
                    localSkipInfo.hourSkipsRemaining = obj.getInt("hourSkipsRemaining");
                }
                catch (JSONException localJSONException2)
                {
                    localJSONException2.printStackTrace();
                }
            }
            if (obj.has("daySkipsRemaining"))
            {
                try
                {
                    localSkipInfo.daySkipsRemaining = obj.getInt("daySkipsRemaining");
                }
                catch (JSONException localJSONException1)
                {
                    localJSONException1.printStackTrace();
                }
            }
        }
        return localSkipInfo;
    }

    /**
     * Sends a GET to the bootstrap URL with a newClient client. RegisterClientHandler logs the
     * reply and reports transport failures to paramErrorCallback.
     */
    public static void registerRadioClient(ErrorCallback paramErrorCallback)
    {
        String str = IHeartUrls.getBootstrapUrl();
        Log.i("IHEART_NEW", "RegisterRadioClient requestUrl: " + str);
        AsyncHttpClient localAsyncHttpClient = newClient();
        AsyncHttpResponseHandler localAsyncHttpResponseHandler = new RegisterClientHandler(paramErrorCallback);
        localAsyncHttpClient.get(str, localAsyncHttpResponseHandler);
    }

    /**
     * Posts for a stream URL. paramString1 is sent as parentId, paramString2 as contentId and
     * paramString3 as playedFrom, with a fixed contentType of "1". StreamUrlHandler turns the
     * reply into a SkipInfo for callback.onSuccess.
     */
    public static void getStreamUrl(String paramString1, String paramString2, String paramString3, BaseCallback callback)
    {
        AsyncHttpClient localAsyncHttpClient = newClient();
        SessionStore.getInstance();
        String profileId = SessionStore.getUserInfo().profileId;
        SessionStore.getInstance();
        String sessionId = SessionStore.getUserInfo().sessionId;
        RequestParams localRequestParams = new RequestParams();
        localRequestParams.put("apiKey", IHeartUrls.getApiKey());
        localRequestParams.put("profileId", profileId);
        // Here the ids go as profileId and sessionId, not under the X-User-Id and X-Session-Id
        // names the favorite calls use.
        localRequestParams.put("sessionId", sessionId);
        localRequestParams.put("contentType", "1");
        localRequestParams.put("contentId", paramString2);
        localRequestParams.put("playedFrom", paramString3);
        localRequestParams.put("host", IHeartUrls.getHost());
        localRequestParams.put("returnUserInfo", "true");
        localRequestParams.put("parentId", paramString1);
        StreamUrlHandler streamUrlHandler = new StreamUrlHandler(callback);
        // The address comes from config.AppConfig.iheartApiBase rather than from IHeartUrls.
        localAsyncHttpClient.post(config.AppConfig.iheartApiBase + "/v1/subscription/getStreamUrl", localRequestParams, streamUrlHandler);
    }
}
