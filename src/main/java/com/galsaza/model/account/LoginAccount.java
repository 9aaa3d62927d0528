package com.galsaza.model.account;

/**
 * A sign-in with the account name and password it was made with.
 */
public class LoginAccount extends LoginInfo {
    /**
     * Adds the credentials to LoginInfo's ids; both fields start null.
     */
    public String userName;
    public String password;
}
