/*
 * Receives the Filter picked when a filter preview thumbnail is tapped.
 */
package com.jalnelor.panographicframe;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
