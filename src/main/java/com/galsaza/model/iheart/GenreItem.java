package com.galsaza.model.iheart;

/**
 * A station in the user's list, with the image URL chosen for it.
 */
public class GenreItem {
    /**
     * imageUrl is the image chosen; every field starts null.
     */
    public String id;
    public String name;
    public String artistName;
    public String imageUrl;
}
