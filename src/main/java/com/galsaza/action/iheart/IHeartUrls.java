/*
 * Builds the radio service's URLs by joining strings onto AppConfig.iheartApiBase; profile,
 * station and seed ids are inserted as given, without escaping. getApiKey and getHost are not
 * URLs: they are fixed form values that IHeartAccount.login sends. The favorite URLs are built up
 * in layers: add extends favorites, and delete returns the add path.
 */
package com.galsaza.action.iheart;

import config.AppConfig;

/**
 * The radio service's URLs, all under the API base setting.
 */
final class IHeartUrls
{
    /**
     * This fixed value is sent as the apiKey field of a sign-in.
     */
    static String getApiKey()
    {
        return "wificontrol";
    }

    /**
     * This fixed value is sent as the host field of a sign-in.
     */
    static String getHost()
    {
        return "device.appliance.example";
    }

    static String getBootstrapUrl()
    {
        return AppConfig.iheartApiBase + "/v1/bootstrap";
    }

    static String getLoginUrl()
    {
        return AppConfig.iheartApiBase + "/v1/account/login";
    }

    /**
     * For example, profileId "p1" gives base + "/v2/profiles/p1/favorites".
     */
    static String getFavoritesUrl(String profileId)
    {
        return AppConfig.iheartApiBase + "/v2/profiles/" + profileId + "/favorites";
    }

    static String getAddFavoriteUrl(String profileId, String stationType, String stationId)
    {
        // For example, ("p1", "LR", "42") gives base + "/v2/profiles/p1/favorites/LR/42".
        return getFavoritesUrl(profileId) + "/" + stationType + "/" + stationId;
    }

    static String getDeleteFavoriteUrl(String profileId, String stationType, String stationId)
    {
        // Delete uses the very same path as add.
        return getAddFavoriteUrl(profileId, stationType, stationId);
    }

    static String getArtistImageUrl(String artistSeed)
    {
        return AppConfig.iheartApiBase + "/v1/images/artist/" + artistSeed;
    }

    static String getTrackImageUrl(String trackSeed)
    {
        return AppConfig.iheartApiBase + "/v1/images/track/" + trackSeed;
    }

    static String getFeaturedImageUrl(String featuredStationId)
    {
        return AppConfig.iheartApiBase + "/v1/images/featured/" + featuredStationId;
    }

    static String getShowImageUrl(String seedShow)
    {
        return AppConfig.iheartApiBase + "/v1/images/show/" + seedShow;
    }

    static String getLiveImageUrl(String stationId)
    {
        return AppConfig.iheartApiBase + "/v1/images/live/" + stationId;
    }
}
