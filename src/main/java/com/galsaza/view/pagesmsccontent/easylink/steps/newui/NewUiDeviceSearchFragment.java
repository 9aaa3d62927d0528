package com.galsaza.view.pagesmsccontent.easylink.steps.newui;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkStepFragment;

/**
 * The search step in the new look (AppConfig.newUi). It shares DeviceSearchFragment's behaviour
 * through LinkStepFragment without being one; the activity tells the two apart on Back.
 */
public class NewUiDeviceSearchFragment extends LinkStepFragment {

    /**
     * The layout must hold vlink_info and vlink_next, which searchSpeaker uses without a null
     * check.
     */
    @Override
    protected int layout() {
        return R.layout.frag_link_search_new;
    }

    @Override
    protected void show(View view) {
        searchSpeaker();
    }

    @Override
    public void onClick(View view) {
        searchSpeaker();
    }
}
