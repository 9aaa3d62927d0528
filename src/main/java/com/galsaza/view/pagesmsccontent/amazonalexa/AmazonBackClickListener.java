/*
 * Back button on the Amazon login screen; it switches to the ready-info screen with the same
 * device.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

final class AmazonBackClickListener implements View.OnClickListener {

    final AmazonLoginFragment fragment;

    AmazonBackClickListener(AmazonLoginFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        // A new instance is built each time, carrying the login fragment's device over.
        AlexaReadyInfoFragment alexaReadyInfoFragment = new AlexaReadyInfoFragment();
        alexaReadyInfoFragment.setDevice(fragment.device);
        PageFragmentUtils.switchFragment(fragment.getActivity(), R.id.vfrag, alexaReadyInfoFragment);
    }

}
