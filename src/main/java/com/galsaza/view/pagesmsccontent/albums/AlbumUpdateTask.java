/*
 * Applies a loaded album list on the UI thread. A null or empty list shows the empty view, and
 * then in every case the buttons are re-enabled and the list is passed to showItems.
 */
package com.galsaza.view.pagesmsccontent.albums;

import java.util.List;

final class AlbumUpdateTask
    implements Runnable
{

    final AlbumLoadCallback callback;
    final List items;

    AlbumUpdateTask(AlbumLoadCallback albumloadcallback, List list)
    {
        callback = albumloadcallback;
        items = list;
    }

    @Override
    public final void run()
    {
        if(items == null || items.size() <= 0)
            AlbumListFragment.showEmptyOnNoItems(callback.fragment, callback.fragment.emptyView);
        callback.fragment.leftButton.setEnabled(true);
        callback.fragment.rightButton.setEnabled(true);
        callback.fragment.showItems(items);
    }
}
