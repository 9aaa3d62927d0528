/*
 * Receives the StationEntry list built by StationsHandler, in reply order and unsorted, or a
 * Throwable through onError.
 */
package com.galsaza.action.iheart;

import com.galsaza.model.iheart.StationEntry;

import java.util.List;

public abstract interface StationEntriesCallback extends ThrowableErrorCallback
{
    public abstract void onStations(List<StationEntry> paramList);
}
