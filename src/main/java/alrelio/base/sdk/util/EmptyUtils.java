/*
 * Declares an empty final class with no fields or methods.
 */
package alrelio.base.sdk.util;

public final class EmptyUtils {
}
