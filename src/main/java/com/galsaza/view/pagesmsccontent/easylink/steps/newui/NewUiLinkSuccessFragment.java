/*
 * Only the layout differs, so it must still hold vlink_info, which the inherited show fills with
 * the linked speaker's name.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkSuccessFragment;

/**
 * LinkSuccessFragment in the new look (AppConfig.newUi).
 */
public class NewUiLinkSuccessFragment extends LinkSuccessFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_success_new;
    }
}
