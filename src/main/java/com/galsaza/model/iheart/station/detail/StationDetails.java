package com.galsaza.model.iheart.station.detail;

import com.galsaza.model.iheart.GenreItem;

/**
 * A favorite station: its kind and the seed its image is keyed by.
 */
public class StationDetails extends GenreItem {
    /**
     * Inherits id, name and imageUrl from GenreItem; every field starts null.
     */
    public String type;
    public String stationType;
    public String trackSeed;
    public String artistSeed;
    public String featuredStationId;
    public String seedShow;
}
