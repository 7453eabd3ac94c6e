/*
 * Shows ready-made filter preview bitmaps in a RecyclerView and reports the tapped preview's
 * Filter through the callback, which decides what to do with it; the adapter itself never runs a
 * filter.
 */
package com.jalnelor.panographicframe.adpters;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.ThumbnailCallback;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;

/**
 * Filter previews. thumbnails holds one Bitmap per filter, already processed, and filters the
 * matching Filter objects in the same order; a tap hands the filter to thumbnailCallback.
 */
public class ThumbnailsAdpter extends RecyclerView.Adapter<ThumbnailsAdpter.MyViewHolder> {

    /**
     * Indexed in step with filters; its size sets the item count, so filters must be at least as
     * long.
     */
    private ArrayList<Bitmap> thumbnails;
    private ArrayList<Filter> filters;
    private ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdpter(ArrayList<Bitmap> thumbnails, ArrayList<Filter> filters, ThumbnailCallback thumbnailCallback) {
        this.thumbnails = thumbnails;
        this.filters = filters;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.img_thumbnail_item.setImageBitmap(thumbnails.get(position));
        // A new listener is attached on each bind and replaces the one a recycled holder had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // right if items move after binding; with thumbnails [a, b] and filters [grey,
                // warm], tapping the second cell passes warm.
                thumbnailCallback.onThumbnailClick(filters.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_thumbnail_item;

        MyViewHolder(View view) {
            super(view);
            img_thumbnail_item = (ImageView) view.findViewById(R.id.img_thumbnail_item);
        }
    }
}
