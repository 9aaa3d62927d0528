/*
 * Serves as the fragment's timeoutTask and only hides the progress dialog; the pending alarm
 * request itself is untouched.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable implements Runnable {
    final AlarmPickerFragment owner;

    @Override
    public final void run() {
        WAApplication.instance.showProgress(owner.getActivity(), false, null);
    }
    
    HideLoadingRunnable(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
