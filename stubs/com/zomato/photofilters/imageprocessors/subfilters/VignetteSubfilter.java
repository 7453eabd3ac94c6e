// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Darkens toward the corners: each channel is multiplied by
 * 1 - (alpha / 255) * (d / dMax)^2, d being the distance from the centre and dMax the
 * centre-to-corner distance. The Context is accepted for the callers; nothing is loaded.
 */
public class VignetteSubfilter implements SubFilter {

    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        float centreX = width / 2f;
        float centreY = height / 2f;
        float maxSquared = centreX * centreX + centreY * centreY;
        float strength = alpha / 255f;
        for (int y = 0; y < height; y++) {
            float dy = y + 0.5f - centreY;
            for (int x = 0; x < width; x++) {
                float dx = x + 0.5f - centreX;
                float factor = Math.max(0f, 1f - strength * (dx * dx + dy * dy) / maxSquared);
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = Pixels.withChannels(p,
                        Math.round(((p >> 16) & 0xff) * factor),
                        Math.round(((p >> 8) & 0xff) * factor),
                        Math.round((p & 0xff) * factor));
            }
        }
    }
}
