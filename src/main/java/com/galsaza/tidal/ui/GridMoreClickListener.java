/*
 * Sends a click on a grid group's more control to the owning adapter's item listener as
 * onMoreClick, passing the BrowseItem captured when the row was bound.
 */
package com.galsaza.tidal.ui;

import android.view.View;

import com.galsaza.model.tidal.BrowseItem;

final class GridMoreClickListener
    implements android.view.View.OnClickListener
{

    GridMoreClickListener(TidalGroupAdapter tidalgroupadapter, int i, BrowseItem browseitem)
    {
        outer = tidalgroupadapter;
        position = i;
        item = browseitem;
    }

    public final void onClick(View view)
    {
        if(outer.itemListener != null)
            outer.itemListener.onMoreClick(item);
    }

    final TidalGroupAdapter outer;
    final int position;
    final BrowseItem item;
}
