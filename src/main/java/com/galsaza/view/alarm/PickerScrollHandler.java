/*
 * Animates a picker back to rest. Each message moves mMoveLen 45 toward zero and redraws. Once it
 * is below 45 it snaps to zero, cancels the timer task and reports the selection. E.g. 100 becomes
 * 55, then 10, then 0 with a select.
 */
package com.galsaza.view.alarm;

import android.os.Handler;
import android.os.Message;

final class PickerScrollHandler extends Handler {
    final PickerScrollView scrollView;

    @Override
    public final void handleMessage(Message message) {
        if (Math.abs(scrollView.mMoveLen) < 45F) {
            scrollView.mMoveLen = 0.0F;
            if (scrollView.mTask != null) {
                scrollView.mTask.cancel();
                scrollView.mTask = null;
                scrollView.performSelect();
            }
        } else {
        	float f = scrollView.mMoveLen;
        	scrollView.mMoveLen -= f / Math.abs(f) * 45F;
        }
        scrollView.invalidate();
    }
    
    PickerScrollHandler(PickerScrollView pickerView) {
        scrollView = pickerView;
    }
}
