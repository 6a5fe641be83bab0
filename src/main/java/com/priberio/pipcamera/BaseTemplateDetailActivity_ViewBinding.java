/*
 * Connects two views of a BaseTemplateDetailActivity to its click handlers and later disconnects
 * them. The constructor finds imgBack and save under a root view and gives each a debouncing
 * listener that calls onViewClicked or Save. unbind clears both listeners once.
 */
package com.priberio.pipcamera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseTemplateDetailActivity_ViewBinding implements Unbinder {
    private BaseTemplateDetailActivity target;
    private View viewImgBack;
    private View viewSave;

    public BaseTemplateDetailActivity_ViewBinding(BaseTemplateDetailActivity target) {
        // The decor view is the root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BaseTemplateDetailActivity_ViewBinding(final BaseTemplateDetailActivity target, View source) {
        this.target = target;

        View view;

        // Throws if the id is absent; the text names the method in that error.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.save, "method 'Save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Save();
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared first, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
