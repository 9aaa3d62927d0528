package com.galsaza.model.event;

/**
 * What ModelRegistry tells its observers: the kind of change and its data.
 */
public class ModelEvent {
	/**
	 * Immutable; data may be null, as it is for TYPE_ALARM_CHANGED.
	 */
	private final EventType type;
	private final Object data;

	public ModelEvent(EventType type, Object data) {
		this.type = type;
		this.data = data;
	}

	public EventType getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
