package com.galsaza.action.iheart;

import com.galsaza.model.account.LoginInfo;

/**
 * Outcome of a sign-in: the account's ids, or a refusal.
 */
public abstract interface LoginListener
{
    public abstract void onLogin(LoginInfo paramLoginInfo);

    public abstract void onFailure();
}
