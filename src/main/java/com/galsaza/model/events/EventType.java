package com.galsaza.model.events;

/**
 * The kinds of DeviceEvent: the media servers found changed; the local music lists changed.
 */
public enum EventType {
	/**
	 * TYPE_LOC_MUSIC_BARS covers both recent-list and song changes.
	 */
	TYPE_MDS_CHANGED, TYPE_LOC_MUSIC_BARS
}
