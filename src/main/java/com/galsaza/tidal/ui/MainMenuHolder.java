package com.galsaza.tidal.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a menu row, stored in the view tag.
 */
final class MainMenuHolder
{

    MainMenuHolder()
    {
        title = null;
        icon = null;
        logoutView = null;
    }

    public TextView title;
    public ImageView icon;
    public TextView logoutView;
}
