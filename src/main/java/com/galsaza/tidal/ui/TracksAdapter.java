/*
 * Binds TrackItem entries to rows of one inflated layout holding four alternative boxes, of which
 * viewMode picks the one shown: title with track count and an owner caption (0), image with the
 * item's description (1), title with description (2), and numbered track rows with artist,
 * duration and a more button (3). setModeAndItems sets the data and the mode together, and every
 * row is bound in the mode current at bind time. In mode 3 the row matching the active device's
 * current track gets a highlight color on its title, and the more button reports through
 * TrackMoreClickListener to the listener given to setListener.
 */
package com.galsaza.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.SourceBaseAdapter;
import com.galsaza.model.PlaybackStatus;
import com.galsaza.model.tidal.TrackItem;
import com.galsaza.model.tidal.UserTrackItem;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

public final class TracksAdapter extends SourceBaseAdapter
{
    private Context context;
    private Resources resources;
    private int viewMode;
    /**
     * Package-private so TrackMoreClickListener can read it; it passes the list current when the
     * button is clicked, not the one present when the row was bound.
     */
    List<TrackItem> items;
    /**
     * Package-private for TrackMoreClickListener; while it is null, more-button clicks are
     * ignored.
     */
    TrackSelectionListener listener;

    public TracksAdapter(Context mContext)
    {
        context = null;
        resources = null;
        viewMode = 0;
        items = new ArrayList<>();
        context = mContext;
        resources = WAApplication.instance.getResources();
    }

    /**
     * Sets the list and the mode in one call. The list is kept as is, not copied, and null gives a
     * count of 0; nothing here asks the view to redraw.
     */
    public final void setModeAndItems(int mode, List<TrackItem> list)
    {
        items = list;
        viewMode = mode;
    }

