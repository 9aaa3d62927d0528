/*
 * Shows the singers belonging to the item this page was opened with. Once the activity exists and
 * an item is set, it opens a progress dialog and starts a singer load, whose outcome arrives
 * through a SingerLoadCallback that uses the static helpers here and showItems. Unlike the album
 * page, a missing item leaves the empty view untouched. showPage enables play only when the
 * indexed item has a description.
 */
package com.galsaza.view.pagesmsccontent.singers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.ListActions;
import com.galsaza.action.LoadCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;
import com.galsaza.view.pagesmsccontent.PageFragment;

import java.util.List;

public final class SingerListFragment extends PageFragment
{

    final LoadCallback loadCallback = new SingerLoadCallback(this);

    public SingerListFragment()
    {
    }

    @Override
    public final void loadItem(MusicItem musicitem, boolean flag, String s)
    {
        super.loadItem(musicitem, flag, s);
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // With no item, no load starts and no progress dialog opens.
        if(musicItem != null)
        {
            String s = getActivity().getString(R.string.pleasewait);
            WAApplication.instance.showProgress(getActivity(), true, s);
            ListActions.loadSingers(itemId, loadCallback);
        }
    }

    // Used by the load callbacks when the result list is empty.
    static void showEmptyOnNoItems(SingerListFragment fragment, View view)
    {
        fragment.setViewVisible(view, true);
    }

    // Used by the load callbacks when loading failed.
    static void showEmptyOnFailure(SingerListFragment fragment, View view)
    {
        fragment.setViewVisible(view, true);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    @Override
    public final void showPage(int page, List<MusicItem> list)
    {
        setItems(list, page);
        setLoading(false);
        showEmptyState();
        setListEnabled(true);
        // page is used as an index into list, so list must be non-null and page below its size. A
        // description of "  " trims to length 0 and disables play, as does a null one.
        if(list.get(page).description != null && list.get(page).description.trim().length() > 0)
            setPlayEnabled(true);
        else
            setPlayEnabled(false);
        bindItem(musicItem);
    }
}
