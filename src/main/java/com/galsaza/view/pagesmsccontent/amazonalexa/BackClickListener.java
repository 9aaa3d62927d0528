/*
 * Back button handler: asks the host activity to show its page 0. The host must be a
 * MusicContentPagersActivity, or the cast fails.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

final class BackClickListener implements View.OnClickListener {
    final AmazonTokenFragment fragment;

    BackClickListener(AmazonTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((MusicContentPagersActivity)(fragment.getActivity())).showPage(0);
    }
}
