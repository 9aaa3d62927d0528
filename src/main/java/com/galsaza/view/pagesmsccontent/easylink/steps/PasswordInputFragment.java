package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import config.AppConfig;

/**
 * Shows the phone's Wi-Fi network and takes its password. Next starts the link, after the power
 * notice when no WPS instructions were shown.
 */
public class PasswordInputFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_pwd;
    }

    @Override
    protected void show(View view) {
        // Each fresh view takes the phone's current network, and the password from an earlier try
        // is shown again.
        LinkDeviceAddActivity.ssid = currentSsid();
        ((TextView)view.findViewById(R.id.vlink_ssid)).setText(LinkDeviceAddActivity.ssid);
        ((TextView)view.findViewById(R.id.vlink_pwd)).setText(LinkDeviceAddActivity.password);
    }

    @Override
    public void onClick(View view) {
        // Only the password is read here, and the ssid stays as set in show.
        LinkDeviceAddActivity.password = text(R.id.vlink_pwd);
        link().showStep(AppConfig.wpsEnabled ? LinkStep.LINK_STEP_DEVICE_CONFIG : LinkStep.LINK_POWER_NOTICE);
    }
}
