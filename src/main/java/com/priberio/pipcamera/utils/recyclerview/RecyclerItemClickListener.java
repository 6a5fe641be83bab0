/*
 * Feeds touches that start over an item to a GestureDetector. A completed single tap becomes
 * onItemClick and a long press becomes onLongItemClick, both with the item's adapter position.
 */
package com.priberio.pipcamera.utils.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long taps on the items of a RecyclerView.
 */
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private ClickListener clickListener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true for the up event of a tap, which
                // fires onItemClick below. Down and move events return false, so scrolling keeps
                // working.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press reports here without intercepting the touch, and the up that
                // follows it is not counted as a single tap.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Touches over empty space never reach the detector, so they cannot start a tap or a long
        // press.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, view.getChildAdapterPosition(child));
            // Intercepting the up event means the item view receives a cancel instead, so its own
            // click handling does not also run.
            return true;
        }
        return false;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }
}
