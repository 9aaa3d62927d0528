/*
 * Binds TrackItem entries to square grid cells that show an icon, a white title and a gray
 * description. Items come in through setItems and are read back by getItems, and getCount can cap
 * the number of cells through maxCount, which starts at -1 for no cap. Each cell first shows a
 * fallback drawable, then asks the inherited image loader, when one is set, for the item's image.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.tidal.TrackItem;

import java.util.ArrayList;
import java.util.List;

public final class NewsGridAdapter extends SourceBaseAdapter
{
    private Context context;
    private Resources resources;
    private List<TrackItem> items;
    private String title;
    /**
     * -1 means no cap; any other value limits what getCount returns.
     */
    private int maxCount;

    public NewsGridAdapter(Context mContext, String s)
    {
        context = null;
        resources = null;
        items = new ArrayList<>();
        title = "";
        maxCount = -1;
        context = mContext;
        title = s;
        maxCount = -1;
        resources = WAApplication.instance.getResources();
    }

    public final void setItems(List<TrackItem> list)
    {
        items = list;
    }

    public final List<TrackItem> getItems()
    {
        return items;
    }

    // A maxCount of -1 shows every item; otherwise the count is capped at maxCount.
    public final int getCount()
    {
        int i;
        // Example: with maxCount 4, six items give 4 cells and three items give 3; a null list
        // gives 0 either way.
        if(maxCount == -1)
        {
            if(items == null)
                i = 0;
            else
                i = items.size();
        } else
        if(items == null)
            i = 0;
        else
            i = items.size() >= maxCount ? maxCount : items.size();
        return i;
    }

    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        NewsHolder holder;
        // Inflate and cache the three child views only when the list offers no view to recycle.
        if(view == null)
        {
            holder = new NewsHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            holder.icon = (ImageView)view.findViewById(R.id.vicon);
            holder.title = (TextView)view.findViewById(R.id.vtitle);
            holder.description = (TextView)view.findViewById(R.id.vdescription);
            view.setTag(holder);
        } else
        {
            holder = (NewsHolder)view.getTag();
        }
        TrackItem trackitem = items.get(i);
        // Colors, texts and the fallback image are set on every bind, so a recycled cell never
        // keeps another item's state.
        holder.title.setTextColor(Color.WHITE);
        holder.description.setTextColor(Color.GRAY);
        holder.description.setText(trackitem.description);
        holder.title.setText(trackitem.title);
        holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
        // Skipped when no loader was supplied, leaving the fallback drawable in place.
        if(imageLoader != null)
            imageLoader.load(trackitem.imageUrl, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
        return view;
    }
}
