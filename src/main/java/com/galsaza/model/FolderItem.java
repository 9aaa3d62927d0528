package com.galsaza.model;

/**
 * A user folder and how many songs it holds.
 */
public class FolderItem {
	public String name;
	/**
	 * Set by whoever builds the item; nothing here keeps it in step.
	 */
	public int count;

	public FolderItem(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
