/*
 * Only the layout differs; a tap on vlink_cancel still gives up and any other wired button
 * restarts at the password.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkRetryFragment;

/**
 * LinkRetryFragment in the new look (AppConfig.newUi).
 */
public class NewUiLinkRetryFragment extends LinkRetryFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_retry_new;
    }
}
