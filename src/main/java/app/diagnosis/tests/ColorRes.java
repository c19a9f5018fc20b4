/*
 * Gives seventeen colour resource ids short names. Each constant holds an id, not a colour value,
 * so callers must still resolve it, for example with ContextCompat.getColor, before painting with
 * it.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's colour resources under the names this code uses for them.
 */
public final class ColorRes {

    /**
     * These are resource ids; passing one straight to a setter that expects an ARGB colour paints
     * the id number as if it were a colour.
     */
    public static final int buttonBackground = R.color.buttonBackground;
    public static final int buttonTextColor = R.color.buttonTextColor;
    public static final int colorCircle = R.color.colorCircle;
    public static final int colorInitial = R.color.colorInitial;
    public static final int colorMatch = R.color.colorMatch;
    public static final int colorTick2 = R.color.colorTick2;
    public static final int colorTick4 = R.color.colorTick4;
    public static final int colorTick6 = R.color.colorTick6;
    public static final int colorTick8 = R.color.colorTick8;
    public static final int hintNotRecordedColor = R.color.hintNotRecordedColor;
    public static final int hintRecordedColor = R.color.hintRecordedColor;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int toolbarColor = R.color.toolbarColor;
    public static final int toolbarForeground = R.color.toolbarForeground;
    public static final int toolbarText = R.color.toolbarText;
    public static final int toolbarTextColor = R.color.toolbarTextColor;
    public static final int touchMarkColor = R.color.touchMarkColor;

    private ColorRes() {
    }
}
