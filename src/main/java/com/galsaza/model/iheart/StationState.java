package com.galsaza.model.iheart;

/**
 * The state (region) a station belongs to, as the service sends it.
 */
public class StationState {
    /**
     * Same fields as a catalog hit; every field starts null.
     */
    public String id;
    public String name;
    public String count;
    public String rank;
}
