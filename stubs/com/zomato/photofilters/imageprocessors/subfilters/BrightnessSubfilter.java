// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds a value to red, green and blue. */
public class BrightnessSubfilter implements SubFilter {

    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        int[] table = Pixels.offsetTable(brightness);
        Pixels.applyTables(pixels, table, table, table);
    }
}
