/*
 * Receives the reply to the add-favorite POST sent by IHeartApi.addFavorite, logs the body and the
 * error message, and forwards a bare success or failure to the FavoriteCallback.
 */
package com.galsaza.action.iheart;

import android.util.Log;

import org.apache.http.Header;

import com.galsaza.http.HttpResponseHandler;

final class AddFavoriteHandler extends HttpResponseHandler
{
    /**
     * May be null; both overrides check it before use, so a request can be sent with no listener.
     */
    final FavoriteCallback callback;

    AddFavoriteHandler(FavoriteCallback paramFavoriteCallback)
    {
        this.callback = paramFavoriteCallback;
    }

    @Override
    public final void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
    {
        super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
        // The body is decoded with the platform default charset; the status code and headers are
        // ignored here and only logged through the base class, if at all.
        Log.i("IHEART_NEW", "addFavorite onFailure :      " + (paramArrayOfByte != null ? new String(paramArrayOfByte) : "") + "     " + paramThrowable.getMessage());
        if (this.callback != null)
            this.callback.onFailure();
    }

    @Override
    public final void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
    {
        super.onSuccess(paramInt, paramArrayOfHeader, paramArrayOfByte);
        // A response without a body logs an empty one.
        Log.i("IHEART_NEW", "addFavorite  onSuccess: " + (paramArrayOfByte != null ? new String(paramArrayOfByte) : ""));
        if (this.callback != null)
            this.callback.onSuccess();
    }
}
