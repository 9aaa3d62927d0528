package com.galsaza.view.alarm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the picker root so touches do not reach views beneath it.
 */
final class TouchBlockListener implements View.OnTouchListener {
    final AlarmPickerFragment owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // we don't want to pass the event to next handler.
        return true;
    }
    
    TouchBlockListener(AlarmPickerFragment fragment) {
        owner = fragment;
    }
}
