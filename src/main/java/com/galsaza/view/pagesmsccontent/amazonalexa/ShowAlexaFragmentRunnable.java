/*
 * Last step of the flow: replaces what is shown in the host activity's R.id.vfrag container with a
 * new AlexaLoginSuccessFragment.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

final class ShowAlexaFragmentRunnable implements Runnable {
    final SetTokenCallback parent;

    ShowAlexaFragmentRunnable(SetTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AlexaLoginSuccessFragment successFragment = new AlexaLoginSuccessFragment();
        PageFragmentUtils.replaceFragment(parent.fragment.getActivity(), R.id.vfrag, successFragment, false);
    }
}
