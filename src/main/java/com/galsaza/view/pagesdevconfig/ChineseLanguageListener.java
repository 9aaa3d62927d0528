package com.galsaza.view.pagesdevconfig;

/** The action sheet row for Chinese ("zh_cn"). */
final class ChineseLanguageListener extends LanguageListener {

	ChineseLanguageListener(AboutDeviceActivity activity, String language) {
		// The language argument is ignored. This row always passes "zh_cn".
		super(activity, "zh_cn");
	}
}
