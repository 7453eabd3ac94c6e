// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Stretches each channel away from mid grey: v = (v - 128) * contrast + 128. */
public class ContrastSubfilter implements SubFilter {

    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = Pixels.clamp(Math.round((v - 128) * contrast + 128));
        }
        Pixels.applyTables(pixels, table, table, table);
    }
}
