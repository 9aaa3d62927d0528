/*
 * Relays a tracks-loaded report from a list group's inner adapter to the owning
 * TidalGroupAdapter's group listener, passing the index and track list unchanged; nothing happens
 * while no listener is set.
 */
package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.TrackItem;

import java.util.List;

final class TracksLoadListener
    implements TracksLoadCallback
{

    TracksLoadListener(TidalGroupAdapter tidalgroupadapter)
    {
        outer = tidalgroupadapter;
    }

    @Override
    public final void onTracksLoaded(int i, List<TrackItem> list)
    {
        if(outer.groupListener != null)
            outer.groupListener.onTracksLoaded(i, list);
    }

    final TidalGroupAdapter outer;
}
