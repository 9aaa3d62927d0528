/*
 * Response handler for AmazonApi.logout. Both outcomes hide the progress indicator; success also
 * posts LogoutSuccessRunnable on the logout fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;

/**
 *
 * Logout请求回调
 *
 */
final class LogoutCallback extends JsonResponseHandler {

    final AlexaLogoutFragment fragment;

    LogoutCallback(AlexaLogoutFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public final void onSuccess(String s) {
        super.onSuccess(s);
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        // Posting moves the screen switch onto the handler's thread; with a null handler, success
        // only hides progress.
        if (fragment.handler != null)
            fragment.handler.post(new LogoutSuccessRunnable(this));

    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

}
