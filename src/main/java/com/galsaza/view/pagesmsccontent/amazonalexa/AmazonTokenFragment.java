/*
 * Hosts the Alexa sign-in status screen and holds the state that the helper classes in this
 * package share: the views, the device, token and account, the failCount, and the two network
 * callbacks. onCreateView builds the screen in its timeout look. onActivityCreated then calls
 * refreshState, which starts the token request once every input is set. Each network result
 * arrives in AccessTokenCallback or SetTokenCallback. These switch the screen through Runnables
 * run on the UI thread and post the next network step on handler.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.resource.ResourceLoader;
import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.amazon.TokenCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.alexa.AmazonAccount;
import com.galsaza.model.alexa.AmazonToken;

/**
 * Alexa sign-in: trades the sign-in code for tokens and hands them to the speaker, or shows the timeout.
 */
public final class AmazonTokenFragment extends Fragment {
    private View         rootView   = null;
    Resources resources = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it. While
     * it is null, refreshState and the callbacks do not start the next step.
     */
    Handler              handler    = new Handler();
    Button               prevButton = null;
    Button               nextButton = null;
    Button               retryButton= null;
    TextView             statusText = null;
    ImageView            statusImage = null;
    ImageView            spinnerImage = null;
    Drawable             failedDrawable = null;
    Drawable             waitDrawable = null;
    private Drawable             spinnerDrawable = null;

    /**
     * ResumeLoginRunnable reads token's authCode, and AccessTokenCallback writes the new access
     * and refresh tokens back into this same object.
     */
    AmazonToken  token        = null;
    DeviceInfo   sourceDevice = null;
    AmazonAccount account     = null;

    JsonResponseHandler  setTokenCallback = new SetTokenCallback(this);

    /**
     * Counts consecutive failures of the current step. Each success sets it back to 0, and the
     * wait screens show the wait image only while it is non-zero.
     */
    int                  failCount     = 0;
    TokenCallback        loginCallback = new AccessTokenCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        if (rootView == null) {
            // The inflated view is kept, so a recreated view reuses it; the lookups below still
            // run each time.
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_login_failed, null);
        }

        resources = WAApplication.instance.getResources();

        prevButton  = (Button)rootView.findViewById(R.id.vbtn_prev);
        nextButton  = (Button)rootView.findViewById(R.id.vbtn_next);
        retryButton = (Button)rootView.findViewById(R.id.vNext);
        statusText  = (TextView)rootView.findViewById(R.id.vtxt1);
        statusImage = (ImageView)rootView.findViewById(R.id.vimg1);
        spinnerImage = (ImageView)rootView.findViewById(R.id.vimg2);

        prevButton.setText(resources.getString(R.string.global_back));
        nextButton.setText(resources.getString(R.string.global_retry));
        // The screen opens with the timeout text. refreshState replaces it with the wait text once
        // the activity exists and all inputs are set.
        statusText.setText(resources.getString(R.string.Amazon_login_timeout));

        failedDrawable  = ResourceLoader.loadDrawable("sourcemanage_amazon_jam_002");
        waitDrawable = ResourceLoader.loadDrawable("sourcemanage_amazon_jam_004");
        spinnerDrawable = ResourceLoader.loadDrawable("sourcemanage_amazon_jam_003");

        if (spinnerDrawable != null)
        {
            spinnerImage.setBackgroundDrawable(spinnerDrawable);
        }

        // Stays hidden until SpinnerStartRunnable shows and rotates it.
        spinnerImage.setVisibility(View.INVISIBLE);
        prevButton.setOnClickListener(new BackClickListener(this));
        nextButton.setOnClickListener(new RetryClickListener(this));

        return rootView;
    }

    /**
     * Runs after onCreateView, so the views the runnables touch exist. sourceDevice, token and
     * account must all be set beforehand, or the failure screen is shown instead of the token
     * request.
     */
    final void refreshState() {

        if ((sourceDevice == null) || (token == null) || (account == null)) {
            getActivity().runOnUiThread(new MissingDataRunnable(this));
        } else if (handler != null) {
            getActivity().runOnUiThread(new WaitForLoginRunnable(this));
        }
    }

    public final void setToken(AmazonToken token) {
        this.token  = token;
    }

    public final void setSourceDevice (DeviceInfo sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshState();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
}
