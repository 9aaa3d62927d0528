/*
 * Reads the HTML of each finished page in the Amazon login WebView and picks the next screen by
 * matching marker text. AmazonWebViewClient.onPageFinished runs JavaScript that passes the page's
 * innerHTML to showSource through the "local_obj" bridge that AmazonLoginFragment registers. The
 * login fragment's device, sessionInfo and account fields are read and written here and handed to
 * the next fragment. A page matching none of the markers leaves the login screen as it is.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AmazonToken;
import com.galsaza.view.alarm.util.StringChecker;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AlexaJsInterface {

    /**
     * Login fragment whose device, session token and account are shared with the next screen.
     */
    final AmazonLoginFragment fragment;

    AlexaJsInterface(AmazonLoginFragment frag) {
        fragment = frag;
    }

    // 根据页面内容判断授权结果并跳转
    @JavascriptInterface
    public final void showSource(final String html) {
        // Set only in the JSON branch, once the stripped page parses.
        JSONObject tokenJSON;

        // Markers are tested in order, so a page containing both "device tokens ready" and
        // "MissingParams" takes this first branch. This branch passes the existing sessionInfo but
        // not the account.
        if (html.contains("device tokens ready")) {
            Log.i("AMAZON_Alexa", "11111111:  ");
            final AmazonTokenFragment tokenFragment = new AmazonTokenFragment();
            tokenFragment.setSourceDevice(fragment.device);
            tokenFragment.setToken(fragment.sessionInfo);
            PageFragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, tokenFragment, false);
        } else if (html.contains("MissingParams")) {
            // A "MissingParams" page falls back to the Alexa ready-info screen with the same
            // device.
            Log.i("AMAZON_Alexa", "222222222:  ");

            AlexaReadyInfoFragment readyInfoFragment = new AlexaReadyInfoFragment();
            readyInfoFragment.setDevice(fragment.device);
            PageFragmentUtils.switchFragment(fragment.getActivity(), R.id.vfrag, readyInfoFragment);

        } else if (html.contains("\"state\":\"ok\"") || html.contains("\"state\":\"fail\"")) {
            // Hides the progress indicator that requestLogin or onPageStarted showed before the
            // JSON result is handled.
            WAApplication.instance.showProgress(fragment.getActivity(), false, null);

            // Removes only these four exact tags so that a body holding raw JSON becomes
            // parseable. For example, "<head></head><body>{"state":"ok","code":"X"}</body>"
            // becomes {"state":"ok","code":"X"}. Any other markup left in the text makes the
            // JSONObject constructor throw.
            String refinedHTML = html.replace("<head>", "").replace("</head>", "")
                    .replace("<body>", "").replace("</body>", "");
            Log.i("AMAZON_Alexa", "333333:  ");

            try {
                tokenJSON = new JSONObject(refinedHTML);

                // Missing keys default to empty strings, so an absent "state" or "code" reaches
                // the fallback branch instead of throwing.
                String tokenState = "";
                if (tokenJSON.has("state")) {
                    tokenState = tokenJSON.getString("state");
                }

                String authCode = "";
                if (tokenJSON.has("code")) {
                    authCode = tokenJSON.getString("code");
                }

                // Both conditions are required: "fail", or "ok" with a missing or empty code, goes
                // to the ready-info screen.
                if (tokenState.equals("ok") && !StringChecker.isEmpty(authCode)) {
                    // Replaces any earlier session token with a fresh one that carries only the
                    // authorization code.
                    fragment.sessionInfo = new AmazonToken();
                    fragment.sessionInfo.authCode = authCode;

                    final AmazonTokenFragment tokenFragment = new AmazonTokenFragment();
                    tokenFragment.setSourceDevice(fragment.device);
                    tokenFragment.setToken(fragment.sessionInfo);
                    // Only this path passes the account on to the token screen.
                    tokenFragment.account = fragment.account;
                    PageFragmentUtils.switchFragment(fragment.getActivity(), R.id.vfrag, tokenFragment);
                } else {
                    AlexaReadyInfoFragment readyInfoFragment = new AlexaReadyInfoFragment();
                    readyInfoFragment.setDevice(fragment.device);
                    PageFragmentUtils.switchFragment(fragment.getActivity(), R.id.vfrag, readyInfoFragment);
                }
            } catch (JSONException e) {
                // A parse failure is handled the same way as a failed state.
                e.printStackTrace();
                AlexaReadyInfoFragment readyInfoFragment = new AlexaReadyInfoFragment();
                readyInfoFragment.setDevice(fragment.device);
                PageFragmentUtils.switchFragment(fragment.getActivity(), R.id.vfrag, readyInfoFragment);
            }

        }
    }

}
