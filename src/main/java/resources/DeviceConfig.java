/*
 * Int codes 0, 1 and 2, one per body kind, so a single int names one kind.
 */
package resources;

/**
 * The kinds of device body the mirror and two-device tests tell apart.
 */
public final class DeviceConfig {

    public static final int REGULAR = 0;
    public static final int FOLD = 1;
    public static final int FLIP = 2;

    private DeviceConfig() {
    }
}
