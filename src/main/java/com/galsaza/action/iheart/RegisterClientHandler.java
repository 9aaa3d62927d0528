/*
 * Handles the bootstrap reply requested by IHeartApi.registerRadioClient. It logs the body and,
 * when the JSON holds clientInstanceId, runs it through IHeartApi.parseClientInfo. A transport
 * failure calls ErrorCallback.onFailure.
 */
package com.galsaza.action.iheart;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.JsonResponseHandler;

final class RegisterClientHandler extends JsonResponseHandler
{
    final ErrorCallback callback;

    RegisterClientHandler(ErrorCallback paramErrorCallback)
    {
        this.callback = paramErrorCallback;
    }

    @Override
    public final void onFailure(Throwable paramThrowable)
    {
        super.onFailure(paramThrowable);
        Log.i("IHEART_NEW", "RegisterRadioClient onFailure str: " + paramThrowable);
        if (this.callback != null)
            this.callback.onFailure();
    }

    @Override
    public final void onSuccess(String paramString)
    {
        super.onSuccess(paramString);
        Log.i("IHEART_NEW", "RegisterRadioClient str: " + paramString);
        try
        {
            // With a null callback, parseClientInfo also runs when clientInstanceId is absent, and
            // its id then falls back to "-1".
            JSONObject localJSONObject = new JSONObject(paramString);
            // the parsed client info is not handed on
            if ((localJSONObject.has("clientInstanceId")) || (this.callback == null))
                IHeartApi.parseClientInfo(paramString);
        }
        catch (JSONException localJSONException)
        {
            // Invalid JSON is only printed, and the callback is not called on this path.
            localJSONException.printStackTrace();
        }
    }
}
