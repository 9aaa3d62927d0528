package org.teleal.cling.support.d.a.a;

/** Stand-in for the UPnP stack's alarm triggers. */
public enum d {
	Once, EveryDay
}
