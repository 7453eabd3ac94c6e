// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors;

/** One step of a Filter. It changes ARGB pixels in place and keeps each pixel's alpha. */
public interface SubFilter {

    void process(int[] pixels, int width, int height);
}
