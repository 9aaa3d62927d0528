/*
 * Runs on the Timer's thread and only sends an empty message, so PickerScrollHandler moves the
 * picker on the handler's thread.
 */
package com.galsaza.view.alarm;

import android.os.Handler;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
    final PickerScrollView view;
    Handler handler;

    public ScrollTimerTask(PickerScrollView pickerView,Handler pickerScrollHandler){
        view = pickerView;
        handler = pickerScrollHandler;
    }

    @Override
    public final void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
