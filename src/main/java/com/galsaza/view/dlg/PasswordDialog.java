/*
 * Shows a modal dialog with no title bar for choosing open or WPA security and typing a password.
 * Confirm and cancel clicks go through PasswordConfirmListener and PasswordCancelListener to the
 * PasswordDialogListener set by setListener. SecurityCheckedListener shows the password box only
 * when WPA is chosen. The back key and outside touches are disabled, so the dialog stays open
 * until a callback's receiver closes it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.utils.ViewStyleUtils;

public final class PasswordDialog extends Dialog {
	/**
	 * Package-private so the listener classes can read the buttons, password box, input and
	 * listener.
	 */
	Button confirmButton;
	Button cancelButton;
	RadioGroup securityGroup;
	RadioButton openButton;
	RadioButton wpaButton;
	LinearLayout passwordBox;
	EditText passwordInput;
	TextView titleView;
	PasswordDialogListener listener;

	private Context context;

	public PasswordDialog(Context context) {
		super(context, R.style.ActionSheetDialogStyle);

		this.context = context;

		getWindow().getAttributes().gravity = Gravity.CENTER;
		// Must come before setContentView, which the constructor calls last.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		setCanceledOnTouchOutside(false);
		setCancelable(false);

		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dlg_device_password_setting, null);
		ViewStyleUtils.applyStyle((ViewGroup) view);

		titleView = (TextView) view.findViewById(R.id.vtitle);
		cancelButton = (Button) view.findViewById(R.id.upnp_cancel);
		confirmButton = (Button) view.findViewById(R.id.upnp_confirm);

		securityGroup = (RadioGroup) view.findViewById(R.id.pwd_group);
		openButton = (RadioButton) view.findViewById(R.id.pwd_group_open);
		wpaButton = (RadioButton) view.findViewById(R.id.pwd_group_wpapsk);
		passwordBox = (LinearLayout) view.findViewById(R.id.pwd_group_pwdbox);
		passwordInput = (EditText) view.findViewById(R.id.pwd_inputer);

		confirmButton.setOnClickListener(new PasswordConfirmListener(this));
		cancelButton.setOnClickListener(new PasswordCancelListener(this));
		securityGroup
				.setOnCheckedChangeListener(new SecurityCheckedListener(this));

		setContentView(view);
	}

	public final void setListener(PasswordDialogListener listener) {
		this.listener = listener;
	}

	public final void setSecurity(String security) {
		// Only "0" selects open; any other value selects WPA, and a null value throws. Checking a
		// button in the group fires SecurityCheckedListener, so the password box follows the
		// choice.
		if (security.equals("0")) {
			openButton.setChecked(true);
			wpaButton.setChecked(false);
		} else {
			openButton.setChecked(false);
			wpaButton.setChecked(true);
		}
	}
}
