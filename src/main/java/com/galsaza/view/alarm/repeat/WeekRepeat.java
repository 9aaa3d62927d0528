package com.galsaza.view.alarm.repeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven on/off flags, one per day at indexes 0-6, each stored as the string "1" or "0"; "empty" is
 * kept in step by parseDays.
 */
public final class WeekRepeat {

	/**
	 * true: empty; false: There are days occupied (1)
	 */
	private boolean empty = true;

	/**
	 * Format：0：0：0：0：0：0：0 1: occupy，0: not occupy<br>
	 * one entry per day, index from 0-6
	 */
	private List<String> days = new ArrayList<String>();

	private final String OFF_VALUE = "0";
	private final String ON_VALUE = "1";

	private final int DAY_COUNT = 7;

	/**
	 * Mark an index： 1
	 */
	public final void markDay(Integer index) {
		// Replaces an existing entry; an index outside 0-6 throws. Does not update the empty flag.
		days.set(index, ON_VALUE);
	}
	/**
	 * Clear an index： 0
	 */
	public final void clearDay(Integer index) {
		days.set(index, OFF_VALUE);
	}
	/**
	 * Whether an index is marked： 1
	 */
	public final boolean isDaySet(Integer index) {
		// Any value other than exactly "1" (null, "0", anything else) counts as not set.
		String mark = days.get(index);
		if (mark != null && mark.equals(ON_VALUE))
			return true;
		return false;
	}
	/**
	 * Parse a colon-separated day string
	 */
	public final void parseDays(String days) {
		// Takes exactly the first seven colon-separated parts; fewer than seven throws, extra
		// parts are ignored. Example: "1:0:0:0:0:0:1" marks days 0 and 6.
		this.days = new ArrayList<String>();
		String[] single = days.split(":");
		for (int i = 0; i < DAY_COUNT; ++i) {
			this.days.add(i, single[i]);
		}
		// Empty is recomputed from the parsed marks, overriding whatever the constructor or
		// setEmpty stored.
		if (hasAnyDay()) {
			empty = false;
		} else {
			empty = true;
		}
	}

	public WeekRepeat() {
		empty = false;
		// Starts with all seven days off, so parseDays sets empty back to true.
		parseDays("0:0:0:0:0:0:0");
	}

	public final void setEmpty(boolean empty) {
		this.empty = empty;
	}

	public final boolean getEmpty() {
		return empty;
	}
	/**
	 * Join the days with ':'
	 */
	public final String formatDays() {
		// Gives the inverse of parseDays; "1:0:0:0:0:0:1" round-trips unchanged.
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < days.size(); ++i) {
			buff.append(days.get(i) + ":");
		}
		// Drops the trailing ':' added after the last day; with no days this would throw.
		buff.deleteCharAt(buff.length() - 1);
		return buff.toString();
	}

	public final boolean hasAnyDay() {
		boolean found = false;
		for (int i = 0; i < days.size(); ++i) {
			if (isDaySet(i)) {
				found = true;
				break;
			}
		}
		return found;
	}
}
