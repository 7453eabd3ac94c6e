// Small replacement for the photofilters library (photo filters), written for this app.
// Shared helpers for the subfilters.
package com.zomato.photofilters.imageprocessors;

public final class Pixels {

    private Pixels() {
    }

    public static int clamp(int value) {
        if (value < 0) {
            return 0;
        }
        if (value > 255) {
            return 255;
        }
        return value;
    }

    /** The pixel with its alpha kept and new channels, each clamped to 0..255. */
    public static int withChannels(int pixel, int red, int green, int blue) {
        return (pixel & 0xff000000) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    /**
     * Maps each channel through its 256-entry lookup table. A null table leaves that channel
     * alone; alpha is always kept.
     */
    public static void applyTables(int[] pixels, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            if (red != null) {
                r = red[r];
            }
            if (green != null) {
                g = green[g];
            }
            if (blue != null) {
                b = blue[b];
            }
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }

    /** A lookup table that adds offset to every level. */
    public static int[] offsetTable(float offset) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = clamp(Math.round(v + offset));
        }
        return table;
    }
}
