/*
 * Sizes a view to the platform's status bar height.
 */
package com.priberio.pipcamera.utils.statusbar;

import android.app.Activity;
import android.view.View;

public class SetPaddingByAPI {

    /**
     * Gives view the height of the status bar.
     */
    public static void setHeighViewTop(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, and the view then keeps its
        // height.
        if (id > 0) {
            view.getLayoutParams().height = activity.getResources().getDimensionPixelSize(id);
        }
    }
}
