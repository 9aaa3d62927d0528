/*
 * Lists the server names UpnpDeviceManager holds when the view is created, using the platform's
 * one-line list row. The adapter is built once, so servers found later appear only after the view
 * is made again.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.view.pagesmsccontent.BaseMusicFragment;

/**
 * The names of the UPnP media servers the search found.
 */
public final class UpnpServersFragment extends BaseMusicFragment {
	/**
	 * Read in onCreateView for the page header.
	 */
	String title;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflatePage(inflater, R.layout.frag_menu_mymusic_bar, title);
		((ListView) view.findViewById(R.id.vlist)).setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, UpnpDeviceManager.getInstance().getServerNames()));
		return view;
	}
}
