/*
 * Exposes two fixed integer identifiers as static final constants.
 */
package app.diagnosis.tests;

public final class ResourceIdsA {
  public static final int firstId = 2130903052;

  public static final int secondId = 2130903053;
}
