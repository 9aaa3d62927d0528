package org.teleal.cling.support.c.a.e;

import android.os.Build;

/**
 * Stand-in for the UPnP stack's names: `a` is this phone's name, `d` the type of a playlist kept
 * on the phone (the alarm's queue is built from its items).
 */
public class a_2 {
	public static String a = Build.MODEL;
	public static final String d = "PhoneBackupQueue";
}
