package org.teleal.cling.support.c.a.a.a;

import java.util.List;

/**
 * Stand-in for the UPnP stack's browse result: `a` holds the items found.
 */
public class c {
	public List a;
}
