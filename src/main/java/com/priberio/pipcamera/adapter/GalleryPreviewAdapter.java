/*
 * Reuses GalleryAdapter's cells for the strip of picked photos, hides the count badge and forwards
 * taps to an OnItemClickListener.
 */
package com.priberio.pipcamera.adapter;

import android.content.Context;
import android.view.View;

import com.priberio.pipcamera.model.Gallery;

import java.util.List;

/**
 * The picked photos, in pick order; a tap reports the entry's position.
 */
public class GalleryPreviewAdapter extends GalleryAdapter {
    private OnItemClickListener onItemClickListener;

    public GalleryPreviewAdapter(Context context, List<Gallery> galleries) {
        super(context, galleries);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the parent bind, which may have shown the badge.
        holder.text.setVisibility(View.GONE);
        // getAdapterPosition is read at tap time, so it reflects moves and removals made since the
        // bind. A listener must be set before any tap.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
