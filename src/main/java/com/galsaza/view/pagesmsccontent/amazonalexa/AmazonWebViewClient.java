/*
 * Manages the login WebView's page events. onPageStarted and onPageFinished use the fragment's
 * progressShown and pageReloading flags to show and hide a progress indicator. Each finished page
 * is handed to AlexaJsInterface.showSource through injected JavaScript. Link loads stay inside
 * this WebView. SSL errors open a confirm dialog.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

/**
 *
 * Amazon WebView事件处理
 *
 */
final class AmazonWebViewClient extends WebViewClient {

    /**
     * Login fragment whose flags, resources and activity these callbacks use.
     */
    final AmazonLoginFragment fragment;

    AmazonWebViewClient(AmazonLoginFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public void onPageFinished (WebView view, String url) {
        // Progress is hidden only after a page whose start found progress already shown. Whatever
        // the flags, the page's html innerHTML is then sent to local_obj.showSource.
        if (fragment.pageReloading)
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);

        // 把页面内容交给local_obj.showSource处理
        view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // The first page start shows progress when requestLogin has not. Each later start only
        // sets pageReloading, so the next onPageFinished hides the indicator.
        if (fragment.progressShown == false) {
            fragment.progressShown = true;
            WAApplication.instance.showProgress(
                    fragment.getActivity(),
                    true,
                    fragment.resources.getString(R.string.pleasewait)
            );
        } else {
            fragment.pageReloading = true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every navigation, including the redirect
        // back to the redirect URI, inside this WebView where onPageFinished can read it.
        // pageReloading is cleared, and the following onPageStarted sets it again.
        view.loadUrl(url);
        fragment.pageReloading = false;
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
        // On an SSL error the user is asked whether to continue. Each dialog button gets a
        // listener that holds this client and the SslErrorHandler for the failed request.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setMessage(
                fragment.resources.getString(R.string.Need_to_verify_certificate_information)
        );

        // Positive Choice
        alertDialogBuilder.setPositiveButton(
                fragment.resources.getString(R.string.Continue),
                new SslProceedListener(this, handler)
        );

        // Negative Choice
        alertDialogBuilder.setNegativeButton(
                fragment.resources.getString(R.string.global_cancel),
                new SslCancelListener(this, handler)
        );

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
