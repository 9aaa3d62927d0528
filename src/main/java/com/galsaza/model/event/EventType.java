package com.galsaza.model.event;

/**
 * The kinds of ModelEvent.
 */
public enum EventType {
	/**
	 * CONTEXT_CHANGED carries the edited alarm's data; ALARM_CHANGED carries null.
	 */
	TYPE_ALARM_CHANGED, TYPE_ALARM_CONTEXT_CHANGED
}
