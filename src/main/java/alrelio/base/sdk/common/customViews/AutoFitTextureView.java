/*
 * A TextureView that, once given an aspect ratio, shrinks one measured side so its size matches
 * that ratio within the space the parent offers. setAspectRatio stores the ratio and requests a
 * new layout, which runs onMeasure with the new values.
 */
package alrelio.base.sdk.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // A zero in either part of the ratio means no ratio is set, so the view takes the full
        // offered size. Otherwise it keeps the limiting side and scales the other. For example, a
        // 4:3 ratio in 1080 × 1920 gives 1920 × 4 / 3 = 2560, which is more than 1080, so the
        // result is 1080 × 810. Integer division rounds down.
        if ((mRatioWidth == 0) || (mRatioHeight == 0)) {
            setMeasuredDimension(width, height);
        } else {
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

    /**
     * Zero is accepted and turns the ratio off, because onMeasure then falls back to the offered
     * size.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        // This is needed so onMeasure runs again and applies the new ratio.
        requestLayout();
    }
}
