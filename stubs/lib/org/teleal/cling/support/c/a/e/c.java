package org.teleal.cling.support.c.a.e;

import java.util.Properties;

/**
 * Stand-in for the UPnP stack's configuration holder: `a` is the configuration the app sets at
 * start (ApplicationInitializer.createConfig).
 */
public class c {
	public static Properties a;
}
