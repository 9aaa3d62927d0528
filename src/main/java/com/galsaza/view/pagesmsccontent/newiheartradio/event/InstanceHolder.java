/*
 * Holds the EventNotifier instance, created when getInstance first touches this class.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.event;

final class InstanceHolder {
    public static EventNotifier INSTANCE = new EventNotifier((byte) 0);
}
