package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.BrowseItem;
import com.galsaza.model.tidal.TrackItem;

import java.util.List;

/**
 * Callbacks for list (track) groups: taps, track load results and the more link.
 */
public interface GroupSelectionListener
{

    public abstract void onGroupItemClick(int i, String s);

    public abstract void onTracksLoaded(int i, List<TrackItem> list);

    public abstract void onGroupMoreClick(BrowseItem browseitem);
}
