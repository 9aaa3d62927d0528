package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;

import com.galsaza.WIFIControlQC.R;

/**
 * The first step when the activity starts from a search: looks for the speaker to set up.
 */
public class DeviceSearchFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_search;
    }

    /**
     * A search starts on show. Next appears when a search ends and searches again.
     */
    @Override
    protected void show(View view) {
        searchSpeaker();
    }

    @Override
    public void onClick(View view) {
        searchSpeaker();
    }
}
