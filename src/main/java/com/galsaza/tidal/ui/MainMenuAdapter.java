/*
 * Binds a list of MainMenuItem entries to rows that show an icon, a title and, for entries flagged
 * showLogout, a logout control. The menu listener given to setMenuListener is read by
 * LogoutClickListener only when that control is clicked, so it may be set before or after rows are
 * built. Rows are recycled through a MainMenuHolder kept in each row view's tag.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.tidal.MainMenuItem;

import java.util.ArrayList;
import java.util.List;

public final class MainMenuAdapter extends SourceBaseAdapter
{
    private Context context;
    private List<MainMenuItem> items;
    MenuActionListener menuListener;

    public MainMenuAdapter(Context mContext)
    {
        context = null;
        items = new ArrayList<>();
        context = mContext;
    }

    public final void setMenuListener(MenuActionListener listener)
    {
        menuListener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy; null makes getCount report zero. Nothing here
     * asks the list view to redraw.
     */
    public final void setItems(List<MainMenuItem> list)
    {
        items = list;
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
     * Returns the boxed position, not the MainMenuItem; getView reads the entry straight from
     * items.
     */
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
        LogoutClickListener logoutclicklistener;
        MainMenuHolder holder;
        // A null view means nothing to recycle, so the row is inflated and its three child views
        // are cached in a new holder.
        if(view == null)
        {
            holder = new MainMenuHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tidal_main, null);
            holder.icon = (ImageView)view.findViewById(R.id.vimg_icon);
            holder.title = (TextView)view.findViewById(R.id.vtxt_title);
            holder.logoutView = (TextView)view.findViewById(R.id.vlogout);
            view.setTag(holder);
        } else
        {
            holder = (MainMenuHolder)view.getTag();
        }
        MainMenuItem mainmenuitem = items.get(i);
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(mainmenuitem.iconRes);
        holder.title.setText(mainmenuitem.title);
        holder.title.setTextColor(context.getResources().getColor(R.color.white));
        // Both branches set the compound drawable and the logout visibility, so recycled rows
        // never keep settings from the other kind.
        if(mainmenuitem.showLogout)
        {
            holder.logoutView.setVisibility(View.VISIBLE);
            holder.title.setCompoundDrawables(null, null, null, null);
            imageLoader.load(mainmenuitem.iconUrl, holder.icon, R.drawable.sourcemanage_tidalhome_001, null);
            // A new listener on each bind ties the logout view to this row's position and replaces
            // the one a recycled row carried.
            logoutclicklistener = new LogoutClickListener(this, i);
            holder.logoutView.setOnClickListener(logoutclicklistener);
        } else
        {
            holder.icon.setImageResource(mainmenuitem.iconRes);
            holder.logoutView.setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
            // Compound drawables are only drawn once their bounds are set; the drawable's own
            // minimum width and height are used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.title.setCompoundDrawables(null, null, drawable, null);
        }
        return view;
    }
}
