package app.resources;

/**
 * Generated layout resource ids.
 */
public final class LayoutIds {

    public static final int primaryResId = 0x7f030009;
    public static final int secondaryResId = 0x7f03000e;
}
