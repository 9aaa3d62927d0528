package org.teleal.cling.support.c.a;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.model.MusicItem;
import org.teleal.cling.support.c.a.d.b;

/**
 * Stand-in for the UPnP stack's queue builder: the queue-context text sent to the speaker to
 * create a queue, here a JSON object of the queue's description and its items.
 */
public class l {

	/** A queue of a phone playlist; its items are MusicItems or plain texts. */
	public static String a(b order, List items) {
		return build(order, items);
	}

	/** A queue of other music items. */
	public static String b(b order, List<MusicItem> items) {
		return build(order, items);
	}

	private static String build(b order, List<?> items) {
		try {
			JSONArray list = new JSONArray();
			for (Object item : items) {
				if (item instanceof MusicItem) {
					MusicItem music = (MusicItem) item;
					list.put(new JSONObject().put("name", music.name)
							.put("description", music.description).put("source", music.source));
				} else {
					list.put(String.valueOf(item));
				}
			}
			return new JSONObject().put("name", order.name).put("type", order.type)
					.put("context", order.context).put("items", list).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
