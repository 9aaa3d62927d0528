/*
 * Receives the filtered, name-sorted hits from FilteredHitsHandler, or a Throwable through
 * onError.
 */
package com.galsaza.action.iheart;

import java.util.List;

import com.galsaza.model.iheart.NamedHit;

public abstract interface HitItemsCallback extends ThrowableErrorCallback
{
    public abstract void onHitItems(List<NamedHit> paramList);
}
