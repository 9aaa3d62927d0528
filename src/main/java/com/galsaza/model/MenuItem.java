package com.galsaza.model;

import java.util.List;

/**
 * One My Music menu entry: its kind, title, icon and count (-1 while unknown); musicItems holds a
 * USB/TF listing.
 */
public class MenuItem {
	public MenuType type;
	public String title;
	public int iconRes;
	public int count = -1;
	/**
	 * Starts false, so a new entry shows dimmed; musicItems starts null.
	 */
	public boolean enabled = false;
	public List musicItems;

	public MenuItem(MenuType type, String title, int iconRes, String iconName) {
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
	}
}
