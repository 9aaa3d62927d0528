package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;

/**
 *
 * Logout请求回调
 *
 */
final class TokenRequestCallback extends JsonResponseHandler {

    final AlexaLogoutFragment fragment;

    TokenRequestCallback(AlexaLogoutFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        if (fragment.handler != null)
            fragment.handler.post(new TokenSuccessRunnable(this));

    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

}
