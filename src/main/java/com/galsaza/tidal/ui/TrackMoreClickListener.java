/*
 * Reports a click on a track row's more button to the TracksAdapter listener, with the row
 * position and the adapter's item list as read at click time.
 */
package com.galsaza.tidal.ui;

import android.view.View;

final class TrackMoreClickListener
    implements android.view.View.OnClickListener
{

    TrackMoreClickListener(TracksAdapter tracksadapter, int i)
    {
        outer = tracksadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        if(outer.listener != null)
            outer.listener.onMoreClick(position, outer.items);
    }

    final TracksAdapter outer;
    final int position;
}
