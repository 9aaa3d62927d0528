package org.teleal.cling.model;

/**
 * Stand-in for the UPnP stack's time formatting: a track duration in seconds as m:ss (h:mm:ss
 * from an hour on); text that is not a number is returned as it is.
 */
public class c_2 {
	public static String a(String seconds) {
		int total;
		try {
			total = (int) Double.parseDouble(seconds);
		} catch (Exception e) {
			return seconds;
		}
		int h = total / 3600;
		int m = total / 60 % 60;
		int s = total % 60;
		return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
	}
}
