/*
 * Gives the circular progress indicator's styleable attributes short names for reading them from a
 * TypedArray.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The attributes of the circular progress indicator view, under the names this code uses.
 */
public final class StyleableAttrs {

    /**
     * This is the attribute array passed to obtainStyledAttributes. The field refers to the same
     * array as R, not to a copy.
     */
    public static final int[] circularProgressIndicator = R.styleable.circularProgressIndicator;
    /**
     * Each int below is an index into the TypedArray obtained with circularProgressIndicator, for
     * example getColor(indicatorColor, fallback). These are not attribute ids.
     */
    public static final int indicatorColor = R.styleable.circularProgressIndicator_indicatorColor;
    public static final int maxProgress = R.styleable.circularProgressIndicator_maxProgress;
    public static final int progress = R.styleable.circularProgressIndicator_progress;
    public static final int trackColor = R.styleable.circularProgressIndicator_trackColor;
    public static final int trackThickness = R.styleable.circularProgressIndicator_trackThickness;

    private StyleableAttrs() {
    }
}
