package com.galsaza.view.dlg;

/**
 * The two buttons of a LinkOkDialog; the listener dismisses the dialog itself.
 */
public interface LinkOkDialogListener {
	void onCancel(LinkOkDialog dialog);

	/**
	 * Called only when a listener is set on the dialog.
	 */
	void onConfirm(LinkOkDialog dialog);
}
