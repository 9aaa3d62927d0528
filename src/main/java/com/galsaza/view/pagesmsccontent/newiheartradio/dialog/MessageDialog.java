/*
 * A custom-styled dialog whose layout holds a title, a message, one primary button and a row with
 * cancel and option buttons; setTwoButtonMode shows either the single button or the row. Button
 * clicks go through small listener classes that read choiceListener and primaryListener at click
 * time, so listeners can be set after the dialog is shown. Every setter except setPrimaryText uses
 * views found in onCreate, so the dialog must be shown first.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.view.alarm.util.StringChecker;

public final class MessageDialog extends Dialog {
    /**
     * Package-private so CancelClickListener and OptionClickListener can read it; while it is null
     * the two buttons do nothing.
     */
    ChoiceListener choiceListener;
    private TextView messageView;
    private Button cancelButton;
    private Button optionButton;
    private Button primaryButton;
    /**
     * Read by PrimaryClickListener; while it is null the primary button does nothing.
     */
    View.OnClickListener primaryListener;
    private TextView titleView;
    private LinearLayout twoButtonLayout;

    public MessageDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        this.titleView = ((TextView) findViewById(R.id.title));
        this.messageView = ((TextView) findViewById(R.id.message));
        this.primaryButton = ((Button) findViewById(R.id.btn_message_dlg));
        this.twoButtonLayout = ((LinearLayout) findViewById(R.id.layout_two_btn));
        this.cancelButton = ((Button) findViewById(R.id.vcancel));
        this.optionButton = ((Button) findViewById(R.id.voption));
        this.titleView.setText("");
        this.messageView.setText("");
        this.primaryButton.setOnClickListener(new PrimaryClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.optionButton.setOnClickListener(new OptionClickListener(this));
    }

    public final void setCancelText(String text) {
        this.cancelButton.setText(text);
    }

    public final void setChoiceListener(ChoiceListener listener) {
        this.choiceListener = listener;
    }

    public final void setMessage(String message) {
        // Empty input is ignored, so the message keeps its current text, which is blank after
        // onCreate.
        if (!StringChecker.isEmpty(message))
            this.messageView.setText(message);
    }

    public final void setOptionText(String text) {
        this.optionButton.setText(text);
    }

    public final void setPrimaryListener(View.OnClickListener listener) {
        this.primaryListener = listener;
    }

    public final void setPrimaryText(String text) {
        // Blank text keeps the button's current label, and before onCreate the null check turns
        // the call into a no-op.
        if ((this.primaryButton != null) && (!StringChecker.isBlank(text)))
            this.primaryButton.setText(text);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence), so a String argument lands here; an empty title
     * hides the view instead of showing an empty line.
     */
    public final void setTitle(String title) {
        if (!StringChecker.isEmpty(title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * After each call exactly one of the single primary button and the two-button row is visible.
     */
    public final void setTwoButtonMode(boolean twoButtons) {
        if (twoButtons) {
            this.twoButtonLayout.setVisibility(View.VISIBLE);
            this.primaryButton.setVisibility(View.GONE);
        } else {
            this.twoButtonLayout.setVisibility(View.GONE);
            this.primaryButton.setVisibility(View.VISIBLE);
        }
    }
}
