/*
 * Hosts the Amazon login WebView and holds the state that the login helper classes share. On the
 * first onResume, requestLogin shows progress and calls AmazonApi.requestAuthInfo. AuthCallback
 * then stores the account and sends message 1, and AmazonUrlHandler builds the authorize URL and
 * loads it. AmazonWebViewClient manages the progress flags and injects the script that hands each
 * page to AlexaJsInterface. AlexaJsInterface reads each page and moves to the next fragment.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.alexa.AmazonApi;
import com.galsaza.action.alexa.TokenCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.alexa.AmazonAccount;
import com.galsaza.model.alexa.AmazonToken;

/**
 *
 * Amazon 账号登陆界面，使用Amazon的解决方案
 *
 */
public final class AmazonLoginFragment extends Fragment {

    public View rootView = null;
    public Resources resources = null;

    /**
     * Created in onCreateView and used by AmazonUrlHandler to load the authorize URL.
     */
    WebView webView = null;
    WebSettings webSettings = null;

    /**
     * Set by SessionCallback for a SessionId token or by AlexaJsInterface from an auth code, then
     * handed to AmazonTokenFragment.
     */
    AmazonToken sessionInfo = null;
    DeviceInfo device = null;
    /**
     * Filled by AuthCallback.onSuccess; while it is null, AmazonUrlHandler loads nothing.
     */
    AmazonAccount account = null;

    /**
     * Created at construction, so its messages run on the constructing thread's looper rather than
     * on the callback's thread.
     */
    Handler handler = new AmazonUrlHandler(this);

    /**
     * Makes the auth request run only on the first resume of this instance; later resumes, such as
     * returning from the background, do not reload.
     */
    private boolean needsLoad = true;

    /**
     * Delivers SessionId tokens to this fragment and posts message 1 to the handler.
     */
    TokenCallback sessionListener = new SessionCallback(this);
    /**
     * Both flags are read and written by AmazonWebViewClient to decide when to show and hide
     * progress.
     */
    public boolean pageReloading = false;
    public boolean progressShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_amazon_login, null);


        resources = WAApplication.instance.getResources();
        webView = (WebView) rootView.findViewById(R.id.id_webView);
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // The name "local_obj" must match the one used in the JavaScript injected by
        // onPageFinished.
        webView.addJavascriptInterface(new AlexaJsInterface(this), "local_obj");
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new AmazonWebViewClient(this));

        // Reset on each view creation. When a device is set, requestLogin then makes progressShown
        // true before any page loads. The first onPageStarted therefore only marks pageReloading
        // true, and onPageFinished hides the progress.
        pageReloading = false;
        progressShown = false;

        // The back button is relabelled and wired to AmazonBackClickListener, and the next button
        // is hidden because this screen advances on its own.
        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
        Button btn = (Button) rootView.findViewById(R.id.veasy_link_prev);
        if (btn != null) {
            btn.setText(resources.getString(R.string.global_back));
            btn.setOnClickListener(new AmazonBackClickListener(this));
        }

        btn = (Button) rootView.findViewById(R.id.veasy_link_next);
        if (btn != null) {
            btn.setVisibility(View.INVISIBLE);
        }

        TextView tv = (TextView) rootView.findViewById(R.id.vtxt_title);
        if (tv != null) {
            tv.setText(resources.getString(R.string.Amazon_Login).toUpperCase());
        }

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

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when requestLogin does nothing, so a missing device is not
        // retried on later resumes.
        if (needsLoad) {
            requestLogin();
            needsLoad = false;
        }
    }

    /**
     * With a null device, no progress is shown and no request is sent; the WebView stays empty.
     */
    private synchronized void requestLogin() {
        if (device != null) {
            progressShown = true;
            WAApplication.instance.showProgress(getActivity(), true, resources.getString(R.string.pleasewait));
            AmazonApi.requestAuthInfo(device, new AuthCallback(this));
        }
    }


    /**
     * Must be called before the fragment first resumes, or requestLogin skips the request.
     */
    public final void setDevice(DeviceInfo device) {
        this.device = device;
    }

}
