/*
 * Lists the phone's playlist names from PlaylistSource. A tap gathers that playlist's song paths
 * in order, wraps them with the name in a PlaylistEntry, and stores it on the host
 * AlarmSettingMainActivity, where getPlaylist returns it. It then pops the back stack and notifies
 * ModelRegistry of the new entry.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.PlaylistSource;
import com.galsaza.model.SongInfo;
import com.galsaza.model.event.ModelRegistry;
import com.galsaza.model.playlist.PlaylistEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the phone's playlists an alarm can play. A tap gives the activity that playlist (with its
 * songs' paths as the queue's items), tells observers and closes.
 */
public final class MusicChooserFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final PlaylistSource source = new PlaylistSource();
	private List<String> names;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_alarm_music, container, false);
		// The same list backs the adapter and onItemClick, so a tapped position indexes it
		// directly.
		names = source.getList();
		ListView list = (ListView) root.findViewById(R.id.alarm_music_list);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = names.get(position);
		List<String> paths = new ArrayList<String>();
		// Songs are looked up again by name at tap time, so the paths reflect the source when the
		// item is tapped.
		for (SongInfo song : source.getSongs(name))
			paths.add(song.path);
		PlaylistEntry entry = new PlaylistEntry(name, org.teleal.cling.support.c.a.e.a_2.d, name, paths);
		// The cast needs the host to be AlarmSettingMainActivity; any other host throws here.
		AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
		activity.playlist = entry;
		// The entry is stored before the pop, so the page shown next already sees it through
		// getPlaylist.
		activity.getSupportFragmentManager().popBackStack();
		ModelRegistry.getInstance().notifyContextChanged(entry);
	}
}
