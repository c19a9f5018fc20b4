/*
 * A narrow view of the preferences, for code that needs only the user's identity, the login kind
 * and one string write; ServifyPreferences implements it.
 */
package preferences;

/**
 * The signed-in user's contact details, as the claim, device and app-config code read them.
 */
public interface UserPreferences {

    void putString(String key, String value);

    int getConsumerId();

    String getEmail();

    String getMobile();

    boolean isEmailLogin();

    /**
     * True when the user signed in with an email: a new number then goes to the primary mobile
     * rather than the alternate one.
     */
    boolean updatesPrimaryMobile();
}
