/*
 * Forwards a tap on a cell of a group's grid to the owning TidalGroupAdapter's item listener, with
 * the cell position and the type of the captured group.
 */
package com.galsaza.tidal.ui;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.tidal.BrowseItem;

final class GridItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    GridItemClickListener(TidalGroupAdapter tidalgroupadapter, BrowseItem browseitem)
    {
        outer = tidalgroupadapter;
        item = browseitem;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Read at tap time; with no listener set the tap is ignored.
        if(outer.itemListener != null)
            outer.itemListener.onItemClick(i, item.type);
    }

    final TidalGroupAdapter outer;
    final BrowseItem item;
}
