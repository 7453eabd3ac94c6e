// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Moves each channel toward or away from the pixel's grey (luminance):
 * v = grey + (v - grey) * max(0, 1 + level). A level of -1 or lower gives pure grey.
 */
public class SaturationSubfilter implements SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        float factor = Math.max(0f, 1f + level);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = Pixels.withChannels(p,
                    Math.round(grey + (r - grey) * factor),
                    Math.round(grey + (g - grey) * factor),
                    Math.round(grey + (b - grey) * factor));
        }
    }
}
