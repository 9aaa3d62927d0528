/*
 * Sends a click on a list group's more control to the owning adapter's group listener as
 * onGroupMoreClick, passing the BrowseItem captured when the row was bound.
 */
package com.galsaza.tidal.ui;

import android.view.View;

import com.galsaza.model.tidal.BrowseItem;

final class ListMoreClickListener
    implements android.view.View.OnClickListener
{

    ListMoreClickListener(TidalGroupAdapter tidalgroupadapter, int i, BrowseItem browseitem)
    {
        outer = tidalgroupadapter;
        position = i;
        item = browseitem;
    }

    public final void onClick(View view)
    {
        if(outer.groupListener != null)
            outer.groupListener.onGroupMoreClick(item);
    }

    final TidalGroupAdapter outer;
    final int position;
    final BrowseItem item;
}
