/*
 * Shows the albums belonging to the item this page was opened with. When the activity is created
 * it either shows the empty view or opens a progress dialog and starts an album load, whose
 * outcome comes back through an AlbumLoadCallback. That callback, and the task it posts, use the
 * static helpers here and showItems, while showPage lays out one page with play disabled.
 */
package com.galsaza.view.pagesmsccontent.albums;

import android.os.Bundle;
import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.ListActions;
import com.galsaza.action.LoadCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;
import com.galsaza.view.pagesmsccontent.PageFragment;

import java.util.List;

public final class AlbumListFragment extends PageFragment
{

    /**
     * Created with this fragment so the result of loadAlbums can reach its views and buttons.
     */
    final LoadCallback loadCallback = new AlbumLoadCallback(this);

    public AlbumListFragment()
    {
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        if(musicItem == null)
        {
            setViewVisible(emptyView, true);
        } else
        {
            String s = getActivity().getString(R.string.pleasewait);
            // The dialog opened here is closed by AlbumLoadCallback on both failure and success.
            WAApplication.instance.showProgress(getActivity(), true, s);
            ListActions.loadAlbums(itemId, loadCallback);
        }
    }

    // Used by the load callbacks when the result list is empty.
    static void showEmptyOnNoItems(AlbumListFragment fragment, View view)
    {
        fragment.setViewVisible(view, true);
    }

    // Used by the load callbacks when loading failed.
    static void showEmptyOnFailure(AlbumListFragment fragment, View view)
    {
        fragment.setViewVisible(view, true);
    }

    @Override
    public final void showPage(int page, List<MusicItem> list)
    {
        setItems(list, page);
        setLoading(false);
        showEmptyState();
        setListEnabled(true);
        setPlayEnabled(false);
        bindItem(musicItem);
    }
}
