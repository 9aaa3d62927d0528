/*
 * Tag object for a TracksAdapter row; getView reassigns its view fields on each bind from
 * whichever of the four boxes the current mode shows, so fields set in another mode may point at
 * hidden views.
 */
package com.galsaza.tidal.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TrackViewHolder
{

    TrackViewHolder()
    {
        title = null;
        icon = null;
        tracksText = null;
        description = null;
        moreButton = null;
        number = null;
        duration = null;
        artist = null;
    }

    public TextView title;
    public ImageView icon;
    public TextView tracksText;
    public TextView description;
    Button moreButton;
    TextView number;
    TextView duration;
    TextView artist;
}
