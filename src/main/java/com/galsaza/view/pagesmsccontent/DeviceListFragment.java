/*
 * Mirrors the registry's speakers into a list of names. The devices list and the adapter rows
 * share indices, so a tapped position picks the speaker at that index and hands it to the hosting
 * MusicContentPagersActivity.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;

import com.galsaza.model.DeviceInfo;
import com.galsaza.service.DeviceRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the speakers found; a tap selects one.
 */
public class DeviceListFragment extends ListFragment {
	final List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	ArrayAdapter<String> adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_device_name);
		setListAdapter(adapter);
		refresh();
	}

	/** Shows the speakers the registry holds now. */
	void refresh() {
		// refresh can be called before onActivityCreated builds the adapter; in that case there is
		// nothing to fill yet.
		if (adapter == null)
			return;
		// Both lists are rebuilt from scratch in the same order, which keeps their indices
		// matched.
		devices.clear();
		devices.addAll(DeviceRegistry.getInstance().getDevices());
		adapter.clear();
		for (DeviceInfo device : devices)
			adapter.add(device.name);
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		((MusicContentPagersActivity) getActivity()).selectDevice(devices.get(position));
	}
}
