package resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The text appearances of the result rows, under the names this code uses for them.
 */
public final class ProductView {

    public static final int subtitleTextAppearance = R.style.subtitleTextAppearance;
    public static final int valueTextAppearance = R.style.valueTextAppearance;

    private ProductView() {
    }
}
