/*
 * Confirm dialog callbacks for logout. Cancel only dismisses the dialog. Confirm shows progress,
 * schedules a 20-second timeout, sends the logout request with a LogoutCallback, and then
 * dismisses the dialog.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.alexa.AmazonApi;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.ChoiceListener;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

/**
 *
 * Logout操作回调
 *
 */
final class LogoutDialogCallback implements ChoiceListener {

    final AlexaLogoutFragment fragment;

    LogoutDialogCallback(AlexaLogoutFragment frag) {
        fragment = frag;
    }

    @Override
    public void onCancel() {
        DialogHelper.dismiss();
    }

    @Override
    public void onOption() {
        String msg = fragment.resources.getString(R.string.pleasewait);
        WAApplication.instance.showProgress(fragment.getActivity(), true, msg);
        // With a null handler, neither the timeout nor the request is started, so the progress
        // indicator shown above stays up.
        if (fragment.handler != null) {
            // 20000 ms is 20 seconds; LogoutTimeoutRunnable then hides the progress indicator even
            // if no response has arrived.
            fragment.handler.postDelayed(new LogoutTimeoutRunnable(fragment), 20000);
            AmazonApi.logout(fragment.device, new LogoutCallback(fragment));
        }
        // Dismissed on every path, after the request has been sent.
        DialogHelper.dismiss();
    }
}
