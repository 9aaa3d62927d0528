package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;

/**
 * Shows the linked speaker; Done (or Back) returns to the main screen, where it is the selected
 * speaker.
 */
public class LinkSuccessFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_success;
    }

    /**
     * The name shown is that of the speaker the final search in startLink returned.
     */
    @Override
    protected void show(View view) {
        ((TextView)view.findViewById(R.id.vlink_info)).setText(getString(R.string.link_success,
                link().getDeviceInfo().name));
    }

    @Override
    public void onClick(View view) {
        link().finish();
    }

    /**
     * Back ends the flow as well, and earlier steps are not shown again.
     */
    @Override
    public void handleBack() {
        link().finish();
    }
}
