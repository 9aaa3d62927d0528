/*
 * A plain holder of a speaker's reported status. Fields that are never set stay null, and
 * languageMask stays 0.
 */
package com.galsaza.model;

/**
 * The status fields a speaker reports about itself.
 */
public class DeviceStatus {
	public String name;
	public String ssid;
	public String id;
	public String lanIp;
	public String routerIp;
	public String firmware;
	public String buildDate;
	public String buildNumber;
	public String mac;
	public String wifiStrength;
	public String language;
	public String passwordStatus;
	public String deviceMode;
	public int languageMask;
}
