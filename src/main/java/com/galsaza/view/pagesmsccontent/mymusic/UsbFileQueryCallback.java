/*
 * Receives the reply to one USB queue query for a storage menu entry of MyMusicFragment. On
 * success it resets the retry counter, tags each returned MusicItem with the source USBDiskQueue,
 * stores the list and its size on the entry, and posts a UsbListRunnable. On error it counts the
 * failure and either gives up at maxRetries, disabling the entry and posting UsbErrorRunnable, or
 * sleeps one second and asks again.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.Iterator;
import java.util.List;

import com.galsaza.model.MenuItem;
import com.galsaza.model.MusicItem;
import com.galsaza.service.QueryCallback;

import org.teleal.cling.support.c.a.a.a.c;

final class UsbFileQueryCallback implements QueryCallback {
	final MyMusicFragment fragment;
	final MenuItem item;

	@Override
	public final void onSuccess(c paramc) {
		MyMusicFragment.resetRetryCount(this.fragment);
		List localList = paramc.a;
		// With a null list the entry keeps its earlier state, its count included, but the UI
		// runnable is still posted.
		if (localList != null) {
			// An empty list neither enables nor disables the entry.
			if (localList.size() > 0) {
				this.item.enabled = true;
			}
			Iterator localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				MusicItem localMusicItem = (MusicItem) localIterator.next();
				localMusicItem.source = "USBDiskQueue";
			}
			this.item.musicItems = localList;
			int i;
			if (localList == null) {
				i = 0;
			} else {
				i = localList.size();
			}
			this.item.count = i;
		}
		MyMusicFragment.mainHandler.post(new UsbListRunnable(this));
	}

	@Override
	public final void onError(Throwable paramThrowable) {
		this.fragment.retryCount = (1 + this.fragment.retryCount);
		// With maxRetries at 5, failures 1 through 4 each trigger a retry; the fifth reaches the
		// limit and stops.
		if (this.fragment.retryCount >= this.fragment.maxRetries) {
			this.item.count = 0;
			this.item.enabled = false;
			MyMusicFragment.mainHandler.post(new UsbErrorRunnable(this));
			return;
		}
		try {
			// Waits one second before asking again, on the speaker layer's thread, off the UI.
			Thread.sleep(1000L);
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		MyMusicFragment.requestUsbQueue(this.fragment, this.item);
	}

	UsbFileQueryCallback(MyMusicFragment paramMyMusicFragment, MenuItem paramMenuItem) {
		this.fragment = paramMyMusicFragment;
		this.item = paramMenuItem;
	}
}
