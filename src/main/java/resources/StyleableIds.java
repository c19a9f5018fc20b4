/*
 * Two attribute sets, each an array of attr ids plus the indexes of its entries. An array goes to
 * obtainStyledAttributes, and its indexes then read the returned TypedArray; e.g. attrCornerRadius
 * picks the corner radius out of the styleableGradientSeekbar set. An index belongs only to its
 * own set's array.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The attributes of the gradient seek bar views, under the names this code uses.
 */
public final class StyleableIds {

    public static final int[] styleableGradientSeekbar = R.styleable.styleableGradientSeekbar;
    public static final int attrCornerRadius = R.styleable.styleableGradientSeekbar_attrCornerRadius;
    public static final int attrEnabled = R.styleable.styleableGradientSeekbar_attrEnabled;
    public static final int attrGradientColors = R.styleable.styleableGradientSeekbar_attrGradientColors;

    public static final int[] styleableGradientSeekbarWithText = R.styleable.styleableGradientSeekbarWithText;
    public static final int attrActiveIndex = R.styleable.styleableGradientSeekbarWithText_attrActiveIndex;
    public static final int attrDescriptions = R.styleable.styleableGradientSeekbarWithText_attrDescriptions;

    private StyleableIds() {
    }
}
