package com.galsaza.model;

/**
 * A speaker found on the network: what its status answer says and what the app keeps about it.
 * It is reached over HTTP at lanIp (host, or host:port).
 */
public class DeviceInfo {

	/**
	 * Strings start empty, not null, so calls like deviceId.equals cannot throw. mode starts as
	 * master, so a status without mode counts as active.
	 */
	public String deviceId = "";
	public String id = "";
	public String name = "";
	public String ssid = "";
	public String lanIp = "";
	public String routerIp = "";
	public String firmware = "";
	/** "master" or "slave". */
	public String mode = "master";
	public String masterId = "";
	public boolean needsRefresh = false;
	/**
	 * Both flags go back to false on each status that lacks a "1" for them.
	 */
	public boolean hasUsb = false;
	public boolean hasTf = false;
	public String usbModel = "";
	public String tfModel = "";
	public Connection connection = new Connection();
	public DeviceStatus status = new DeviceStatus();
	public SongSource songSource = new SongSource();
	public PlaybackStatus playbackStatus = new PlaybackStatus();
	public Player player = new Player();

	/** How the speaker is joined to the network; type 1 is the phone on the speaker's own AP. */
	public static class Connection {
		public int type = 0;

		public int getType() {
			return type;
		}
	}

	/** The source the speaker plays from ("USB", "TF", ...). */
	public static class SongSource {
		public String name = "";

		public String getName() {
			return name;
		}
	}

	public static class Player {
		public int volume = 0;

		public int getVolume() {
			return volume;
		}
	}
}
