/*
 * Dialog button handler for an SSL error in AmazonWebViewClient. It ignores which button was
 * pressed and cancels the SslErrorHandler, so this choice ends the same way as SslCancelListener.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
    final AmazonWebViewClient owner;
    final SslErrorHandler handler;

    SslProceedListener(AmazonWebViewClient owner, SslErrorHandler handler) {
        this.owner   = owner;
        this.handler = handler;
    }

    /** An unverified certificate is never accepted: the page is not loaded. */
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        handler.cancel();
    }
}
