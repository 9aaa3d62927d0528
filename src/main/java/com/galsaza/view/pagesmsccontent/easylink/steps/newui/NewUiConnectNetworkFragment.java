/*
 * Only the layout differs, so the new layout must still hold vlink_ssid and vlink_pwd, which the
 * inherited show and onClick read.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.ConnectNetworkFragment;

/**
 * ConnectNetworkFragment in the new look (AppConfig.newUi).
 */
public class NewUiConnectNetworkFragment extends ConnectNetworkFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_connect_new;
    }
}
