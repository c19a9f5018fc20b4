/*
 * A horizontal RecyclerView that snaps so that the first or last visible item is centred on the
 * screen. fling picks the direction from the speed and the item positions, and records the last
 * visible position. onScrollStateChanged snaps again when scrolling goes idle. Both assume a
 * LinearLayoutManager.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SnappyRecyclerView extends RecyclerView {

    private int lastPosition;

    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // This cast fails with ClassCastException if the layout manager is not a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels; // width of screen in pixels

        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
        View lastVisibleItem = layoutManager.findViewByPosition(lastVisibleItemPos);
        // Both visible item views are dereferenced below, so an empty list uses the default fling.
        View firstVisibleItem = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        if (lastVisibleItem == null || firstVisibleItem == null) {
            return super.fling(velocityX, velocityY);
        }

        // This is only updated when a snap fling happens. An empty list or an idle re-snap leaves
        // it unchanged.
        lastPosition = lastVisibleItemPos;

        // margin is the gap on each side when the last visible item is centred. Scrolling by
        // leftMargin moves that item's left edge to margin. With a 1080 px screen and an 800 px
        // item, margin is 140, so a left edge at 900 scrolls by 760.
        final int margin = (width - lastVisibleItem.getWidth()) / 2;
        // padding is where the first item's right edge sits when it is centred. For an 800 px item
        // on 1080 px that is 140 + 800 = 940, so a right edge at 200 gives -paddingRight = -740.
        final int padding = ((width - firstVisibleItem.getWidth()) / 2) + firstVisibleItem.getWidth();

        int left = lastVisibleItem.getLeft();
        int right = firstVisibleItem.getRight();

        int leftMargin = left - margin;
        int paddingRight = padding - right;

        // Below 1000 px per second in either direction, the item positions decide the snap. Faster
        // flings go by direction alone.
        if (Math.abs(velocityX) < 1000) { // flinged slowly

            int half = width / 2;

            if (left > half) { // left item occupies more than half the screen
                smoothScrollBy(-paddingRight, 0);
            } else if (right < half) { // right item occupies more than half the screen
                smoothScrollBy(leftMargin, 0);
            } else { // center item occupies most of the screen
                if (velocityX > 0) {
                    smoothScrollBy(-paddingRight, 0);
                } else {
                    smoothScrollBy(leftMargin, 0);
                }
            }
        } else {
            if (velocityX > 0) {
                smoothScrollBy(leftMargin, 0);

            } else {
                smoothScrollBy(-paddingRight, 0);

            }
        }
        // Returning true consumes the fling, so the default momentum scroll never runs. Only
        // smoothScrollBy moves the list.
        return true;

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // Once idle, it re-snaps only when one edge item still covers more than half the screen.
        // Unlike fling, there is no velocity case.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;

            int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            View lastVisibleItem = layoutManager.findViewByPosition(lastVisibleItemPos);
            View firstVisibleItem = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            if (lastVisibleItem == null || firstVisibleItem == null) {
                return;
            }

            final int margin = (width - lastVisibleItem.getWidth()) / 2;
            final int padding = ((width - firstVisibleItem.getWidth()) / 2) + firstVisibleItem.getWidth();

            int left = lastVisibleItem.getLeft();
            int right = firstVisibleItem.getRight();

            int leftMargin = left - margin;
            int paddingRight = padding - right;

            final int half = width / 2;

            if (left > half) {
                smoothScrollBy(-paddingRight, 0);
            } else if (right < half) {
                smoothScrollBy(leftMargin, 0);
            }
        }
    }

    /**
     * This returns the last visible position recorded at the most recent snap fling, and 0 before
     * any fling.
     */
    public int getItemPosition() {
        return lastPosition;
    }
}
