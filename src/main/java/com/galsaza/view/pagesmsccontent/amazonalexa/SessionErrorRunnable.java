package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

/**
 * Runs after a token error. It hides the progress indicator and replaces the login screen with a
 * new AmazonTokenFragment.
 */
final class SessionErrorRunnable implements Runnable {

    final SessionCallback callback;

    SessionErrorRunnable(SessionCallback sc) {
        callback = sc;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgress(callback.fragment.getActivity(), false, null);
        // Unlike the other paths to the token screen, no device or token is set on this instance.
        AmazonTokenFragment tokenFragment = new AmazonTokenFragment();
        PageFragmentUtils.replaceFragment(callback.fragment.getActivity(), R.id.vfrag, tokenFragment, false);
    }

}
