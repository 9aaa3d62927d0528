/*
 * Asks the selected speaker for getContents when the screen is created, and lists the strings of
 * the reply's items array, one row each. A failed request shows a toast and leaves the list empty.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.service.SpeakerClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists what the selected speaker holds, as the speaker names it ("items").
 */
public class DeviceContentActivity extends Activity {
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		SpeakerClient.send(WAApplication.instance.selectedDevice, "getContents", null, new JsonResponseHandler() {
			@Override
			public void onSuccess(String body) {
				List<String> names = new ArrayList<String>();
				try {
					// Each entry is read with getString, so the reply is an object holding an
					// array of names; for example {"items":["a","b"]} gives rows a and b.
					JSONArray items = new JSONObject(body).getJSONArray("items");
					for (int i = 0; i < items.length(); i++) {
						names.add(items.getString(i));
					}
				} catch (JSONException e) {
					// A parse error leads to the same toast as a failed request.
					onFailure(e);
				}
				listView.setAdapter(new ArrayAdapter<String>(DeviceContentActivity.this,
						android.R.layout.simple_list_item_1, names));
			}

			@Override
			public void onFailure(Throwable error) {
				WAApplication.instance.showToast(DeviceContentActivity.this, getString(R.string.douban_login_2));
			}
		});
	}
}
