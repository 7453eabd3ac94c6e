// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.geometry;

/** A point of a tone curve: input level x maps to output level y, both on 0..255. */
public class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
