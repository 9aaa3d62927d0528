package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

/**
 * Links the speaker to the Wi-Fi while it is shown; Back leaves the link unfinished.
 */
public class DeviceConfigFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_config;
    }

    /**
     * The link starts as soon as this step is shown, and its outcome replaces this step.
     */
    @Override
    protected void show(View view) {
        startLink();
    }

    /**
     * Back clears the flag and pops this step, and the link thread's later result is then dropped
     * because the step is no longer added.
     */
    @Override
    public void handleBack() {
        LinkDeviceAddActivity.linking = false;
        super.handleBack();
    }
}
