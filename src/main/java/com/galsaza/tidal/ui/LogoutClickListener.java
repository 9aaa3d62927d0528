/*
 * Relays a click on a menu row's logout view to the MainMenuAdapter's menu listener, which is read
 * at click time and skipped when unset.
 */
package com.galsaza.tidal.ui;

import android.view.View;

final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    LogoutClickListener(MainMenuAdapter mainmenuadapter, int i)
    {
        adapter = mainmenuadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        if(adapter.menuListener != null)
            adapter.menuListener.onLogoutClick();
    }

    final MainMenuAdapter adapter;
    final int position;
}
