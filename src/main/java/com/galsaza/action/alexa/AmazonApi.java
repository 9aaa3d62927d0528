/*
 * Runs the Alexa sign-in in order. requestAuthInfo first gets the speaker's AmazonAccount. The
 * sign-in page's code and that account then go to getAccessToken, which posts the code to
 * AppConfig.amazonTokenUrl through the application's shared HTTP client. Finally, setAccessToken
 * hands both tokens to the speaker. getAccessToken needs the account from requestAuthInfo, because
 * its clientId and redirectUri are part of the exchange. The speaker calls go through
 * SpeakerClient with the raw JsonResponseHandler of the caller, except requestAuthInfo, which
 * parses the answer itself.
 */
package com.galsaza.action.alexa;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

import com.galsaza.action.amazon.TokenCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpResponseHandler;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.alexa.AmazonAccount;
import com.galsaza.model.alexa.AmazonToken;
import com.galsaza.service.SpeakerClient;
import com.loopj.android.http.RequestParams;

import config.AppConfig;

/**
 * Alexa sign-in for a speaker: its registration and tokens go through the speaker, the code is
 * exchanged at Amazon's token endpoint.
 */
public final class AmazonApi {

    /** Asks the speaker for the registration Amazon's sign-in page needs. */
    public static void requestAuthInfo(DeviceInfo device, final AuthInfoCallback callback) {
        SpeakerClient.send(device, "getAlexaAuthInfo", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(String body) {
                try {
                    // All four fields are read with getString, so an answer missing any one of
                    // them throws and reaches onError(-1) instead of onSuccess.
                    JSONObject obj = new JSONObject(body);
                    AmazonAccount account = new AmazonAccount();
                    account.clientId = obj.getString("clientId");
                    account.productId = obj.getString("productId");
                    account.serialNumber = obj.getString("serialNumber");
                    account.redirectUri = obj.getString("redirectUri");
                    callback.onSuccess(account);
                } catch (JSONException e) {
                    callback.onError(-1);
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                // The HTTP status is handed on unchanged as the error code.
                callback.onError(status);
            }
        });
    }

    /** Has the speaker drop its Alexa sign-in. */
    public static void logout(DeviceInfo device, JsonResponseHandler handler) {
        SpeakerClient.send(device, "alexaLogout", null, handler);
    }

    /** Exchanges the sign-in page's code for an access and a refresh token. */
    public static void getAccessToken(AmazonAccount account, String code, final TokenCallback callback) {
        RequestParams params = new RequestParams();
        // These are the form fields of an OAuth 2.0 authorization code grant.
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("client_id", account.clientId);
        // The stored redirectUri is percent-decoded before it is posted, so "%3A" becomes ":".
        // Under OAuth, it has to match the redirect URI used on the sign-in page.
        params.put("redirect_uri", Uri.decode(account.redirectUri));
        WAApplication.instance.httpClient.post(AppConfig.amazonTokenUrl, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                try {
                    // The body bytes are turned into a string with the platform's default charset.
                    JSONObject obj = new JSONObject(new String(body));
                    AmazonToken token = new AmazonToken();
                    // tokenType is set to a fixed string; it is not read from the answer.
                    token.tokenType = "access_token";
                    token.accessToken = obj.getString("access_token");
                    // An answer without refresh_token fails the whole exchange, even when
                    // access_token is present.
                    token.refreshToken = obj.getString("refresh_token");
                    callback.onSuccess(token);
                } catch (JSONException e) {
                    // Here status is the success status, because the answer arrived but could not
                    // be parsed.
                    callback.onFailed(status, e);
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                // The library's error is wrapped, so the callback's Exception has it as its cause.
                callback.onFailed(status, new Exception(error));
            }
        });
    }

    /** Hands the tokens to the speaker. */
    public static void setAccessToken(DeviceInfo device, String accessToken, String refreshToken, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        // The speaker receives the tokens under the keys accessToken and refreshToken.
        SpeakerClient.send(device, "setAlexaToken", params, handler);
    }
}
