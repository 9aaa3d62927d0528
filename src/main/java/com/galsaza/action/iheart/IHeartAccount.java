/*
 * Signs in to the radio service with one shared instance that holds no state. login posts a form
 * to IHeartUrls.getLoginUrl(), with the fixed host and API key from IHeartUrls added to the
 * caller's fields. It parses the answer into a LoginAccount for the listener. Nothing is kept
 * here: the account reaches only the listener.
 */
package com.galsaza.action.iheart;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.account.LoginAccount;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Signs in to the radio service.
 */
public final class IHeartAccount
{
    /**
     * This is created eagerly and has no fields, so every caller shares the same instance.
     */
    private static final IHeartAccount instance = new IHeartAccount();

    public static IHeartAccount getInstance()
    {
        return instance;
    }

    /**
     * Sends the account name and the obscured password; the listener gets a LoginAccount holding
     * the profile and session ids, or onFailure for a refusal or an answer without them.
     */
    public void login(String service, String user, String obscuredPassword, String extra, final LoginListener listener)
    {
        RequestParams params = new RequestParams();
        params.put("service", service);
        params.put("userName", user);
        params.put("password", obscuredPassword);
        // Host and API key are fixed values and are sent with every sign-in.
        params.put("host", IHeartUrls.getHost());
        params.put("apiKey", IHeartUrls.getApiKey());
        // Each call uses a new AsyncHttpClient, not the application's shared client.
        new AsyncHttpClient().post(IHeartUrls.getLoginUrl(), params, new JsonResponseHandler()
        {
            @Override
            public void onSuccess(String body)
            {
                try
                {
                    JSONObject obj = new JSONObject(body);
                    LoginAccount account = new LoginAccount();
                    // Both ids are required; if either is missing, the JSONException leads to
                    // onFailure, so the listener never sees a partly filled account.
                    account.profileId = obj.getString("profileId");
                    account.sessionId = obj.getString("sessionId");
                    listener.onLogin(account);
                }
                catch (JSONException e)
                {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable error)
            {
                listener.onFailure();
            }
        });
    }
}
