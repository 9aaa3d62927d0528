/*
 * Shows a modal dialog with no title bar, offering English and Chinese radio choices plus confirm
 * and cancel buttons. LanguageConfirmListener and LanguageCancelListener handle the button clicks
 * and report to the LanguageDialogListener set by setListener. setLanguage preselects one of the
 * choices. The back key and outside touches cannot close the dialog, so closing it rests with
 * whoever receives the callbacks.
 */
package com.galsaza.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.utils.ViewStyleUtils;

@SuppressLint("DefaultLocale")
public final class LanguageDialog extends Dialog {
	/**
	 * Package-private so that the click listeners can read the radio buttons and the listener.
	 */
	Button confirmButton;
	Button cancelButton;
	RadioGroup languageGroup;
	RadioButton englishButton;
	RadioButton chineseButton;
	TextView titleView;
	LanguageDialogListener listener;

	private Context context;
	private String language = "";

	public LanguageDialog(Context context) {
		super(context);

		this.context = context;

		getWindow().getAttributes().gravity = Gravity.CENTER;
		// requestFeature has to run before setContentView, which the constructor calls last.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		setCanceledOnTouchOutside(false);
		setCancelable(false);

		View view = LayoutInflater.from(this.context).inflate(
				R.layout.dlg_device_language_setting, null);
		ViewStyleUtils.applyStyle((ViewGroup) view);

		titleView = (TextView) view.findViewById(R.id.vtitle);
		cancelButton = (Button) view.findViewById(R.id.lan_cancel);
		confirmButton = (Button) view.findViewById(R.id.lan_confirm);

		languageGroup = (RadioGroup) view.findViewById(R.id.lan_group);
		englishButton = (RadioButton) view.findViewById(R.id.lan_group_en);
		chineseButton = (RadioButton) view.findViewById(R.id.lan_group_ch);

		confirmButton.setOnClickListener(new LanguageConfirmListener(this));
		cancelButton.setOnClickListener(new LanguageCancelListener(this));

		setContentView(view);
	}

	public final void setListener(LanguageDialogListener listener) {
		this.listener = listener;
	}

	public final void setLanguage(String language) {
		this.language = language;

		// Matching ignores case and looks for a substring, so "en_us" or "EN_US_x" selects English
		// while "zh_cn" or any other value selects Chinese. A null argument throws.
		if (this.language.toUpperCase().contains("EN_US")) {
			englishButton.setChecked(true);
			chineseButton.setChecked(false);
		} else {
			englishButton.setChecked(false);
			chineseButton.setChecked(true);
		}
	}
}
