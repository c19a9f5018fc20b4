/*
 * An empty class with no fields or behaviour.
 */
package app.model.variant;

public class PlaceholderModel {
}
