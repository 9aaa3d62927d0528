/*
 * Handles the Alexa option screen. Continue moves the pager to page 2. The open button launches
 * the Alexa companion app when it is installed. When the app is not installed and the Play Store
 * package is registered as an app market, AmazonDownAlexaRunnable is posted on the fragment's
 * handler.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 *
 * Option界面按钮事件
 *
 */
final class AlexaOptionClickListener implements View.OnClickListener {

    final AlexaOptionFragment fragment;

    @Override
    public void onClick(View v) {
        // Compared by reference against the fragment's button fields set in onCreateView.
        if (v == fragment.continueButton) {
            MusicContentPagersActivity mcpa = (MusicContentPagersActivity)(fragment.getActivity());
            // Assumes a MusicContentPagersActivity host; page index 2 is the target.
            mcpa.showPage(2);
        } else if (v == fragment.openAlexaButton) {
            PackageManager manager = WAApplication.instance.getApplicationContext().getPackageManager();
            // Returns null when that package is not installed or has no launchable activity, which
            // routes to the fallback below.
            Intent openAlexaIntent = manager.getLaunchIntentForPackage("com.amazon.dee.app");

            if (openAlexaIntent != null)
                fragment.startActivity(openAlexaIntent);
            else {
                // 看看谷歌市场是否安装了
                boolean isMarketInstalled = AlexaOptionFragment.isMarketAppInstalled(WAApplication.instance.getBaseContext(), "com.android.vending");
                // If no market is found or the handler is null, the click does nothing.
                if (isMarketInstalled && fragment.handler != null) {
                    fragment.handler.post(new AmazonDownAlexaRunnable(fragment));
                }
            }
        }
    }

    AlexaOptionClickListener(AlexaOptionFragment alexaoptionFragment) {
        super();
        fragment = alexaoptionFragment;
    }

}
