package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.view.View;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.alarm.util.StringChecker;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the speaker the search found; Next sends the name and goes on to its network.
 */
public class DeviceSettingFragment extends LinkStepFragment {

    @Override
    protected int layout() {
        return R.layout.frag_link_setting;
    }

    @Override
    protected void show(View view) {
        ((TextView)view.findViewById(R.id.vlink_name)).setText(link().getDeviceInfo().name);
    }

    /**
     * The name is sent without waiting for a reply, and the flow goes on to the network step
     * whatever the speaker answers.
     */
    @Override
    public void onClick(View view) {
        DeviceInfo device = link().getDeviceInfo();
        String name = text(R.id.vlink_name).trim();
        // The name is checked as the app's rename checks it; the step stays until it is given.
        if (StringChecker.isEmpty(name)) {
            WAApplication.instance.showToast(link(), String.format(getString(R.string.msg_edittext_inputerror),
                    getString(R.string.msg_rename_error)));
            return;
        }
        // The trimmed name is stored on the shared DeviceInfo and in the activity before it is
        // sent.
        device.name = name;
        link().setLinkName(device.name);
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", device.name);
        SpeakerClient.send(device, "setName", params, new JsonResponseHandler());
        link().showStep(LinkStep.LINK_SET_CONNECT_NETWORK);
    }
}
