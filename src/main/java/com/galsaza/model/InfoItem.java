package com.galsaza.model;

/**
 * One row of the About Device list: a label and its value. Key -1 is a section header; a row with
 * an actionType other than 0 can be acted on.
 */
public class InfoItem {
	public int key;
	public String label;
	public String value;
	/** The value as the speaker reported it (e.g. password status "0"). */
	public String rawValue;
	/**
	 * The booleans start false: a new item is neither clickable nor visible.
	 */
	public int actionType;
	public boolean clickable;
	public boolean visible;
}
