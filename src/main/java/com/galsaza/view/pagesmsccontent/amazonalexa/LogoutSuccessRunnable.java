package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

/**
 * Runs after a successful logout. It sets Skip to lead to page 0, swaps in a ready-info screen
 * with the same device, and asks the host pager to refresh its pages.
 */
final class LogoutSuccessRunnable implements Runnable {

    final LogoutCallback callback;

    LogoutSuccessRunnable(LogoutCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        // Makes Skip on the new ready-info screen lead to pager page 0.
        AlexaReadyInfoFragment.setTargetTab(1);
        AlexaReadyInfoFragment alexaReadyInfo = new AlexaReadyInfoFragment();
        alexaReadyInfo.setDevice(callback.fragment.device);
        PageFragmentUtils.switchFragment(callback.fragment.getActivity(), R.id.vfrag, alexaReadyInfo);

        // Assumes the host activity is a MusicContentPagersActivity; the refresh runs after the
        // fragment switch is requested.
        MusicContentPagersActivity mcpa = (MusicContentPagersActivity)(callback.fragment.getActivity());
        mcpa.refreshPages();

    }

}
