/*
 * Five R.style ids, three for the seek bar's descriptions and marker and two text appearances,
 * each equal to the generated value so they can be applied without importing R.
 */
package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's style resources under the names this code uses for them.
 */
public final class StyleIds {

    public static final int seekbarDescription = R.style.seekbarDescription;
    public static final int seekbarDescriptionActive = R.style.seekbarDescriptionActive;
    public static final int seekbarMarker = R.style.seekbarMarker;
    public static final int subtitleTextAppearance = R.style.subtitleTextAppearance;
    public static final int valueTextAppearance = R.style.valueTextAppearance;

    private StyleIds() {
    }
}
