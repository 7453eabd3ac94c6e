// Small replacement for the photofilters library (photo filters), written for this app.
// Plain Java on the pixel ints, no native code.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<SubFilter>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Runs the subfilters in the order they were added. The result is written into the given
     * bitmap when it is mutable, otherwise into a mutable ARGB_8888 copy, and returned.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < subFilters.size(); i++) {
            subFilters.get(i).process(pixels, width, height);
        }

        Bitmap output = inputImage;
        if (!output.isMutable()) {
            output = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }
}
