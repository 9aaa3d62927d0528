/*
 * Handles the reply to IHeartApi.getStreamUrl. The raw body is decoded as JSON and passed through
 * IHeartApi.parseSkipInfo, and the resulting SkipInfo goes to BaseCallback.onSuccess. Transport
 * failures give onFailure.
 */
package com.galsaza.action.iheart;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.HttpResponseHandler;

final class StreamUrlHandler extends HttpResponseHandler
{
    final BaseCallback callback;

    StreamUrlHandler(BaseCallback paramBaseCallback)
    {
        this.callback = paramBaseCallback;
    }

    @Override
    public final void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
    {
        super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
        if (this.callback != null)
            this.callback.onFailure();
    }

    @Override
    public final void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
    {
        super.onSuccess(paramInt, paramArrayOfHeader, paramArrayOfByte);
        // With no callback the body is not parsed at all.
        if (this.callback != null)
            try
            {
                // A body that is not valid JSON is logged and reported as a failure.
                JSONObject localJSONObject = new JSONObject(new String(paramArrayOfByte));
                // parseSkipInfo always returns an object, so a reply without the skip keys still
                // counts as success. For example, {} yields a SkipInfo with neither count set.
                this.callback.onSuccess(IHeartApi.parseSkipInfo(localJSONObject));
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
                this.callback.onFailure();
            }
    }
}
