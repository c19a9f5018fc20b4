/*
 * A rating counts as logged only when a positive time is stored; a null pref, or a missing key
 * read as 0, gives false.
 */
package rating;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Whether the user has already been asked to rate the diagnosis ("LoggedRatingTime" holds when).
 */
public final class RatingPrefs {

    public static final String LOGGED_RATING_TIME = "LoggedRatingTime";

    private RatingPrefs() {
    }

    public static boolean isRatingLogged(AlrelioPref pref) {
        return pref != null && pref.getLong(LOGGED_RATING_TIME, 0L) > 0L;
    }
}
