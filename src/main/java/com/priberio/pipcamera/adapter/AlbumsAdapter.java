/*
 * Adapts album names for a MaterialSpinner and puts a small decoded cover image to the left of
 * each name's text. coverPaths runs parallel to names, index for index.
 */
package com.priberio.pipcamera.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinnerAdapter;
import com.priberio.pipcamera.utils.TemplateImageUtils;

import java.util.Arrays;

/**
 * The album names of the spinner, each shown beside its cover.
 */
public class AlbumsAdapter extends MaterialSpinnerAdapter<String> {
    private String[] coverPaths;

    public AlbumsAdapter(Context context, String[] names, String[] coverPaths) {
        super(context, Arrays.asList(names));
        this.coverPaths = coverPaths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(com.jaredrummler.materialspinner.R.id.tv_tinted_spinner);
        // The cover is looked up by the item's index in the full list of names, so the first album
        // with a given name supplies the cover for every entry with that name.
        String cover = coverPaths[getItems().indexOf(getItem(position))];
        // Covers are decoded at about 48 pixels on every call, with no caching.
        text.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(parent.getResources(),
                TemplateImageUtils.decodeBitmap(cover, 48)), null, null, null);
        return view;
    }
}
