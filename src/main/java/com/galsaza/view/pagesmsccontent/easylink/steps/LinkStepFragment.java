package com.galsaza.view.pagesmsccontent.easylink.steps;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.service.SpeakerClient;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStep;

import config.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One step of the link flow in LinkDeviceAddActivity. It shows its layout, keeps the flow's state in
 * the activity's statics and moves on with showStep / showStepNoBackStack. The layout's
 * R.id.vlink_next and R.id.vlink_cancel, where present, call onClick.
 */
public abstract class LinkStepFragment extends Fragment implements View.OnClickListener {

    /** How long the speaker has to answer the search once it took the link. */
    static final long LINK_WAIT = 60000L;
    /** How long the search step looks for a speaker. */
    static final long SEARCH_TIME = 2000L;

    /**
     * This is kept across Back so the step's view and any typed text are reused. It is null until
     * the first inflation.
     */
    protected View rootView;

    /**
     * The newui subclasses change only this.
     */
    protected abstract int layout();

    /** Fills the step's views once the layout is inflated. */
    protected void show(View view) {
    }

    /**
     * A step returned to with Back shows its view as it was left, taken out of the wrapper the
     * support library put it in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // show is not run again on this path, so returning to a step with Back does not restart
        // its search or link.
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(layout(), container, false);
        // A layout may lack either button, and only the buttons present get the listener.
        for (int id : new int[] { R.id.vlink_next, R.id.vlink_cancel }) {
            View button = rootView.findViewById(id);
            if (button != null)
                button.setOnClickListener(this);
        }
        // show runs once per inflation, after the listeners are set.
        show(rootView);
        return rootView;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The flow runs only in LinkDeviceAddActivity. getActivity returns null once the fragment is
     * detached.
     */
    protected final LinkDeviceAddActivity link() {
        return (LinkDeviceAddActivity)getActivity();
    }

    protected final String text(int id) {
        return ((TextView)rootView.findViewById(id)).getText().toString();
    }

    /** Back returns to the previous step; on the first step it leaves the flow. */
    public void handleBack() {
        if (link().getSupportFragmentManager().getBackStackEntryCount() > 0)
            link().getSupportFragmentManager().popBackStack();
        else
            link().finish();
    }

    /**
     * Starts over at the password input, with no step behind it. This step came in without a back
     * stack entry, so it is removed before the pop, which would otherwise leave it in the frame.
     */
    protected final void restart() {
        link().getSupportFragmentManager().beginTransaction().remove(this).commit();
        link().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The password step becomes the bottom step, so Back from it leaves the flow.
        link().showStepNoBackStack(LinkStep.LINK_INPUT_PWD);
    }

    /** The Wi-Fi network the phone is on. */
    protected static String currentSsid() {
        // WifiInfo.getSSID returns a readable network name wrapped in double quotes.
        WifiManager wifi = (WifiManager)WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
        return WAApplication.stripQuotes(wifi.getConnectionInfo().getSSID());
    }

    /**
     * Sends ssid and password to the speaker being set up (the one the search found, else the
     * speaker-search address) and waits until the search finds it under the id it answered with:
     * then LINK_SUCCESS. A refusal leads to LINK_FAILED; no answer in time to LINK_RETRY.
     */
    protected final void startLink() {
        final LinkDeviceAddActivity activity = link();
        DeviceInfo device = activity.getDeviceInfo();
        // If no speaker has been found yet, the first speaker-search host is used, and an empty
        // host is used when none is configured.
        final String host = device != null ? device.lanIp
                : AppConfig.speakerSearchHosts.length > 0 ? AppConfig.speakerSearchHosts[0] : "";
        // The flag is set on the UI thread before the thread starts, so it is already up when
        // startLink returns.
        LinkDeviceAddActivity.linking = true;
        new Thread() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ssid", LinkDeviceAddActivity.ssid);
                params.put("password", LinkDeviceAddActivity.password);
                JSONObject answer = SpeakerClient.query(host, "connectWifi", params);
                // A null answer (no reply at all) keeps LINK_RETRY.
                LinkStep next = LinkStep.LINK_RETRY;
                // Any result other than "ok" counts as a refusal, including a missing result,
                // since optString then gives "".
                if (answer != null && !"ok".equals(answer.optString("result"))) {
                    next = LinkStep.LINK_FAILED;
                } else if (answer != null) {
                    // If the answer has no deviceId, the id from the earlier search is kept.
                    LinkDeviceAddActivity.deviceId = answer.optString("deviceId", LinkDeviceAddActivity.deviceId);
                    // With LINK_WAIT of 60000 ms and 500 ms sleeps, this is at most 120 polls. Not
                    // finding the speaker leaves LINK_RETRY.
                    DeviceInfo found = search(LinkDeviceAddActivity.deviceId, LINK_WAIT);
                    if (found != null) {
                        activity.setDeviceInfo(found);
                        next = LinkStep.LINK_SUCCESS;
                    }
                }
                // The flag is cleared before the hop to the UI thread, also when the step was left
                // meanwhile.
                LinkDeviceAddActivity.linking = false;
                final LinkStep step = next;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped when the step has been left meanwhile.
                        if (isAdded())
                            activity.showStepNoBackStack(step);
                    }
                });
            }
        }.start();
    }

    /**
     * The search step: looks for a speaker for SEARCH_TIME. R.id.vlink_info then names the speaker
     * found, which is set up next (LINK_DEVICES_SETTING), or says none was found; R.id.vlink_next
     * searches again.
     */
    protected final void searchSpeaker() {
        // The activity and views are taken on the UI thread before the thread starts, and the
        // thread only searches.
        final LinkDeviceAddActivity activity = link();
        final TextView info = (TextView)rootView.findViewById(R.id.vlink_info);
        final View again = rootView.findViewById(R.id.vlink_next);
        info.setText(R.string.link_searching);
        // Next is hidden while a search runs, so it cannot start a second search.
        again.setVisibility(View.GONE);
        new Thread() {
            @Override
            public void run() {
                // An empty id accepts the first speaker the registry holds. SEARCH_TIME of 2000 ms
                // allows at most 4 polls, at 0, 500, 1000 and 1500 ms.
                final DeviceInfo device = search("", SEARCH_TIME);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The text and Next are updated even when the step was left, and only the
                        // step change is skipped.
                        info.setText(device != null ? device.name : activity.getString(R.string.link_not_found));
                        again.setVisibility(View.VISIBLE);
                        if (device == null || !isAdded())
                            return;
                        // startLink falls back to this id when the speaker's answer carries no
                        // deviceId.
                        LinkDeviceAddActivity.deviceId = device.deviceId;
                        activity.setDeviceInfo(device);
                        // This goes on the back stack, so Back from the setting step shows this
                        // search view as it was, without a new search.
                        activity.showStep(LinkStep.LINK_DEVICES_SETTING);
                    }
                });
            }
        }.start();
    }

    /**
     * Runs the speaker search until it holds the speaker with this id (any speaker when the id is
     * empty), for at most time ms; null when none answered.
     */
    static DeviceInfo search(String id, long time) {
        // The time is checked only after a sleep, so even a time of 0 polls once.
        long end = System.currentTimeMillis() + time;
        do {
            WAApplication.instance.deviceService.refresh();
            List<DeviceInfo> devices = DeviceRegistry.getInstance().getDevices();
            // With an id, only that speaker counts and other speakers in the registry are ignored.
            DeviceInfo device = id.length() > 0 ? DeviceRegistry.getInstance().getDevice(id)
                    : devices.isEmpty() ? null : devices.get(0);
            if (device != null)
                return device;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt ends the search as if no speaker answered.
                return null;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
