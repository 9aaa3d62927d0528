/*
 * Applies a loaded singer list on the UI thread. A null or empty list shows the empty view, and
 * then in every case the buttons are re-enabled and the list is passed to showItems.
 */
package com.galsaza.view.pagesmsccontent.singers;

import java.util.List;

final class SingerUpdateTask
    implements Runnable
{

    final SingerLoadCallback callback;
    final List items;

    SingerUpdateTask(SingerLoadCallback singerloadcallback, List list)
    {
        callback = singerloadcallback;
        items = list;
    }

    @Override
    public final void run()
    {
        if(items == null || items.size() <= 0)
            SingerListFragment.showEmptyOnNoItems(callback.fragment, callback.fragment.emptyView);
        callback.fragment.leftButton.setEnabled(true);
        callback.fragment.rightButton.setEnabled(true);
        callback.fragment.showItems(items);
    }
}
