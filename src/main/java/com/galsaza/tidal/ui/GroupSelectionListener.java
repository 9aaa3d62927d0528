/*
 * Callbacks TidalGroupAdapter uses for list-layout groups: a tapped track row, a group's more
 * control, and tracks reported by a group's inner list adapter.
 */
package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.BrowseItem;
import com.galsaza.model.tidal.TrackItem;

import java.util.List;

public interface GroupSelectionListener
{

    public abstract void onGroupItemClick(int position, String type);

    public abstract void onTracksLoaded(int index, List<TrackItem> tracks);

    public abstract void onGroupMoreClick(BrowseItem group);
}
