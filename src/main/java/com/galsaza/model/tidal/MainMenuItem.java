package com.galsaza.model.tidal;

/**
 * A row of the Tidal main menu; the account row shows a logout link and an icon from iconUrl.
 */
public class MainMenuItem {
	public String title = "";
	public int iconRes;
	/**
	 * Null until set; only the account row fills it.
	 */
	public String iconUrl;
	public boolean showLogout;
}
