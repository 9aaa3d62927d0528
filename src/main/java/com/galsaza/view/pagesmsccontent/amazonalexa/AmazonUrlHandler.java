/*
 * Turns message 1 on the login fragment's handler into an Amazon authorize URL and loads it into
 * the fragment's WebView. AuthCallback and SessionCallback send the message. The URL is built from
 * the clientId, productId, serialNumber and redirectUri fields of the fragment's account.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *
 * Amazon URL处理
 *
 */
final class AmazonUrlHandler extends Handler {

    final AmazonLoginFragment fragment;

    AmazonUrlHandler(AmazonLoginFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored.
        if (msg.what == 1) {
            // When the account is still null, for example after AuthCallback.onError with no
            // earlier success, nothing is loaded.
            if (fragment.account != null) {
                // productId and serialNumber are inserted unencoded into the percent-encoded
                // scope_data. With productId P1 and serial S1, scope_data decodes to
                // {"alexa:all":{"productID":"P1","productInstanceAttributes":{"deviceSerialNumber":"S1"}}}.
                String authUrl = String.format("https://www.amazon.com/ap/oa?client_id=%s", fragment.account.clientId)
                                    + "&scope=alexa%3Aall&scope_data=%7B%22alexa%3Aall%22%3A%7B%22productID%22%3A%22";
                authUrl += fragment.account.productId;
                authUrl += "%22,%22productInstanceAttributes%22%3A%7B%22deviceSerialNumber%22%3A%22";
                authUrl += fragment.account.serialNumber;
                authUrl += "%22%7D%7D%7D&response_type=code&redirect_uri=";

                try {
                    // The stored redirect URI is decoded before it is appended. If decoding
                    // throws, the URL ends with an empty redirect_uri=.
                    String redirectUri = URLDecoder.decode(fragment.account.redirectUri, "UTF-8");
                    authUrl += redirectUri;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Log.i("AMAZON_Alexa", "url:  " + authUrl);
                // Loading this URL starts the WebViewClient callbacks and, through onPageFinished,
                // the page checks in AlexaJsInterface.
                fragment.webView.loadUrl(authUrl);
            }


        }

    }

}
