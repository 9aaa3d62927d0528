package com.galsaza.model;

/**
 * One song or entry of a music list: its name, its description and the source it plays from
 * (such as "USBDiskQueue").
 */
public class MusicItem {
	/**
	 * Fields start null; source names the speaker queue to play from.
	 */
	public String name;
	public String description;
	public String source;
}
