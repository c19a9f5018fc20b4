/*
 * A ScrollView that lets mostly horizontal drags pass to its children. It sums the movement on
 * each axis from the first touch, and stops intercepting once horizontal travel exceeds vertical.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float xDistance, yDistance, lastY, lastX;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals reset on each new gesture, so earlier drags do not count.
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are summed, so back-and-forth motion adds to the total instead of
                // cancelling out. The totals measure path length, not net displacement.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Returning false leaves the event with the child. Up and cancel events, and moves
                // that stay mostly vertical, reach the normal ScrollView interception.
                if (xDistance > yDistance)
                    return false;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
