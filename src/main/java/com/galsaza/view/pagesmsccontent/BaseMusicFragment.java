package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.MusicItem;
import com.galsaza.model.events.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Base of the My Music pages: observes DeviceManager while it exists, builds the shared page
 * (title, a back button that closes the page, list, empty view), and carries the permission calls
 * r7's Fragment lacks.
 */
public abstract class BaseMusicFragment extends Fragment implements Observer, View.OnClickListener {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Added in onCreate and removed in onDestroy, so updates arrive for the fragment's whole
		// life, with or without views.
		DeviceManager.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DeviceManager.getInstance().deleteObserver(this);
	}

	public void initViews() {
	}

	public void bindListeners() {
	}

	public void refreshBackground() {
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	/** The page's back button: the page leaves the back stack. */
	@Override
	public void onClick(View view) {
		// Subclasses that override onClick pass other views here, so the back button keeps
		// working.
		getActivity().getSupportFragmentManager().popBackStack();
	}

	protected final View inflatePage(LayoutInflater inflater, int layout, String title) {
		// Inflated without a parent; the caller returns it as the fragment's view.
		View view = inflater.inflate(layout, null);
		((TextView) view.findViewById(R.id.vtitle)).setText(title);
		view.findViewById(R.id.vback).setOnClickListener(this);
		return view;
	}

	/** Rows of the items' names. */
	public static ArrayAdapter<String> namesAdapter(Context context, List<MusicItem> items) {
		List<String> names = new ArrayList<String>();
		// Rows keep the items' order, so a row's position is the item's index.
		for (MusicItem item : items)
			names.add(item.name);
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
	}

	public final void requestPermissions(String[] permissions, int requestCode) {
		// Goes to the activity, so the result is delivered to the activity's
		// onRequestPermissionsResult.
		getActivity().requestPermissions(permissions, requestCode);
	}

	/**
	 * Empty by default; results reach here only if something calls it.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
