package com.bralerix.utils;

/** Where an answer came from. */
public enum LoadType {
    /**
     * Cache means the network gave no answer and a stored copy was used.
     */
    Cache, Network
}
