/*
 * Receives the reply to the DELETE sent by IHeartApi.deleteFavorite, logs it, and forwards a bare
 * success or failure to the FavoriteCallback, which may be null.
 */
package com.galsaza.action.iheart;

import android.util.Log;

import org.apache.http.Header;

import com.galsaza.http.HttpResponseHandler;

final class DeleteFavoriteHandler extends HttpResponseHandler
{
    final FavoriteCallback callback;

    DeleteFavoriteHandler(FavoriteCallback paramFavoriteCallback)
    {
        this.callback = paramFavoriteCallback;
    }

    @Override
    public final void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
    {
        super.onFailure(paramInt, paramArrayOfHeader, paramArrayOfByte, paramThrowable);
        // Unlike the success path, the failure log holds only the throwable's message and not the
        // response body.
        Log.i("IHEART_NEW", "delFavorite onFailure: " + paramThrowable.getMessage());
        if (this.callback != null)
            this.callback.onFailure();
    }

    @Override
    public final void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
    {
        super.onSuccess(paramInt, paramArrayOfHeader, paramArrayOfByte);
        // A response without a body logs an empty one.
        Log.i("IHEART_NEW", "delFavorite onSuccess: " + (paramArrayOfByte != null ? new String(paramArrayOfByte) : ""));
        if (this.callback != null)
            this.callback.onSuccess();
    }
}
