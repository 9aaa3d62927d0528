/*
 * Receives the outcome of a singer load for one SingerListFragment, and both paths first close the
 * progress dialog. Failure shows the empty view, disables the left and right buttons and shows an
 * error toast. Success wraps the list in a SingerUpdateTask posted to the list view, so the view
 * changes run on the UI thread.
 */
package com.galsaza.view.pagesmsccontent.singers;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.LoadCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicItem;

import java.util.List;

final class SingerLoadCallback
    implements LoadCallback
{

    final SingerListFragment fragment;

    SingerLoadCallback(SingerListFragment singerlistfragment)
    {
        fragment = singerlistfragment;
    }

    @Override
    public final void onLoadFailed()
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        SingerListFragment.showEmptyOnFailure(fragment, fragment.emptyView);
        fragment.leftButton.setEnabled(false);
        fragment.rightButton.setEnabled(false);
        // Any exception from looking up the text or showing the toast is swallowed, so failure
        // handling ends quietly.
        try
        {
            WAApplication.instance.showToast(fragment.getActivity(),
                    WAApplication.instance.getResources().getString(R.string.error_no_singers));
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    @Override
    public final void onLoadSuccess(List<MusicItem> list)
    {
        WAApplication.instance.showProgress(fragment.getActivity(), false, null);
        // Without a list view the loaded list is dropped and the buttons keep their state.
        if(fragment.listView != null)
        {
            fragment.listView.post(new SingerUpdateTask(this, list));
        }
    }

    /**
     * Paged results are ignored by this callback.
     */
    @Override
    public final void onPageLoaded(List<MusicItem> list, int i)
    {
    }
}
