package com.galsaza.view.alarm.repeat;

/**
 * The time the pickers show: hour (1-12) and minute as text, and AM or PM.
 */
public final class AlarmTime {
	private String hour;
	private String minute;
	/**
	 * A new time starts as AM. Hour and minute stay null until they are set.
	 */
	private boolean am = true;

	public final String getHour() {
		return hour;
	}

	public final void setHour(String hour) {
		this.hour = hour;
	}

	public final String getMinute() {
		return minute;
	}

	public final void setMinute(String minute) {
		this.minute = minute;
	}

	public final boolean isAm() {
		return am;
	}

	public final void setAm(boolean am) {
		this.am = am;
	}
}