    public final void setListener(TrackSelectionListener trackselectionlistener)
    {
        listener = trackselectionlistener;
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

    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    // viewMode selects which of the four row layouts (vbox1..vbox4) is shown.
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        view1 = view;
        TrackViewHolder trackviewholder;
        // Only the holder is created on inflation; its view fields are filled per mode below,
        // since each mode binds different child views of the same layout.
        if(view1 == null)
        {
            trackviewholder = new TrackViewHolder();
            view1 = LayoutInflater.from(context).inflate(R.layout.item_tidal_mymusic_tracks, null);
            view1.setTag(trackviewholder);
        } else
        {
            trackviewholder = (TrackViewHolder)view1.getTag();
        }
        // Precondition: i is below getCount(), so items is non-null and holds this index.
        TrackItem trackitem = items.get(i);
        UserTrackItem usertrackitem;
        // A mode outside 0 to 3 binds nothing and returns the row as it was inflated or recycled.
        if(viewMode == 0)
        {
            // Each mode shows its own box and hides the other three on every bind, so a row
            // recycled from another mode switches boxes correctly.
            RelativeLayout relativelayout2 = (RelativeLayout)view1.findViewById(R.id.vbox1);
            relativelayout2.setVisibility(View.VISIBLE);
            RelativeLayout relativelayout3 = (RelativeLayout)view1.findViewById(R.id.vbox2);
            relativelayout3.setVisibility(View.GONE);
            RelativeLayout relativelayout4 = (RelativeLayout)view1.findViewById(R.id.vbox3);
            relativelayout4.setVisibility(View.GONE);
            RelativeLayout relativelayout5 = (RelativeLayout)view1.findViewById(R.id.vbox4);
            relativelayout5.setVisibility(View.GONE);
            ImageView imageview3 = (ImageView)view1.findViewById(R.id.vicon1);
            trackviewholder.icon = imageview3;
            TextView textview9 = (TextView)view1.findViewById(R.id.vtitle1);
            trackviewholder.title = textview9;
            TextView textview10 = (TextView)view1.findViewById(R.id.vdescription1);
            trackviewholder.description = textview10;
            TextView textview11 = (TextView)view1.findViewById(R.id.vtxt_tracks1);
            trackviewholder.tracksText = textview11;
            TextView textview12 = trackviewholder.title;
            // The title color is set again on each bind in every mode.
            int i3 = context.getResources().getColor(R.color.white);
            textview12.setTextColor(i3);
            TextView textview13 = trackviewholder.title;
            String s9 = trackitem.title;
            textview13.setText(s9);
            TextView textview14 = trackviewholder.tracksText;
            // Example: a trackCount of 12 gives "12 " followed by the lower-cased string resource
            // sourcemanage_tidal_007.
            String s10 = (new StringBuilder()).append(trackitem.trackCount).append(" ").append(resources.getString(R.string.sourcemanage_tidal_007).toLowerCase()).toString();
            textview14.setText(s10);
            usertrackitem = null;
            // Only a UserTrackItem carries a userType; a plain TrackItem always gets the second
            // caption.
            if(trackitem instanceof UserTrackItem)
                usertrackitem = (UserTrackItem)trackitem;
            // Both sides are upper-cased, so "user" or "User" match as well as "USER"; for a
            // UserTrackItem, userType must be non-null.
            if(usertrackitem != null && (usertrackitem.userType).toUpperCase().equals("USER".toUpperCase()))
            {
                TextView textview15 = trackviewholder.description;
                String s11 = resources.getString(R.string.sourcemanage_tidal_012);
                textview15.setText(s11);
            } else
            {
                TextView textview16 = trackviewholder.description;
                String s12 = resources.getString(R.string.sourcemanage_tidal_014);
                textview16.setText(s12);
            }
            // The fallback drawable is set first, so a recycled row drops the previous item's
            // image even when no loader is set.
            trackviewholder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_012);
            if(imageLoader != null)
            {
                String s13 = trackitem.imageUrl;
                ImageView imageview7 = trackviewholder.icon;
                int k2 = R.drawable.sourcemanage_tidalhome_012;
                imageLoader.load(s13, imageview7, k2, null);
            }
        } else
        if(viewMode == 1)
        {
            // Mode 1: show box 2 only; its single text view shows the item's description, not its
            // title.
            RelativeLayout relativelayout = (RelativeLayout)view1.findViewById(R.id.vbox1);
            relativelayout.setVisibility(View.GONE);
            RelativeLayout relativelayout1 = (RelativeLayout)view1.findViewById(R.id.vbox2);
            relativelayout1.setVisibility(View.VISIBLE);
            RelativeLayout relativelayout6 = (RelativeLayout)view1.findViewById(R.id.vbox3);
            relativelayout6.setVisibility(View.GONE);
            RelativeLayout relativelayout7 = (RelativeLayout)view1.findViewById(R.id.vbox4);
            relativelayout7.setVisibility(View.GONE);
            ImageView imageview = (ImageView)view1.findViewById(R.id.vicon2);
            trackviewholder.icon = imageview;
            TextView textview = (TextView)view1.findViewById(R.id.vtitle2);
            trackviewholder.title = textview;
            TextView textview6 = trackviewholder.title;
            int j2 = context.getResources().getColor(R.color.white);
            textview6.setTextColor(j2);
            TextView textview7 = trackviewholder.title;
            String s7 = trackitem.description;
            textview7.setText(s7);
            trackviewholder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
            if(imageLoader != null)
            {
                String s8 = trackitem.imageUrl;
                ImageView imageview5 = trackviewholder.icon;
                int j2_1 = R.drawable.sourcemanage_tidalhome_014;
                imageLoader.load(s8, imageview5, j2_1, null);
            }
        } else
        if(viewMode == 2)
        {
            // Mode 2: show box 3 only, with the item's title and description.
            RelativeLayout relativelayout8 = (RelativeLayout)view1.findViewById(R.id.vbox1);
            relativelayout8.setVisibility(View.GONE);
            RelativeLayout relativelayout9 = (RelativeLayout)view1.findViewById(R.id.vbox2);
            relativelayout9.setVisibility(View.GONE);
            RelativeLayout relativelayout10 = (RelativeLayout)view1.findViewById(R.id.vbox3);
            relativelayout10.setVisibility(View.VISIBLE);
            RelativeLayout relativelayout11 = (RelativeLayout)view1.findViewById(R.id.vbox4);
            relativelayout11.setVisibility(View.GONE);
            ImageView imageview1 = (ImageView)view1.findViewById(R.id.vicon3);
            trackviewholder.icon = imageview1;
            TextView textview1 = (TextView)view1.findViewById(R.id.vtitle3);
            trackviewholder.title = textview1;
            TextView textview2 = (TextView)view1.findViewById(R.id.vdescription3);
            trackviewholder.description = textview2;
            TextView textview3 = trackviewholder.title;
            int k1 = context.getResources().getColor(R.color.white);
            textview3.setTextColor(k1);
            TextView textview4 = trackviewholder.title;
            String s2 = trackitem.title;
            textview4.setText(s2);
            TextView textview5 = trackviewholder.description;
            String s3 = trackitem.description;
            textview5.setText(s3);
            trackviewholder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            if(imageLoader != null)
            {
                String s4 = trackitem.imageUrl;
                ImageView imageview3_1 = trackviewholder.icon;
                int k1_1 = R.drawable.sourcemanage_tidalhome_013;
                imageLoader.load(s4, imageview3_1, k1_1, null);
            }
        } else
        if(viewMode == 3)
        {
            // Mode 3: show box 4 only, a track row with number, icon, artist, title, duration and
            // more button.
            RelativeLayout relativelayout12 = (RelativeLayout)view1.findViewById(R.id.vbox1);
            relativelayout12.setVisibility(View.GONE);
            RelativeLayout relativelayout13 = (RelativeLayout)view1.findViewById(R.id.vbox2);
            relativelayout13.setVisibility(View.GONE);
            RelativeLayout relativelayout14 = (RelativeLayout)view1.findViewById(R.id.vbox3);
            relativelayout14.setVisibility(View.GONE);
            RelativeLayout relativelayout15 = (RelativeLayout)view1.findViewById(R.id.vbox4);
            relativelayout15.setVisibility(View.VISIBLE);
            Button button3 = (Button)view1.findViewById(R.id.vmore4);
            trackviewholder.moreButton = button3;
            TextView textview8 = (TextView)view1.findViewById(R.id.vnum4);
            trackviewholder.number = textview8;
            ImageView imageview4 = (ImageView)view1.findViewById(R.id.vicon4);
            trackviewholder.icon = imageview4;
            TextView textview17 = (TextView)view1.findViewById(R.id.vartist4);
            trackviewholder.artist = textview17;
            TextView textview18 = (TextView)view1.findViewById(R.id.vtitle4);
            trackviewholder.title = textview18;
            TextView textview19 = (TextView)view1.findViewById(R.id.vduration4);
            trackviewholder.duration = textview19;
            ImageView imageview6 = trackviewholder.icon;
            // Visibility of the icon, number and more button is set on each bind, so it does not
            // depend on what a recycled row held.
            imageview6.setVisibility(View.VISIBLE);
            TextView textview20 = trackviewholder.number;
            textview20.setVisibility(View.GONE);
            trackviewholder.moreButton.setVisibility(View.VISIBLE);
            TextView textview21 = trackviewholder.number;
            // The number is one-based: position 0 gives "1", position 9 gives "10".
            String s14 = (new StringBuilder()).append("").append(i + 1).toString();
            textview21.setText(s14);
            TextView textview22 = trackviewholder.title;
            String s15 = trackitem.title;
            textview22.setText(s15);
            TextView textview23 = trackviewholder.artist;
            // The artist view shows the item's description field.
            String s16 = trackitem.description;
            textview23.setText(s16);
            TextView textview24 = trackviewholder.duration;
            String s17 = c_2.a(trackitem.duration);
            textview24.setText(s17);
            trackviewholder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            if(imageLoader != null)
            {
                String s18 = trackitem.imageUrl;
                ImageView imageview8 = trackviewholder.icon;
                int i4 = R.drawable.sourcemanage_tidalhome_013;
                imageLoader.load(s18, imageview8, i4, null);
            }
            // Without an active device the row keeps the colors of its last bind; the more button
            // always gets the listener for this position.
            if(WAApplication.instance.activeDevice != null)
            {
                // A match needs title, id and description all equal to those of the current track;
                // equals is called on the current track's values, so the playback status, its
                // current track and those three values must be non-null.
                PlaybackStatus playbackstatus = WAApplication.instance.activeDevice.playbackStatus;
                // Highlight the row of the track that is playing now.
                if(playbackstatus.currentTrack.title.equals(trackitem.title) && playbackstatus.currentTrack.id.equals(trackitem.id) && playbackstatus.currentTrack.description.equals(trackitem.description))
                {
                    // Only the title is recolored for the playing row.
                    TextView textview25 = trackviewholder.title;
                    int j4 = context.getResources().getColor(R.color.song_title_fg);
                    textview25.setTextColor(j4);
                } else
                {
                    // Every other row resets the title to white and the artist and duration to
                    // dark gray, undoing a highlight a recycled row may carry.
                    TextView textview26 = trackviewholder.title;
                    int k4 = context.getResources().getColor(R.color.white);
                    textview26.setTextColor(k4);
                    TextView textview27 = trackviewholder.artist;
                    int k4_1 = context.getResources().getColor(R.color.dark_gray);
                    textview27.setTextColor(k4_1);
                    TextView textview28 = trackviewholder.duration;
                    int i5 = context.getResources().getColor(R.color.dark_gray);
                    textview28.setTextColor(i5);
                }
            }
            // A new listener on each bind ties the more button to this row's position, replacing
            // the one from a recycled row.
            TrackMoreClickListener trackmoreclicklistener = new TrackMoreClickListener(this, i);
            trackviewholder.moreButton.setOnClickListener(trackmoreclicklistener);
        }
        return view1;
    }
}
