package org.teleal.cling.support.d.a.a;

/**
 * Stand-in for the UPnP stack's alarm: keeps what is set; c() is the time, e() the name, f() the
 * volume as text (null until one is set).
 */
public class a_2 {
	public String queueId;
	public c source;
	public String volume;
	public b state;
	public d trigger;
	public String time;
	public String days;
	public String name;

	public void a(String queueId) {
		this.queueId = queueId;
	}

	public void a(c source) {
		this.source = source;
	}

	public void a(int volume) {
		this.volume = String.valueOf(volume);
	}

	public void a(b state) {
		this.state = state;
	}

	public void a(d trigger) {
		this.trigger = trigger;
	}

	public void b(String time) {
		this.time = time;
	}

	public void c(String days) {
		this.days = days;
	}

	public void d(String name) {
		this.name = name;
	}

	public String c() {
		return time;
	}

	public String e() {
		return name;
	}

	public String f() {
		return volume;
	}
}
