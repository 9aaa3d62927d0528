package com.galsaza.model.account.event;

import com.galsaza.model.account.LoginInfo;

/**
 * The stored radio account changed.
 */
public class ChangeEvent {
    public final LoginInfo loginInfo;

    public ChangeEvent(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
