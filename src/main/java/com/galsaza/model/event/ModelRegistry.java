package com.galsaza.model.event;

import java.util.Observable;

/**
 * Tells observers of alarm changes; the alarm pages watch it.
 */
public class ModelRegistry extends Observable {
	private static final ModelRegistry instance = new ModelRegistry();

	public static ModelRegistry getInstance() {
		return instance;
	}

	public void notifyAlarmChanged() {
		post(new ModelEvent(EventType.TYPE_ALARM_CHANGED, null));
	}

	/** The alarm being edited changed (its repeat or its playlist). */
	public void notifyContextChanged(Object data) {
		post(new ModelEvent(EventType.TYPE_ALARM_CONTEXT_CHANGED, data));
	}

	/**
	 * Removes every observer, open alarm pages included.
	 */
	public void clear() {
		deleteObservers();
	}

	/**
	 * setChanged must come first, or Observable notifies nobody; observers run on the calling
	 * thread.
	 */
	private void post(ModelEvent event) {
		setChanged();
		notifyObservers(event);
	}
}
