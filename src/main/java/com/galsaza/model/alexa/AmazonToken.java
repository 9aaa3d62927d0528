package com.galsaza.model.alexa;

/**
 * What an Amazon sign-in yields: the code from the sign-in page and the tokens it is exchanged
 * for. tokenType tells which token this is ("access_token" after the exchange).
 */
public class AmazonToken {
    /**
     * type and tokenType are separate fields; tokenType names which token this holds.
     */
    public String type;
    public String data;
    public String authCode;
    public String accessToken;
    public String refreshToken;
    public String tokenType;
}
