package com.galsaza.model.iheart;

/**
 * A catalog hit with its type: id, name, count, rank and type as the service sends them.
 */
public class SortedItem {
    /**
     * count and rank are text; parse them before comparing as numbers.
     */
    public String id;
    public String name;
    public String count;
    public String rank;
    public String type;
}
