package com.galsaza.model;

/**
 * One row of the speaker settings menu; type tells which screen the row opens.
 */
public class SettingItem {
	public String name;
	public boolean enabled;
	public boolean visible;
	/**
	 * Type 7 is the sleep timer row, which SettingsPanel gives its own view type.
	 */
	public int type;
	public int iconRes;
}
