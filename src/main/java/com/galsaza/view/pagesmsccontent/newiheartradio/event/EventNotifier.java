/*
 * Single process-wide Observable for ChangeEvent values. postChange sets the changed flag first,
 * because notifyObservers skips the observers unless the flag is set, and then hands the event to
 * each registered observer.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.event;

import java.util.Observable;

import com.galsaza.model.account.event.ChangeEvent;

public final class EventNotifier extends Observable {
    private EventNotifier() {
    }

    EventNotifier(byte ignored) {
        this();
    }

    public static EventNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void postChange(ChangeEvent event) {
        setChanged();
        notifyObservers(event);
    }
}
