/*
 * Fills a sticker grid from a TypedArray of drawable ids, with one cell per array entry, and
 * reuses a recycled cell view when the grid offers one.
 */
package com.jalnelor.panographicframe.adpters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnelor.panographicframe.R;

/**
 * Sticker grid for one category. Taps are handled by the GridView's own item click listener.
 */
public class StikAdpter extends BaseAdapter {

    private Context context;
    private TypedArray array;

    public StikAdpter(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both the position, so a position coming from the grid indexes the array
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is given, and the image is set again on
            // every call, so a reused cell never keeps an old sticker.
            convertView = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        }
        ImageView img_sticker_item = (ImageView) convertView.findViewById(R.id.img_sticker_item);
        img_sticker_item.setImageResource(array.getResourceId(position, -1));
        return convertView;
    }
}
