/*
 * Posted by AlarmPickerFragment.update to show a chosen playlist's name in the music label; the
 * item is held as Object and cast to PlaylistEntry when it runs.
 */
package com.galsaza.view.alarm;

import com.galsaza.model.playlist.PlaylistEntry;

final class PlaylistNameUpdater implements Runnable {
    final AlarmPickerFragment owner;
    final Object item;

    @Override
    public final void run() {
        PlaylistEntry item = (PlaylistEntry)this.item;
        owner.musicText.setText(item.getName());
    }
    
    PlaylistNameUpdater(AlarmPickerFragment fragment, Object entry) {
        owner = fragment;
        item = entry;
    }
}
