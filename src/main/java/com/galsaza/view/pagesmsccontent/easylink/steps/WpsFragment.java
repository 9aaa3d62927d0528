package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

/**
 * The WPS instructions, the first step when AppConfig.wpsEnabled; Next goes on to the password.
 */
public class WpsFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_wps;
    }

    /**
     * The WPS step stays on the back stack, so Back from the password returns here.
     */
    @Override
    public void onClick(View view) {
        link().showStep(LinkStep.LINK_INPUT_PWD);
    }
}
