/*
 * Only the layout differs, so it must still hold vlink_name, which the inherited show fills and
 * onClick reads back.
 */
package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.DeviceSettingFragment;

/**
 * DeviceSettingFragment in the new look (AppConfig.newUi).
 */
public class NewUiDeviceSettingFragment extends DeviceSettingFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_setting_new;
    }
}
