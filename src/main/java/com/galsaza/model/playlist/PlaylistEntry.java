package com.galsaza.model.playlist;

/**
 * Music an alarm can play: its name, its type (a_2.d for a phone playlist, "MyFavouriteQueue"),
 * its context and its items (a List for a playlist, one MusicItem for a favourite).
 */
public final class PlaylistEntry {
	private final String name;
	private final String type;
	private final String context;
	/**
	 * Typed Object, so check for a List or a MusicItem before casting.
	 */
	private final Object items;

	public PlaylistEntry(String name, String type, String context, Object items) {
		this.name = name;
		this.type = type;
		this.context = context;
		this.items = items;
	}

	public final String getName() {
		return name;
	}

	public final String getType() {
		return type;
	}

	public final String getContext() {
		return context;
	}

	/**
	 * Returns the stored object itself; callers cast it by its type.
	 */
	public final Object getItems() {
		return items;
	}
}
