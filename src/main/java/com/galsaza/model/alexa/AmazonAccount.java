package com.galsaza.model.alexa;

/**
 * The speaker's Alexa registration, as Amazon's sign-in page needs it; redirectUri is URL-encoded.
 */
public class AmazonAccount {
    /**
     * Fields start null; keep redirectUri as it is, already URL-encoded.
     */
    public String clientId;
    public String productId;
    public String serialNumber;
    public String redirectUri;
}
