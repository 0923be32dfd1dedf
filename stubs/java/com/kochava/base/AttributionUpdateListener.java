package com.kochava.base;

/**
 * Stand-in for Kochava v3's AttributionUpdateListener (see Tracker).
 */
public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
