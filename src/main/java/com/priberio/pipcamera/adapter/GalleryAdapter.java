/*
 * Binds a list of Gallery entries to item_image cells. Each bind decodes the entry's photo at
 * about 100 pixels and shows its pick count as a badge. The list is held by reference, so count
 * changes made through setCount appear only once the adapter is notified and rebinds.
 */
package com.priberio.pipcamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priberio.pipcamera.R;
import com.priberio.pipcamera.model.Gallery;
import com.priberio.pipcamera.utils.TemplateImageUtils;

import java.util.List;

/**
 * The photos of the pick grid, each with its pick count when it is picked.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller; adapter positions index straight into it.
     */
    private List<Gallery> galleries;

    public GalleryAdapter(Context context, List<Gallery> galleries) {
        this.context = context;
        this.galleries = galleries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Gallery gallery = galleries.get(position);
        // Decoded anew on every bind, including when a recycled cell scrolls back into view.
        holder.img.setImageBitmap(TemplateImageUtils.decodeBitmap(gallery.getImg(), 100));
        holder.text.setText(String.valueOf(gallery.getCount()));
        // GONE rather than INVISIBLE frees the badge's space. Visibility is set in both directions
        // because recycled cells keep the state of their last bind.
        holder.text.setVisibility(gallery.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return galleries.size();
    }

    /**
     * Caches the two child views so that binds skip findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            text = itemView.findViewById(R.id.text);
        }
    }
}
