/*
 * Re-exposes the raw capture sound id.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's raw resources under the names this code uses for them.
 */
public final class RawResources {

    public static final int capture_sound = R.raw.capture_sound;
    /**
     * Same id as capture_sound under a camel-case name; either refers to one sound.
     */
    public static final int captureSound = R.raw.capture_sound;

    private RawResources() {
    }
}
