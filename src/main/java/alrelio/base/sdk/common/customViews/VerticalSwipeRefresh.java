/*
 * A SwipeRefreshLayout that does not intercept drags that are mostly horizontal, so horizontally
 * scrolling children keep them. It compares the summed horizontal and vertical movement since the
 * first touch.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefresh extends SwipeRefreshLayout {

    private float xDistance, yDistance, lastY, lastX;

    public VerticalSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts from zero on both axes.
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // The sum of absolute steps grows with any jitter. A drag of 30 px across and 20
                // px down gives 30 against 20, which counts as horizontal.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Once horizontal travel is ahead, this move is not intercepted, so no
                // pull-to-refresh starts from it.
                if (xDistance > yDistance)
                    return false;
        }

        // All other cases use SwipeRefreshLayout's own decision on whether to start a refresh
        // pull.
        return super.onInterceptTouchEvent(ev);
    }
}
