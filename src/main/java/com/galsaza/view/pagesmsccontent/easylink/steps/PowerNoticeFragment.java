package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

/**
 * Asks for the speaker to be powered on and ready, where no WPS instructions were shown; Next
 * starts the link.
 */
public class PowerNoticeFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_power;
    }

    /**
     * This step leaves the flow's state unchanged and only moves on to the link.
     */
    @Override
    public void onClick(View view) {
        link().showStep(LinkStep.LINK_STEP_DEVICE_CONFIG);
    }
}
