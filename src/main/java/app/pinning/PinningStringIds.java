/*
 * Copies four string resource ids into constants; they are ids, so the texts themselves must still
 * be read through a resource lookup.
 */
package app.pinning;

import com.alrelio.kaspersky.welratia.R;

/**
 * The string resources that hold the SDK's pinned hosts and their certificate pins.
 */
public final class PinningStringIds {

    public static final int firstHost = R.string.firstHost;
    public static final int firstPin = R.string.firstPin;
    public static final int secondHost = R.string.secondHost;
    public static final int secondPin = R.string.secondPin;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private PinningStringIds() {
    }
}
