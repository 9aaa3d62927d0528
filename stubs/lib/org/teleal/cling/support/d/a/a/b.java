package org.teleal.cling.support.d.a.a;

/** Stand-in for the UPnP stack's alarm state. */
public enum b {
	Enable, Disable
}
