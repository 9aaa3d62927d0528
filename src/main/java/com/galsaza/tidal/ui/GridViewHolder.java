/*
 * Caches the child views of one grid-group row so TidalGroupAdapter can rebind a recycled row
 * without repeated lookups; the adapter fills all five view fields after inflating.
 */
package com.galsaza.tidal.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.view.ExpendGridView;

final class GridViewHolder
{

    GridViewHolder(TidalGroupAdapter tidalgroupadapter)
    {
        adapter = tidalgroupadapter;
        gridView = null;
        titleView = null;
        moreView = null;
    }

    final TidalGroupAdapter adapter;
    ExpendGridView gridView;
    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    TextView moreView;
    TextView titleView;
}
