package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

/**
 * Takes the network (the phone's, unless changed) and its password for the speaker the search
 * found, and links it.
 */
public class ConnectNetworkFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_connect;
    }

    /**
     * The field starts as the phone's current network, and the user may type another one before
     * Next.
     */
    @Override
    protected void show(View view) {
        ((TextView)view.findViewById(R.id.vlink_ssid)).setText(currentSsid());
    }

    @Override
    public void onClick(View view) {
        // The button is disabled at once so repeated taps do not start a second link thread.
        view.setEnabled(false);
        // The typed values go into the statics that startLink reads.
        LinkDeviceAddActivity.ssid = text(R.id.vlink_ssid);
        LinkDeviceAddActivity.password = text(R.id.vlink_pwd);
        startLink();
    }
}
