package org.teleal.cling.android;

/**
 * Stand-in for the UPnP stack's Android service (the stack is not available here): the type of
 * WAApplication.upnpService; nothing binds one.
 */
public interface AndroidUpnpService {
}
