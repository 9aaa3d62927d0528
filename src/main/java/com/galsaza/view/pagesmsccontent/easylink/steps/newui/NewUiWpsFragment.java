/*
 * Only the layout differs; its vlink_next button still leads on to the password input through the
 * inherited onClick.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.WpsFragment;

/**
 * WpsFragment in the new look (AppConfig.newUi).
 */
public class NewUiWpsFragment extends WpsFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_wps_new;
    }
}
