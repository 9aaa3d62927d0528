package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

/**
 * The link did not succeed; Done (or Back) leaves the flow.
 */
public class LinkFailedFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_failed;
    }

    @Override
    public void onClick(View view) {
        link().finish();
    }

    /**
     * Back does not return to earlier steps, because the flow ends here.
     */
    @Override
    public void handleBack() {
        link().finish();
    }
}
