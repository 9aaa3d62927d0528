/*
 * Only the layout differs; the inherited show still starts the link once it is inflated, and Back
 * still clears linking.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.DeviceConfigFragment;

/**
 * DeviceConfigFragment in the new look (AppConfig.newUi).
 */
public class NewUiDeviceConfigFragment extends DeviceConfigFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_config_new;
    }
}
