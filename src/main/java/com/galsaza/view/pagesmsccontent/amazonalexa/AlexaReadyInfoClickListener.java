/*
 * Handles the ready-info screen's two buttons. Previous, labelled login, restarts the Amazon login
 * with the same device. Next, labelled skip, moves the pager to the page chosen by the static
 * AlexaReadyInfoFragment.targetTab.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

/**
 *
 * 介绍界面按钮
 *
 */
final class AlexaReadyInfoClickListener implements View.OnClickListener {

    /**
     * Ready-info fragment whose buttons and device this listener reads.
     */
    final AlexaReadyInfoFragment fragment;

    AlexaReadyInfoClickListener(AlexaReadyInfoFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.prevButton) {
            // A fresh login fragment starts with needsLoad true, so its first onResume requests
            // auth info again.
            AmazonLoginFragment login = new AmazonLoginFragment();
            login.setDevice(fragment.device);
            PageFragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, login, false);
        } else if (v == fragment.nextButton) {
            // targetTab 1 maps to page 0 and targetTab 2 maps to page 2. setTargetTab admits no
            // other values, so exactly one branch runs.
            if (AlexaReadyInfoFragment.targetTab == 1) {
                MusicContentPagersActivity mcpa = (MusicContentPagersActivity)(fragment.getActivity());
                mcpa.showPage(0);
            } else if (AlexaReadyInfoFragment.targetTab == 2) {
                MusicContentPagersActivity mcpa = (MusicContentPagersActivity)(fragment.getActivity());
                mcpa.showPage(2);
            }
        }
    }

}
