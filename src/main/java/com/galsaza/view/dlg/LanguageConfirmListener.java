/*
 * On confirm, passes the listener "en_us" when English is checked or "zh_cn" when Chinese is
 * checked. If neither is checked, no callback is made.
 */
package com.galsaza.view.dlg;

import android.view.View;

final class LanguageConfirmListener implements View.OnClickListener {
	final LanguageDialog owner;

	LanguageConfirmListener(LanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			if (owner.englishButton.isChecked()) {
				owner.listener.onLanguageSelected(owner,
						"en_us");
			} else if (owner.chineseButton.isChecked()) {
				owner.listener.onLanguageSelected(owner,
						"zh_cn");
			}
		}
	}
}
