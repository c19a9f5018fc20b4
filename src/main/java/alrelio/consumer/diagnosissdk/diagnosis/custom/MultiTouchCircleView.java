/*
 * Draws the circles for a multi-touch round at random places, along with the seconds left, and
 * follows the fingers on screen by pointer id. setCircleCount has to run before the view draws or
 * takes touches, because initState creates the paints, lists and bounds that the constructor does
 * not. Whenever the number of fingers down equals requiredCount, a background AsyncTask checks the
 * circles. If every circle has a finger on it, the task posts completeCurrentTest to the
 * activity's UI thread. Circles under a finger are drawn larger in the match color.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.diagnosis.tests.ColorRes;
import app.diagnosis.tests.ResourceIdsB;

import logging.Logger;

import java.security.SecureRandom;
import java.util.ArrayList;

import alrelio.base.sdk.util.ActivityUtilsKt;

public class MultiTouchCircleView extends View {
    private final String TAG = "MyCircleView";

    private Paint circlePaint;
    private Paint matchPaint;
    private Paint textPaint;

    private int maxX;
    private int maxY;

    /**
     * Read from a dimension resource in pixels and cut to an int; it sets both the drawing size
     * and the hit distance.
     */
    private final int radius;
    private ArrayList<PointF> circleCenters;
    private SparseArray<PointF> activePointers;

    private final Context context;
    private int requiredCount;
    /**
     * Counts covered circles during one check. initState, called from setCircleCount, sets it back
     * to 0 for each new round.
     */
    private int matchedCount;
    private final MultiTouchCheckActivity activity;

    public MultiTouchCircleView(Context context, MultiTouchCheckActivity activity) {
        super(context);
        requiredCount = 2;
        this.context = context;
        this.activity = activity;

        radius = (int) context.getResources().getDimension(ResourceIdsB.circleRadius);
    }

    /**
     * Goes through the circles in order. Any circle without a finger sets the count to 0 and stops
     * the loop, so the count reaches requiredCount only when every circle is covered. For example,
     * with three circles where only the first two are touched, the count ends at 0. This runs on
     * the AsyncTask's background thread.
     */
    private void checkMatchingPoints() {
        Logger.debug(" checkMatchingPoint: ");

        for (PointF pointF : circleCenters) {
            Logger.debug(" checkMatchingPoint: for " + matchedCount);

            if (isTouched(pointF)) {
                matchedCount++;
            } else {
                matchedCount = 0;
                break;
            }
        }
        if (matchedCount == requiredCount) {
            if (activity != null) {
                activity.runOnUiThread(activity::completeCurrentTest);
            }
        }
    }

    /**
     * Draws random points until there are enough. A point is kept if it is the first one, or if it
     * lies at least three radii from every point already kept; otherwise it is dropped and a new
     * one is drawn.
     */
    private void generateRandomCenters() {
        while (circleCenters.size() < requiredCount) {
            PointF pointF = new PointF();
            pointF.x = getRandomWidth();
            pointF.y = getRandomHeight();

            if (circleCenters.size() == 0) {
                circleCenters.add(pointF);
            } else if (isSpacedFromCenters(pointF)) {
                circleCenters.add(pointF);
            }
        }
    }

    /**
     * Returns a value in [min, max). max must be greater than min, or SecureRandom.nextInt throws
     * IllegalArgumentException.
     */
    private int randomInRange(int min, int max) {
        SecureRandom rand = new SecureRandom();
        return min + rand.nextInt(max - min);
    }

    private void initState() {
        circlePaint = new Paint();
        matchPaint = new Paint();
        textPaint = new Paint();
        textPaint.setTextSize(60);

        this.circlePaint.setColor(ContextCompat.getColor(context, ColorRes.colorCircle));
        this.matchPaint.setColor(ContextCompat.getColor(context, ColorRes.colorMatch));
        circleCenters = new ArrayList<>();
        activePointers = new SparseArray<>();

        // When the screen width reads as 0, 1080 is used instead. maxX keeps each circle inside
        // the right edge: with a width of 1080 and a radius of 100, x falls in [100, 980).
        int screenWidth = ActivityUtilsKt.getScreenWidth() == 0
                ? 1080 : ActivityUtilsKt.getScreenWidth();
        maxX = screenWidth - radius;

        int screenHeight = ActivityUtilsKt.getScreenHeight() == 0
                ? 1800 : ActivityUtilsKt.getScreenHeight();
        int bottomPadding = ActivityUtilsKt.dpToPx(40.0f, context);

        // The top limit for centers also leaves 40dp at the bottom of the screen.
        maxY = screenHeight - radius - bottomPadding;
        matchedCount = 0;
    }

    /**
     * Compares squared distances, so no square root is needed. The edge counts as inside: with a
     * radius of 50, a finger offset by (30, 40) gives 2500 = 2500, which is a hit.
     */
    private boolean isWithinRadius(PointF pointF, PointF checkPointF) {

        double posDist = square(pointF.x - checkPointF.x) + square(pointF.y - checkPointF.y);


        double posRadius = square(radius);

        if (posDist == posRadius || posDist < posRadius) {
            return true;
        }

        return false;
    }

    /**
     * A circle counts as touched if any finger that is down lies within its radius.
     */
    private boolean isTouched(PointF pointF) {

        int size = activePointers.size();

        for (int i = 0; i < size; i++) {

            if (activePointers.valueAt(i) == null) {
                continue;
            }

            if (activePointers.valueAt(i) instanceof PointF) {
                PointF pointer = activePointers.valueAt(i);
                if (pointer != null && isWithinRadius(pointF, pointer)) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Needs a squared distance of at least 9r² from every center, which means at least 150 px when
     * r = 50. An empty list returns false, so generateRandomCenters adds the first point
     * separately.
     */
    private boolean isSpacedFromCenters(PointF pointF) {

        boolean vacancyFound = false;

        for (PointF center : circleCenters) {
            double dist = square(center.x - pointF.x) + square(center.y - pointF.y);
            double checkSpace = square(radius * 3.0);
            if (dist >= checkSpace) {
                vacancyFound = true;
            } else {
                return false;
            }

        }
        return vacancyFound;

    }

    @Override
    public void invalidate() {
        super.invalidate();
        Logger.debug("invalidate: ");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Logger.debug("onDraw:");


        // Reads the activity's static counter directly, so the number shown changes only when the
        // activity invalidates this view.
        canvas.drawText(MultiTouchCheckActivity.remainingSeconds + "", 10, 60, textPaint);
        for (PointF pointF : circleCenters) {
            if (pointF != null) {
                if (isTouched(pointF)) {
                    // The extra 10 px makes a covered circle visibly bigger than an uncovered one.
                    canvas.drawCircle(pointF.x, pointF.y, radius + 10, matchPaint);
                } else {
                    canvas.drawCircle(pointF.x, pointF.y, radius, circlePaint);
                }
            } else {
                Logger.debug("onDraw: randomCenters >>> pointF=NULL");
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // get pointer index from the event object
        int pointerIndex = motionEvent.getActionIndex();

        // get pointer ID
        int pointerId = motionEvent.getPointerId(pointerIndex);

        // get masked (not specific to a pointer) action
        int maskedAction = motionEvent.getActionMasked();

        switch (maskedAction) {

            // There is no break here, so the first finger falls through and is recorded the same
            // way as the fingers that follow.
            case MotionEvent.ACTION_DOWN: {
                Logger.debug("------------------------------------------------------------------------------------------");
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                Logger.debug("onTouchEvent: ACTION_POINTER_DOWN");
                // We have a new pointer. Lets add it to the list of pointers

                PointF pointF = new PointF();
                pointF.x = motionEvent.getX(pointerIndex);
                pointF.y = motionEvent.getY(pointerIndex);
                activePointers.put(pointerId, pointF);
                invalidate();

                // The check runs only when the number of fingers exactly equals requiredCount; a
                // third finger in a two-circle round skips it. Positions come only from down
                // events, because ACTION_MOVE is not handled.
                if (activePointers.size() == requiredCount) {
                    new ValidateTouchTask().execute();
                }

                Logger.debug("onTouchEvent: mActivePointers size " + activePointers.size());

                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // Removing the finger's id makes its circle lose the highlight on the next draw.
                activePointers.remove(pointerId);
                invalidate();
                break;
            }
        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * Sets up fresh state and new random centers for the round. A count of 0 leaves no circles to
     * draw.
     */
    public void setCircleCount(int requiredCount) {
        this.requiredCount = requiredCount;
        initState();
        generateRandomCenters();
        Logger.debug("setCircleCount: generateRandomCenters COUNT " + circleCenters.size());
    }

    /**
     * Runs the matching check off the main thread; a successful result returns to the UI thread
     * through runOnUiThread.
     */
    class ValidateTouchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            checkMatchingPoints();
            return null;
        }
    }

    private double square(double a) {
        return a * a;
    }

    /**
     * Gives a center y in [radius, maxY), which keeps the circle below the top edge and above the
     * bottom padding.
     */
    private int getRandomHeight() {
        return randomInRange(radius, maxY);
    }

    private int getRandomWidth() {
        return randomInRange(radius, maxX);
    }
}
