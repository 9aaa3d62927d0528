package com.galsaza.model.events;

/**
 * What DeviceManager tells its observers.
 */
public class DeviceEvent {
	/**
	 * Carries only the kind; notifyDataChanged sends no DeviceEvent at all.
	 */
	private final EventType type;

	public DeviceEvent(EventType type) {
		this.type = type;
	}

	public EventType getType() {
		return type;
	}
}
