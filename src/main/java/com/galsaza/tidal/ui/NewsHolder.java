/*
 * Holds the icon, title and description views of one grid cell, kept in the cell's tag by
 * NewsGridAdapter.
 */
package com.galsaza.tidal.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsHolder
{

    NewsHolder()
    {
        title = null;
        icon = null;
        description = null;
    }

    public TextView title;
    public ImageView icon;
    public TextView description;
}
