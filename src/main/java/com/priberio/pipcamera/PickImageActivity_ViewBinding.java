/*
 * Binds PickImageActivity's annotated views and click methods to the inflated layout. The
 * constructor finds each required id under the source view, assigns it to the activity field, and
 * attaches debouncing click listeners that call onSendClicked, onViewClicked and
 * onDeleteAllClicked. unbind reverses this: it clears the fields, detaches the three listeners and
 * drops the target, so a second call throws.
 */
package com.priberio.pipcamera;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class PickImageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the binding as cleared.
     */
    private PickImageActivity target;

    /**
     * Kept only so unbind can detach the click listeners it attached.
     */
    private View viewRelativeSent;
    private View viewImgBack;
    private View viewImgDeleteAll;

    public PickImageActivity_ViewBinding(PickImageActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PickImageActivity_ViewBinding(final PickImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing from the layout.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.spnAlbum = Utils.findRequiredViewAsType(source, R.id.spnAlbum, "field 'spnAlbum'", MaterialSpinner.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
        target.recyclerGallery = Utils.findRequiredViewAsType(source, R.id.recyclerGallery, "field 'recyclerGallery'", RecyclerView.class);
        target.recyclerGalleryPreView = Utils.findRequiredViewAsType(source, R.id.recyclerGalleryPreView, "field 'recyclerGalleryPreView'", RecyclerView.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tvImageCount, "field 'tvImageCount'", TextView.class);
        // relativeSent is both a field and a click target, so the view is found once, cast for the
        // field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.relativeSent, "field 'relativeSent' and method 'onSendClicked'");
        target.relativeSent = Utils.castView(view, R.id.relativeSent, "field 'relativeSent'", RelativeLayout.class);
        viewRelativeSent = view;
        // The debouncing listener filters rapid repeated clicks, so one burst of taps calls
        // onSendClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendClicked();
            }
        });
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDeleteAll, "method 'onDeleteAllClicked'");
        viewImgDeleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteAllClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PickImageActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.spnAlbum = null;
        target.tvCount = null;
        target.txtCount = null;
        target.recyclerGallery = null;
        target.recyclerGalleryPreView = null;
        target.tvImageCount = null;
        target.relativeSent = null;
        target.preview = null;

        // Removing the listeners drops their references to the activity held through target.
        viewRelativeSent.setOnClickListener(null);
        viewRelativeSent = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgDeleteAll.setOnClickListener(null);
        viewImgDeleteAll = null;
    }
}
