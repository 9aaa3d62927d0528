/*
 * Shows a MessageDialog either with one primary button or with cancel and option buttons, and
 * keeps at most one helper-created dialog in a static field. Each show call first dismisses the
 * previous dialog if it is still showing. No button click dismisses anything here, so the dialog
 * stays open until a listener or caller uses dismiss().
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

import android.content.Context;
import android.view.View;

public final class DialogHelper {
    private static MessageDialog currentDialog;

    /**
     * A dialog that is no longer showing keeps its reference until the next show call replaces it.
     */
    public static void dismiss() {
        if ((currentDialog != null) && (currentDialog.isShowing())) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public static void showMessage(Context context, String title,
                                   String message, String buttonText,
                                   View.OnClickListener listener) {
        if ((currentDialog != null) && (currentDialog.isShowing())) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = new MessageDialog(context);
        // show() comes before the setters because MessageDialog looks up its views in onCreate,
        // which Dialog runs during the first show; setTitle and most other setters would otherwise
        // use null views.
        currentDialog.show();
        currentDialog.setTitle(title);
        currentDialog.setMessage(message);
        currentDialog.setPrimaryText(buttonText);
        currentDialog.setTwoButtonMode(false);
        currentDialog.setCanceledOnTouchOutside(false);
        // Both the back key and outside touches leave this one-button dialog open, so only the
        // button or dismiss() closes it.
        currentDialog.setCancelable(false);
        currentDialog.setPrimaryListener(new ClickForwarder(listener));
    }

    public static void showChoice(Context context, String title,
                                  String message, String cancelText,
                                  String optionText, ChoiceListener listener) {
        if ((currentDialog != null) && (currentDialog.isShowing())) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        currentDialog = new MessageDialog(context);
        currentDialog.show();
        currentDialog.setTitle(title);
        currentDialog.setMessage(message);
        currentDialog.setCancelText(cancelText);
        currentDialog.setOptionText(optionText);
        currentDialog.setTwoButtonMode(true);
        // Unlike showMessage, cancelable keeps its default here, so only outside touches are
        // blocked.
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setChoiceListener(new ChoiceForwarder(listener));
    }
}
