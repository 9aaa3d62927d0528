package com.galsaza.service;

import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;
import com.galsaza.service.callback.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.c.a.a.a.c;
import org.teleal.cling.support.d.a.a.a_2;

/**
 * The ServiceListener of one speaker: each call is a command sent with SpeakerClient; answers
 * come on the main looper, but for the USB listing.
 */
public class SpeakerService implements ServiceListener {
	/**
	 * play and refresh return early when this is null; the ServiceListener calls use it without a
	 * check.
	 */
	final DeviceInfo device;

	public SpeakerService(DeviceInfo device) {
		this.device = device;
	}

	@Override
	public void setAlarm(a_2 alarm, ServiceCallback callback) {
		// Every field is sent as text, and the int fields go through String.valueOf, e.g. a state
		// of 1 is sent as "1".
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", alarm.e());
		params.put("time", alarm.c());
		params.put("days", alarm.days);
		params.put("volume", alarm.f());
		params.put("queue", alarm.queueId);
		params.put("source", String.valueOf(alarm.source));
		params.put("state", String.valueOf(alarm.state));
		params.put("trigger", String.valueOf(alarm.trigger));
		SpeakerClient.send(device, "setAlarm", params, new AnswerHandler(callback));
	}

	@Override
	public void createQueue(String queueContext, ServiceCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("context", queueContext);
		SpeakerClient.send(device, "createQueue", params, new AnswerHandler(callback));
	}

	/** Lists the songs on the speaker's USB disk or card; the answer comes off the UI thread. */
	@Override
	public void browseUsbQueue(final QueryCallback callback) {
		new Thread() {
			@Override
			public void run() {
				c result = new c();
				try {
					// No answer (null) fails here too and reaches onError.
					JSONArray items = SpeakerClient.query(device.lanIp, "getUsbList", null).getJSONArray("items");
					result.a = new ArrayList<MusicItem>();
					// A missing name or description becomes "" through optString, so one
					// incomplete entry does not fail the whole list.
					for (int i = 0; i < items.length(); i++) {
						MusicItem item = new MusicItem();
						item.name = items.getJSONObject(i).optString("name");
						item.description = items.getJSONObject(i).optString("description");
						result.a.add(item);
					}
				} catch (Exception e) {
					callback.onError(e);
					// Returning here means onSuccess never follows onError for the same call.
					return;
				}
				// This runs on the worker thread, so the callback must post to the UI thread
				// before touching views.
				callback.onSuccess(result);
			}
		}.start();
	}

	/**
	 * Plays an item from its source; once the speaker takes it, it heads the recently played list.
	 * With no speaker it does nothing.
	 */
	public void play(final MusicItem item) {
		if (device == null)
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", item.name);
		params.put("description", item.description);
		params.put("source", item.source);
		SpeakerClient.send(device, "play", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				// The item is added only once the speaker accepts the command. It goes in at index
				// 0, so the newest item comes first.
				DeviceManager.getInstance().getRecentList().add(0, item);
				DeviceManager.getInstance().notifyRecentChanged();
			}
		});
	}

	/** Reads the speaker's status again and tells the pages. */
	public void refresh() {
		if (device == null)
			return;
		SpeakerClient.send(device, "getStatus", null, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				try {
					// If the status body cannot be read, the device is left as it was and no page
					// is told.
					ServiceController.apply(device, device.lanIp, new JSONObject(body));
				} catch (Exception e) {
					return;
				}
				DeviceManager.getInstance().notifyDataChanged();
			}
		});
	}

	/** Hands a JSON answer on as its fields. */
	static final class AnswerHandler extends JsonResponseHandler {
		final ServiceCallback callback;

		AnswerHandler(ServiceCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess(String body) {
			// Every top-level value becomes text through optString, e.g. {"ok":1} gives ok="1".
			Map<String, String> map = new HashMap<String, String>();
			try {
				JSONObject json = new JSONObject(body);
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, json.optString(key));
				}
			} catch (Exception e) {
				// A body that is not a JSON object reaches onFailure, just like a network error,
				// and onSuccess is skipped.
				callback.onFailure(e);
				return;
			}
			callback.onSuccess(map);
		}

		@Override
		public void onFailure(Throwable error) {
			callback.onFailure(error);
		}
	}
}
