package com.galsaza.model.iheart;

/**
 * Skips left to the listener, per hour and per day.
 */
public class SkipInfo {
    /**
     * Both start at 0, which reads as no skips left.
     */
    public int hourSkipsRemaining;
    public int daySkipsRemaining;
}
