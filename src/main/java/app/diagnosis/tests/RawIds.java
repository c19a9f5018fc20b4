/*
 * Names the raw resource id of the diagnosis configuration file, which callers open as a stream
 * through Resources.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's raw resources under the names this code uses for them.
 */
public final class RawIds {

    public static final int diagnosisConfig = R.raw.diagnosis_config;

    private RawIds() {
    }
}
