package com.galsaza.model.iheart;

/**
 * A catalog hit: id, name, count and rank as the service sends them.
 */
public class NamedHit {
    /**
     * Compare rank as numbers: as text, "10" sorts before "9".
     */
    public String id;
    public String name;
    public String count;
    public String rank;
}
