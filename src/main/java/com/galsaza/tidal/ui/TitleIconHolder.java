/*
 * Pairs a title view and an icon view for one row; both start null.
 */
package com.galsaza.tidal.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class TitleIconHolder
{

    TitleIconHolder()
    {
        title = null;
        icon = null;
    }

    public TextView title;
    public ImageView icon;
}
