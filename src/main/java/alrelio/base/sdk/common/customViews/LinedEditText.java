/*
 * An AppCompatEditText with equal top and bottom padding and matching extra line spacing.
 * refreshCanvas sets the colour and stroke width on the paint and then redraws.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import alrelio.base.sdk.util.ActivityUtilsKt;

public class LinedEditText extends AppCompatEditText {

    private final Rect mRect;
    private final Paint mPaint;
    private final int padding;
    private final Context context;

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);

        // The 8 dp converted to pixels is used both as vertical padding and as the extra space
        // added between lines.
        padding = ActivityUtilsKt.dpToPx(8f, context);

        setPadding(0, padding, 0, padding);
        setLineSpacing(padding, getLineSpacingMultiplier());
    }

    public void refreshCanvas(int color, boolean refresh) {
        mPaint.setColor(color);

        // The thin 0.5 dp stroke is used only when refresh is false and the field lacks focus.
        // Otherwise the stroke is 1.2 dp.
        if (!refresh && !isFocused())
            mPaint.setStrokeWidth(ActivityUtilsKt.dpToPx(0.5f, context));
        else
            mPaint.setStrokeWidth(ActivityUtilsKt.dpToPx(1.2f, context));

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
