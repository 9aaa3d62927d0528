/*
 * Runnable that starts a store details view intent from the held fragment, which must be attached
 * to an activity when it runs.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Alexa app's page in the Play Store.
 */
final class AmazonDownAlexaRunnable implements Runnable {

    final AlexaOptionFragment fragment;

    AmazonDownAlexaRunnable(AlexaOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amazon.dee.app"));
        // Pinning the store package keeps other apps from handling the link.
        intent.setPackage("com.android.vending");
        fragment.startActivity(intent);
    }
}
