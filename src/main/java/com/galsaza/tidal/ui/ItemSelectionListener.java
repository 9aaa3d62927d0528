/*
 * Callbacks TidalGroupAdapter uses for grid-layout groups: a tapped cell and a group's more
 * control.
 */
package com.galsaza.tidal.ui;

import com.galsaza.model.tidal.BrowseItem;

public interface ItemSelectionListener
{

    public abstract void onItemClick(int position, String type);

    public abstract void onMoreClick(BrowseItem group);
}
