/*
 * Binds a list of frame drawable ids to thumbnail cells and, on a tap, hands the cell's index to a
 * static EditingActivity method, so the adapter needs no reference to the activity instance.
 */
package com.jalnelor.panographicframe.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelor.panographicframe.R;
import com.jalnelor.panographicframe.activity.EditingActivity;

import java.util.ArrayList;

/**
 * Frame thumbnails for the editing screen. The list holds Integer drawable ids; a tap selects the
 * frame through EditingActivity.changeframe().
 */
public class wallpaperadpter extends RecyclerView.Adapter<wallpaperadpter.MyViewHolder> {

    /**
     * Drawable ids in display order; the list's size is the item count.
     */
    private ArrayList<Integer> list;
    private Context context;

    public wallpaperadpter(ArrayList<Integer> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.img_frame_item.setImageResource(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list index, not the drawable id, so index 3 picks whatever frame the
                // activity keeps at 3, and the list order must match it. The position is read at
                // click time, so it stays current after items move.
                EditingActivity.changeframe(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_frame_item;

        MyViewHolder(View view) {
            super(view);
            img_frame_item = (ImageView) view.findViewById(R.id.img_frame_item);
        }
    }
}
