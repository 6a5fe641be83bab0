/*
 * Builds a plain ListView of every template from loadTemplates, each labelled with its number and
 * slot count. A tap starts PickImageActivity with that template's slot count and its position in
 * the full list.
 */
package com.priberio.pipcamera;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.priberio.pipcamera.model.TemplateItem;
import com.priberio.pipcamera.utils.TemplateImageUtils;

import java.util.ArrayList;

/**
 * Lists the templates; a tap picks that template's number of photos for it.
 */
public class TemplateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TemplateItem> templates = TemplateImageUtils.loadTemplates();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < templates.size(); i++) {
            // With the five templates of loadTemplates, the fifth label reads "Template 5: 3
            // photo(s)"; i + 1 makes the labels count from 1.
            names.add("Template " + (i + 1) + ": " + templates.get(i).getPhotoItemList().size() + " photo(s)");
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PickImageActivity.class);
            // The picker receives how many photos to collect, for example 3 for position 4, plus
            // the tapped position as the template index.
            intent.putExtra(PickImageActivity.EXTRA_IMAGE_COUNT, templates.get(position).getPhotoItemList().size());
            intent.putExtra(PickImageActivity.EXTRA_SELECTED_TEMPLATE_INDEX, position);
            startActivity(intent);
        });
        setContentView(listView);
    }
}
