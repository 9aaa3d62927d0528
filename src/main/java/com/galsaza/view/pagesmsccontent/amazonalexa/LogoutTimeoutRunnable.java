/*
 * Runs 20 seconds after logout is confirmed and hides the progress indicator, whether or not the
 * logout request has finished.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.app.WAApplication;

/**
 *
 * Logout超时任务
 *
 */
final class LogoutTimeoutRunnable implements Runnable {

    final AlexaLogoutFragment fragment;

    LogoutTimeoutRunnable(AlexaLogoutFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
    }

}
