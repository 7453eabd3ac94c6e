// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds depth * red to R, depth * green to G and depth * blue to B. */
public class ColorOverlaySubfilter implements SubFilter {

    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        Pixels.applyTables(pixels, Pixels.offsetTable(depth * red),
                Pixels.offsetTable(depth * green), Pixels.offsetTable(depth * blue));
    }
}
