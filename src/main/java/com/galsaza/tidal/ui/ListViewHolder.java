/*
 * Caches the child views of one list-group row so TidalGroupAdapter can rebind a recycled row
 * without repeated lookups; the adapter sets all five view fields after inflating.
 */
package com.galsaza.tidal.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.view.ExpendListView;

final class ListViewHolder
{

    ListViewHolder(TidalGroupAdapter tidalgroupadapter)
    {
        adapter = tidalgroupadapter;
        listView = null;
        titleView = null;
        moreView = null;
    }

    final TidalGroupAdapter adapter;
    ExpendListView listView;
    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    TextView moreView;
    TextView titleView;
}
