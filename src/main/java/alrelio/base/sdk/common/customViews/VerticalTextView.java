/*
 * Shows a TextView's text turned a quarter turn, so it reads along the view's height. The text is
 * measured and laid out as if the view were lying on its side, and the measured width and height
 * are then swapped. When drawn, the canvas is rotated one way or the other depending on the
 * direction chosen at construction.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text written along the view's height: from top to bottom, or from bottom to top when its
 * gravity is bottom.
 */
public class VerticalTextView extends AppCompatTextView {

    /**
     * Fixed once in init; a later setGravity doesn't change the direction.
     */
    private boolean topDown;

    public VerticalTextView(Context context) {
        super(context);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final int gravity = getGravity();
        // A bottom gravity selects bottom-to-top reading and is swapped for top, because the
        // layout is drawn rotated and must start at the top of its unrotated box.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with width and height specs swapped so the text's length runs along the
        // available height. For example, a text needing 300×40 is measured as 40×300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * The layout is drawn here directly instead of through super, so the unrotated TextView
     * drawing is never made.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        if (topDown) {
            // Moved to the right edge and turned clockwise, the text's top faces right and it
            // reads downwards.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moved to the bottom edge and turned anticlockwise, the text's top faces left and it
            // reads upwards.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // Paddings are applied in the rotated space, where they line up with the layout's own
        // sides.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Before the first measure there is no layout to draw.
        if (getLayout() != null) {
            getLayout().draw(canvas);
        }
        canvas.restore();
    }
}
