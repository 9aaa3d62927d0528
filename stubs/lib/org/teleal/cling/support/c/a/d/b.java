package org.teleal.cling.support.c.a.d;

/**
 * Stand-in for the UPnP stack's queue description: a queue's name, type and context.
 */
public class b {
	public final String name;
	public final String type;
	public final String context;

	public b(String name, String type, String context) {
		this.name = name;
		this.type = type;
		this.context = context;
	}
}
