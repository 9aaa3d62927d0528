package com.galsaza.model.account;

/**
 * A signed-in radio account: the ids later calls send.
 */
public class LoginInfo {
    /**
     * Both ids are null until a sign-in sets them.
     */
    public String profileId;
    public String sessionId;
}
