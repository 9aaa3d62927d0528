package com.galsaza.tidal.ui;

/**
 * Callback for the logout action in the main menu.
 */
public interface MenuActionListener
{

    public abstract void onLogoutClick();
}
