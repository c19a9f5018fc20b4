package app.resources;

/**
 * Declares one int constant, dimensionValue, for code needing this dimension id.
 */
public final class DimenIds {

  public static final int dimensionValue = 0x7f0702ef;
}
