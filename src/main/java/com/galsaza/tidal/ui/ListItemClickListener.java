/*
 * Forwards a tap on a row of a track group's inner list to the owning adapter's group listener,
 * with the row position and the captured group's type.
 */
package com.galsaza.tidal.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.tidal.BrowseItem;

final class ListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ListItemClickListener(TidalGroupAdapter tidalgroupadapter, BrowseItem browseitem)
    {
        outer = tidalgroupadapter;
        item = browseitem;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Looked up on each tap, so a listener set after binding still applies.
        if(outer.groupListener != null)
            outer.groupListener.onGroupItemClick(i, item.type);
    }

    final TidalGroupAdapter outer;
    final BrowseItem item;
}
