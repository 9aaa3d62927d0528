package org.teleal.cling.support.d.a.a;

/** Stand-in for the UPnP stack's alarm sources. */
public enum c {
	PlayQueue
}
