/*
 * Renders a list of BrowseItem groups, each as a row with a header of icon, title and more control
 * above an inner grid or list that gets its own adapter built from the group's items.
 * getItemViewType picks the list layout for track groups and the grid layout for all others, and
 * getViewTypeCount reports two kinds so the framework only recycles a row into a row of the same
 * kind. Clicks and track-load reports from the inner views come back through small listener
 * classes that read groupListener or itemListener from this adapter when the event arrives, so the
 * listeners may be set before or after rows are bound.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.tidal.BrowseItem;
import com.galsaza.view.ExpendGridView;
import com.galsaza.view.ExpendListView;

import java.util.List;

public final class TidalGroupAdapter extends SourceBaseAdapter
{
    private Context context;
    private List<BrowseItem> items;
    /**
     * Two row kinds: 0 is the grid layout and 1 the list layout; getView switches on these literal
     * values, so they must stay in step with typeGrid and typeList.
     */
    private final int typeCount;
    private final int typeGrid;
    private final int typeList;
    private Resources resources;
    /**
     * Package-private so the listener classes in this package can read them when a click or load
     * report arrives.
     */
    GroupSelectionListener groupListener;
    ItemSelectionListener itemListener;

    public TidalGroupAdapter(Context mContext)
    {
        context = null;
        items = null;
        typeCount = 2;
        typeGrid = 0;
        typeList = 1;
        resources = null;
        groupListener = null;
        itemListener = null;
        context = mContext;
        resources = WAApplication.instance.getResources();
    }

    public final void setItemListener(ItemSelectionListener listener)
    {
        itemListener = listener;
    }

    public final void setGroupListener(GroupSelectionListener listener)
    {
        groupListener = listener;
    }

    /**
     * The list is kept as is; until it is set, items is null and getCount returns 0, so no row is
     * ever requested.
     */
    public final void setItems(List<BrowseItem> list)
    {
        items = list;
    }

    public final List<BrowseItem> getItems()
    {
        return items;
    }

    public final int getCount()
    {
        int i;
        if(items == null)
            i = 0;
        else
            i = items.size();
        return i;
    }

    /**
     * Returns the boxed position rather than the group itself.
     */
    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final int getViewTypeCount()
    {
        return typeCount;
    }

    // Track groups use the list layout, every other group the grid layout.
    public final int getItemViewType(int i)
    {
        int j;
        // The check is case-sensitive on exactly two spellings: "tracks" and "Tracks" give the
        // list type 1, while for example "TRACKS" or "albums" give the grid type 0. Each group's
        // type must be non-null.
        if(items.get(i).type.equals("tracks") || items.get(i).type.equals("Tracks"))
            j = typeList;
        else
            j = typeGrid;
        return j;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        // getItemViewType only returns 0 or 1, so the default branch is never taken for rows this
        // adapter reports.
        switch(getItemViewType(i))
        {
        default:
            break;

        case 0:
            GridViewHolder gridviewholder;
            // Inflate only when there is no view to recycle; recycling is split by view type, so a
            // recycled view here comes from a grid row and its tag is a GridViewHolder.
            if(view1 == null)
            {
                gridviewholder = new GridViewHolder(this);
                view1 = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
                gridviewholder.gridView = (ExpendGridView)view1.findViewById(R.id.vgrid);
                gridviewholder.titleView = (TextView)view1.findViewById(R.id.vtxt_groupname);
                gridviewholder.moreView = (TextView)view1.findViewById(R.id.vmore);
                gridviewholder.headerLayout = (RelativeLayout)view1.findViewById(R.id.id_layout);
                gridviewholder.contentLayout = (RelativeLayout)view1.findViewById(R.id.vlayout);
                view1.setTag(gridviewholder);
            } else
            {
                gridviewholder = (GridViewHolder)view1.getTag();
            }
            // Colors are applied again on each bind so a recycled row looks the same as a freshly
            // inflated one.
            gridviewholder.gridView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
            gridviewholder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            gridviewholder.moreView.setTextColor(context.getResources().getColor(R.color.white));
            gridviewholder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            gridviewholder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
            BrowseItem browseitem1 = items.get(i);
            // Each known type gets a 60x60 px icon left of the title. Any other type shows none.
            if(browseitem1.type.equals("playlists"))
            {
                Drawable drawable2 = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                drawable2.setBounds(0, 0, 60, 60);
                gridviewholder.titleView.setCompoundDrawables(drawable2, null, null, null);
            } else
            if(browseitem1.type.equals("albums"))
            {
                Drawable drawable1 = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                drawable1.setBounds(0, 0, 60, 60);
                gridviewholder.titleView.setCompoundDrawables(drawable1, null, null, null);
            } else
            if(browseitem1.type.equals("Tracks"))
            {
                Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                drawable.setBounds(0, 0, 60, 60);
                gridviewholder.titleView.setCompoundDrawables(drawable, null, null, null);
            } else
            if(browseitem1.type.equals("ALBUMS") || browseitem1.type.equals("EPSANDSINGLES") || browseitem1.type.equals("COMPILATIONS"))
            {
                Drawable drawable3 = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                drawable3.setBounds(0, 0, 60, 60);
                gridviewholder.titleView.setCompoundDrawables(drawable3, null, null, null);
            } else
            {
                // Clearing matters on recycled rows, which may still show the icon of the group
                // bound there before.
                gridviewholder.titleView.setCompoundDrawables(null, null, null, null);
            }
            // Two types get their own headings: "EPSANDSINGLES" shows "EP & SINGLES" and
            // "COMPILATIONS" shows "APPEARS ON"; any other type is shown upper-cased, so "albums"
            // reads "ALBUMS".
            if(browseitem1.type.equals("EPSANDSINGLES"))
            {
                gridviewholder.titleView.setText("EP & SINGLES".toUpperCase());
            } else
            if(browseitem1.type.equals("COMPILATIONS"))
            {
                gridviewholder.titleView.setText("APPEARS ON".toUpperCase());
            } else
            {
                gridviewholder.titleView.setText(browseitem1.type.toUpperCase());
            }
            // New listeners are attached on every bind so a recycled row reports the group it now
            // shows, not the one it showed before.
            gridviewholder.moreView.setOnClickListener(new GridMoreClickListener(this, i, browseitem1));
            // A fresh inner adapter is built on each bind; it gets the group's type and title,
            // this adapter's image loader and the group's item list.
            TidalGridAdapter tidalgridadapter = new TidalGridAdapter(context, browseitem1.type, browseitem1.title);
            tidalgridadapter.setImageLoader(imageLoader);
            tidalgridadapter.setItems(browseitem1.items);
            gridviewholder.gridView.setAdapter(tidalgridadapter);
            // Cell taps go to itemListener with the cell position inside this group, not the outer
            // row position i.
            gridviewholder.gridView.setOnItemClickListener(new GridItemClickListener(this, browseitem1));
            break;

        case 1:
            ListViewHolder listviewholder;
            if(view1 == null)
            {
                // Same inflate-or-reuse step as the grid branch, caching the list row's five views
                // in a ListViewHolder.
                listviewholder = new ListViewHolder(this);
                view1 = LayoutInflater.from(context).inflate(R.layout.item_listview, null);
                listviewholder.listView = (ExpendListView)view1.findViewById(R.id.vlist);
                listviewholder.titleView = (TextView)view1.findViewById(R.id.vtxt_groupname);
                listviewholder.moreView = (TextView)view1.findViewById(R.id.vmore);
                listviewholder.headerLayout = (RelativeLayout)view1.findViewById(R.id.id_layout);
                listviewholder.contentLayout = (RelativeLayout)view1.findViewById(R.id.vlayout);
                view1.setTag(listviewholder);
            } else
            {
                listviewholder = (ListViewHolder)view1.getTag();
            }
            listviewholder.listView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
            listviewholder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            listviewholder.moreView.setTextColor(context.getResources().getColor(R.color.white));
            listviewholder.headerLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            listviewholder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
            BrowseItem browseitem = items.get(i);
            // Only "tracks" and "Tracks" reach this branch, and both get the same 60x60 px icon
            // left of the title.
            if(browseitem.type.equals("tracks"))
            {
                Drawable drawable5 = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                drawable5.setBounds(0, 0, 60, 60);
                listviewholder.titleView.setCompoundDrawables(drawable5, null, null, null);
            } else
            if(browseitem.type.equals("Tracks"))
            {
                Drawable drawable4 = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                drawable4.setBounds(0, 0, 60, 60);
                listviewholder.titleView.setCompoundDrawables(drawable4, null, null, null);
            }
            // Unlike the grid branch, the heading is always the upper-cased type, so both
            // spellings show "TRACKS".
            listviewholder.titleView.setText(browseitem.type.toUpperCase());
            listviewholder.moreView.setOnClickListener(new ListMoreClickListener(this, i, browseitem));
            // The inner list adapter gets only the group's title, then the shared image loader and
            // the group's items.
            TidalListAdapter tidallistadapter = new TidalListAdapter(context, browseitem.title);
            tidallistadapter.setImageLoader(imageLoader);
            tidallistadapter.setItems(browseitem.items);
            listviewholder.listView.setAdapter(tidallistadapter);
            // Row taps go to groupListener with the position inside this group's list.
            listviewholder.listView.setOnItemClickListener(new ListItemClickListener(this, browseitem));
            // Track-load reports from the inner adapter are relayed by TracksLoadListener to
            // groupListener.onTracksLoaded.
            tidallistadapter.setTracksLoadListener(new TracksLoadListener(this));
            break;
        }
        return view1;
    }
}
