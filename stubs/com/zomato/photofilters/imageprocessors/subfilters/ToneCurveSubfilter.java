// Small replacement for the photofilters library (photo filters), written for this app.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Pixels;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Tone curves as straight lines through the given points (x ascending, on 0..255). The "all"
 * curve is applied to every channel first, then red, green and blue to their own channel. A null
 * curve leaves its channel(s) alone.
 */
public class ToneCurveSubfilter implements SubFilter {

    private final int[] allTable;
    private final int[] redTable;
    private final int[] greenTable;
    private final int[] blueTable;

    public ToneCurveSubfilter(Point[] all, Point[] red, Point[] green, Point[] blue) {
        allTable = buildTable(all);
        redTable = buildTable(red);
        greenTable = buildTable(green);
        blueTable = buildTable(blue);
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        if (allTable != null) {
            Pixels.applyTables(pixels, allTable, allTable, allTable);
        }
        if (redTable != null || greenTable != null || blueTable != null) {
            Pixels.applyTables(pixels, redTable, greenTable, blueTable);
        }
    }

    /**
     * A 256-entry lookup table by linear interpolation, flat before the first point and after
     * the last one. Null for a null curve.
     */
    private static int[] buildTable(Point[] points) {
        if (points == null) {
            return null;
        }
        Point first = points[0];
        Point last = points[points.length - 1];
        int[] table = new int[256];
        int j = 0;
        for (int v = 0; v < 256; v++) {
            float y;
            if (v <= first.x) {
                y = first.y;
            } else if (v >= last.x) {
                y = last.y;
            } else {
                // Here first.x < v < last.x, so the segment points[j]..points[j + 1] exists.
                while (points[j + 1].x < v) {
                    j++;
                }
                Point a = points[j];
                Point b = points[j + 1];
                y = a.y + (b.y - a.y) * (v - a.x) / (b.x - a.x);
            }
            table[v] = Pixels.clamp(Math.round(y));
        }
        return table;
    }
}
