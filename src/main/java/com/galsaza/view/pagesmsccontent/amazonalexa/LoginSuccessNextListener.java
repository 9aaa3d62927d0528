/*
 * Next button on the login-success screen; it replaces that screen with a new AlexaOptionFragment.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

/**
 *
 * 登陆成功界面下一步按钮
 *
 */
final class LoginSuccessNextListener implements View.OnClickListener {

    final AlexaLoginSuccessFragment fragment;

    LoginSuccessNextListener(AlexaLoginSuccessFragment frag) {
        fragment = frag;
    }

    /**
     * The new option fragment is not given a device or any other state.
     */
    @Override
    public void onClick(View v) {
        AlexaOptionFragment alexaOption = new AlexaOptionFragment();
        PageFragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, alexaOption, false);
    }

}
