package com.galsaza.model.events;

import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;
import com.galsaza.service.ServiceListener;
import com.galsaza.service.SpeakerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Tells the pages when the speakers, the media servers found or the local music lists change,
 * and keeps the recently played list.
 */
public class DeviceManager extends Observable {
	private static final DeviceManager instance = new DeviceManager();
	private final List<MusicItem> recentList = new ArrayList<MusicItem>();

	public static DeviceManager getInstance() {
		return instance;
	}

	public List<MusicItem> getRecentList() {
		// The live list, not a copy.
		return recentList;
	}

	/**
	 * The selected speaker's service; with none selected, one without a speaker that does
	 * nothing.
	 */
	public SpeakerService getCurrentDevice() {
		ServiceListener service = WAApplication.instance.getCurrentService();
		return service instanceof SpeakerService ? (SpeakerService) service : new SpeakerService(null);
	}

	public void notifyRecentChanged() {
		post(EventType.TYPE_LOC_MUSIC_BARS);
	}

	public void notifySongsChanged() {
		// Same type as notifyRecentChanged, so observers cannot tell the two apart.
		post(EventType.TYPE_LOC_MUSIC_BARS);
	}

	/** The speakers or what they report changed. */
	public void notifyDataChanged() {
		// Observers get null as the argument here, not a DeviceEvent.
		setChanged();
		notifyObservers();
	}

	/**
	 * setChanged must come first, or nothing is sent; observers run on the caller's thread.
	 */
	public void post(EventType type) {
		setChanged();
		notifyObservers(new DeviceEvent(type));
	}
}
