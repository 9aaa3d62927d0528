package com.galsaza.view.alarm.util;

/**
 * Time helper the alarm screen creates before working out the alarm's date; it has no members
 * the screen uses.
 */
public final class TimeHelper {
}
