/*
 * Exposes a single fixed integer identifier as a static final constant.
 */
package app.diagnosis.tests;

public final class ResourceIdsC {
  public static final int resourceId = 2131296258;
}
