package com.galsaza.model.iheart;

/**
 * The radio client's registration: its instance id and how long it lasts.
 */
public class ClientInfo {
    /**
     * duration is text as sent; parse it before any arithmetic.
     */
    public String id;
    public String duration;
}
