package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

/**
 * The speaker did not answer in time: Retry (or Back) returns to the password, Cancel gives up.
 */
public class LinkRetryFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_retry;
    }

    /**
     * Any click other than Cancel, which means Next, starts over at the password.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vlink_cancel)
            link().showStepNoBackStack(LinkStep.LINK_FAILED);
        else
            restart();
    }

    /**
     * Back starts over too, instead of returning to the previous step.
     */
    @Override
    public void handleBack() {
        restart();
    }
}
