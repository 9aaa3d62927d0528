package com.galsaza.action.iheart;

import com.galsaza.model.account.LoginInfo;
import com.galsaza.model.account.event.ChangeEvent;
import com.galsaza.view.pagesmsccontent.newiheartradio.event.EventNotifier;

/**
 * Keeps the signed-in radio account for the calls that need its profile and session ids.
 */
public final class SessionStore
{
    private static final SessionStore instance = new SessionStore();
    /**
     * Static, so getUserInfo and getLoginInfo return the same value and the instance holds no
     * state.
     */
    private static LoginInfo loginInfo;

    public static SessionStore getInstance()
    {
        return instance;
    }

    /** The signed-in user; null before a sign-in. */
    public static LoginInfo getUserInfo()
    {
        return loginInfo;
    }

    public static LoginInfo getLoginInfo()
    {
        return loginInfo;
    }

    /** Keeps the login and tells the account's observers. */
    public static void saveLoginInfo(LoginInfo info)
    {
        // Set before the event is posted, so observers read the new login. Passing null clears it.
        loginInfo = info;
        EventNotifier.getInstance().postChange(new ChangeEvent());
    }
}
