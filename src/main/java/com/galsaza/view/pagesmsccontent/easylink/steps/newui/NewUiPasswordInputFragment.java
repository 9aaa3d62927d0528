/*
 * Only the layout differs, so it must still hold vlink_ssid and vlink_pwd, which the inherited
 * show fills and onClick reads.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.PasswordInputFragment;

/**
 * PasswordInputFragment in the new look (AppConfig.newUi).
 */
public class NewUiPasswordInputFragment extends PasswordInputFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_pwd_new;
    }
}
