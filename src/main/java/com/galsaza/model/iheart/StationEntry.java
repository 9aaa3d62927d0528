package com.galsaza.model.iheart;

/**
 * A station hit with the state it belongs to.
 */
public class StationEntry {
    /**
     * state starts null; the other fields are text as sent.
     */
    public String id;
    public String name;
    public String count;
    public String rank;
    public StationState state;
}
