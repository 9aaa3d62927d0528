/*
 * Alexa logout screen with Previous and Next buttons that share one AlexaLogoutClickListener. Its
 * fields are package-visible so the listener, LogoutDialogCallback, LogoutCallback and the logout
 * runnables can read them. The device set through setDevice is the one passed to the logout
 * request.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;

public final class AlexaLogoutFragment extends Fragment {

    private View rootView = null;

    /**
     * Assigned in onCreateView and read by the listener and dialog callback, so it is only usable
     * after the view is created.
     */
    Resources resources;

    /**
     * Created when the fragment is constructed, bound to the constructing thread's looper. It runs
     * the logout timeout and success tasks.
     */
    Handler handler = new Handler();

    Button prevButton;
    Button nextButton;

    /**
     * Must be set before the user confirms logout, because AmazonApi.logout receives it.
     */
    DeviceInfo device = null;

    /**
     * Built at construction with this fragment, so both buttons share one listener that compares
     * the clicked view by identity.
     */
    View.OnClickListener clickListener = new AlexaLogoutClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_logout, null);

        resources = WAApplication.instance.getResources();

        prevButton = (Button)rootView.findViewById(R.id.vbtn_prev);
        nextButton = (Button)rootView.findViewById(R.id.vbtn_next);

        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);

        return rootView;
    }

    public final void setDevice(DeviceInfo device) {
        this.device = device;
    }

}
