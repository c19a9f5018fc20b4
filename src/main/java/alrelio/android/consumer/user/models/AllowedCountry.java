/*
 * Declares an empty model type with no fields or behaviour.
 */
package alrelio.android.consumer.user.models;

public class AllowedCountry {
}
