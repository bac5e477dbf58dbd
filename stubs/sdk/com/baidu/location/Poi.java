/* Stand-in for the Baidu location SDK (a device): a point of interest near a fix. */
package com.baidu.location;

/** A point of interest; the stand-in device reports none, so nothing creates one. */
public class Poi {
    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
