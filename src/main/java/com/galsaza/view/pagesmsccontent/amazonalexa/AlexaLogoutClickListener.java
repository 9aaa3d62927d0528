/*
 * Handles the two buttons of the Alexa logout screen. Previous moves the host pager back to page
 * 0. Next opens a confirm dialog whose confirm action, LogoutDialogCallback, starts the logout.
 */
package com.galsaza.view.pagesmsccontent.amazonalexa;

import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

/**
 *
 * Alexa登出界面按钮事件
 *
 */
final class AlexaLogoutClickListener implements View.OnClickListener {

    final AlexaLogoutFragment fragment;

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference to the fragment's fields, so those fields must
        // already be set by onCreateView.
        if (v == fragment.prevButton) {
            // Assumes the host activity is a MusicContentPagersActivity; any other host throws
            // ClassCastException.
            MusicContentPagersActivity mcpa = (MusicContentPagersActivity)(fragment.getActivity());
            mcpa.showPage(0);
        } else if (v == fragment.nextButton) {
            // The title and the confirm button both use sourcemanage_iheart_custom_011; cancel and
            // confirm go to LogoutDialogCallback.
            DialogHelper.showChoice(
                    fragment.getActivity(),
                    fragment.resources.getString(R.string.sourcemanage_iheart_custom_011),
                    fragment.resources.getString(R.string.sourcemanage_iheart_custom_012),
                    fragment.resources.getString(R.string.global_cancel),
                    fragment.resources.getString(R.string.sourcemanage_iheart_custom_011),
                    new LogoutDialogCallback(fragment)
            );
        }
    }

    AlexaLogoutClickListener(AlexaLogoutFragment alexalogoutFragment) {
        super();
        fragment = alexalogoutFragment;
    }

}
