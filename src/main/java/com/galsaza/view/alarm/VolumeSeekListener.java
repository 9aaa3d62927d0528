/*
 * Updates the percent label only when a drag ends, so the new value appears after the finger
 * lifts; sendAlarm reads the seek bar progress itself, not this label.
 */
package com.galsaza.view.alarm;

import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final AlarmPickerFragment owner;
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		owner.volumeText.setText((seekBar.getProgress())+"%");
	}

	VolumeSeekListener(AlarmPickerFragment fragment) {
        owner = fragment;
    }

}
