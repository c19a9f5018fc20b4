/*
 * A ViewGroup that takes every touch for itself and never lays out children.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import logging.Logger;

public class CustomViewGroup extends ViewGroup {

    public CustomViewGroup(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.i("customViewGroup**********"+"Intercepted");
        // Returning true for every event sends the whole gesture to this view rather than to any
        // child.
        return true;
    }


    /**
     * The body is empty, so any child added is never given a position or size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
