/*
 * Ready-info screen shown before or after Alexa login, offering Login or Skip. It is reached from
 * the back button, failed or missing-parameter login pages, and logout success. The shared static
 * targetTab decides where Skip leads.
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
import android.widget.ImageView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;

public final class AlexaReadyInfoFragment extends Fragment {

    private View rootView = null;
    private Resources resources = null;

    private Handler handler = new Handler();

    private ImageView logoImage;

    /**
     * Package-visible so AlexaReadyInfoClickListener can identify which button was clicked.
     */
    Button prevButton = null;
    Button nextButton = null;

    /**
     * Static, so the value is shared by every instance and survives after the fragment is
     * destroyed; it starts at 1. LogoutSuccessRunnable resets it to 1.
     */
    static int targetTab = 1;

    /**
     * Passed on to the login fragment when the user chooses login.
     */
    DeviceInfo device = null;

    View.OnClickListener clickListener = new AlexaReadyInfoClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once, then the cached view is reused on later calls.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_readyinfo, null);

        resources = WAApplication.instance.getResources();

        logoImage = (ImageView) rootView.findViewById(R.id.vimg1);

        prevButton = (Button)rootView.findViewById(R.id.vbtn_prev);
        nextButton = (Button)rootView.findViewById(R.id.vbtn_next);

        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);

        // Labels are read from the login and skip strings and passed through TextFormatter before
        // display.
        prevButton.setText(com.text.TextFormatter.format(resources.getString(R.string.login)));
        nextButton.setText(com.text.TextFormatter.format(resources.getString(R.string.skip)));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setDevice(DeviceInfo device) {
        this.device = device;
    }

    /**
     * Ignores any value other than 1 or 2. For example, setTargetTab(3) leaves the previous value
     * unchanged.
     */
    public static void setTargetTab(int target) {
        if (target == 1 || target == 2) {
            targetTab = target;
        }
    }
}
