/*
 * Shows an image through a matrix that first fits and centres it in the view, then lets two
 * fingers zoom it between 1× and 4× of that fit and one finger pan it while zoomed. A new drawable
 * or a new view size refits the image and resets the zoom. Pinch and drag both change the same
 * matrix and then pass it through keepInside. That step centres any axis smaller than the view and
 * pulls back edges that leave a gap. onTouchEvent feeds every event to the scale detector first
 * and runs its own drag tracking alongside, suspending the drag while a pinch is in progress.
 */
package alrelio.base.sdk.common.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can zoom with two fingers (up to four times) and move with one while zoomed;
 * at rest it is fitted in the view and centred.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * The one matrix both gestures change; setImageMatrix must be called after each change for it
     * to be drawn.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Finger position at the previous event, so each move pans by the difference since then.
     */
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image, kept equal to the factor applied to imageMatrix since the
     * last fit.
     */
    private float scale = 1f;
    /**
     * True while a finger is down that can pan the image.
     */
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested zoom is clamped and the factor recomputed from it. For example, at
                // scale 3.5 a factor of 1.5 would give 5.25, which becomes 4, so the factor
                // applied is 4 / 3.5 ≈ 1.14 and the matrix lands exactly on 4×.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                // The image is scaled about the point between the fingers, so that point stays
                // under them.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about an off-centre focus can move an edge into the view, so the image
                // is re-clamped before it is drawn.
                keepInside();
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the image in the view, centred, and forgets any zoom. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before the first layout the view is 0×0, and a drawable may have no intrinsic size, so
        // nothing is fitted; onSizeChanged fits the image once a size exists.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The fitted matrix is the 1× baseline, so the zoom is reset together with it.
        scale = 1f;
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio and centres the image on the axis with spare room.
        imageMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    /** Keeps a zoomed image covering the view, and a fitted one centred. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's rectangle through the current matrix to find where its edges are on
        // screen.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.width() <= getWidth()) {
            // An axis narrower than the view is centred. For a 1000-wide view and a 600-wide image
            // at left 100, dx = 400 / 2 − 100 = 100, so the image moves to left 200.
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            // A wider image whose left edge has moved in leaves a gap at the left. For example,
            // with left 100 and width 1500, dx = −100 puts the edge back at 0.
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            // Otherwise a gap at the right is closed by moving the right edge to the view's width.
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            // The vertical axis follows the same three cases as the horizontal one.
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so it can begin a pinch whenever a second finger lands.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is done only at one finger and above the fitted zoom; at 1× the image is
                // already centred by keepInside.
                if (dragging && !scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInside();
                    setImageMatrix(imageMatrix);
                }
                // The last position is updated even when not panning, so the first real pan step
                // doesn't jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting one of several fingers keeps dragging on; the last finger up or a cancel
                // ends it.
                dragging = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
                if (dragging) {
                    // The drag continues from the finger still down: index 1 when finger 0 lifts,
                    // otherwise index 0. This keeps the next move from jumping by the distance
                    // between the fingers.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    last.set(event.getX(remaining), event.getY(remaining));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Only the final finger up counts as a click, so accessibility and click
                    // listeners still see taps.
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
