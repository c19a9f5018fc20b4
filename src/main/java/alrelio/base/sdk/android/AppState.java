/*
 * Keeps two static values that usually move together: the online flag and the load state.
 * setIsOnline sets both, setAppStateOnNetwork re-derives the state from the flag, and setAppState
 * sets the state alone, for example to STATE_LOADING. Both are volatile so every thread sees the
 * latest write, but reading the pair is not atomic.
 */
package alrelio.base.sdk.android;

/**
 * Process-wide record of whether the app is online and of the state its screens last loaded
 * their data in. A screen remembers the state it started in (getAppState()) and, when the
 * network comes back, reloads only if that state was not an online one.
 */
public final class AppState {

    /** Data was loaded while the app was offline. */
    public static final int STATE_OFFLINE = 0;
    /** Data was loaded while the app was online. */
    public static final int STATE_ONLINE = 1;
    /** A load was started on the network and has not answered yet. */
    public static final int STATE_LOADING = 2;

    /**
     * Both values start online, so a screen made before any network change records STATE_ONLINE
     * and will not refresh later.
     */
    private static volatile boolean isOnline = true;
    private static volatile int appState = STATE_ONLINE;

    private AppState() {
    }

    public static boolean isAppOnline() {
        return isOnline;
    }

    /** Records a change of the network; the state follows it. */
    public static void setIsOnline(boolean online) {
        isOnline = online;
        appState = online ? STATE_ONLINE : STATE_OFFLINE;
    }

    public static int getAppState() {
        return appState;
    }

    public static void setAppState(int state) {
        appState = state;
    }

    /** After a network call has answered, the state is that of the network at that moment. */
    public static void setAppStateOnNetwork() {
        appState = isOnline ? STATE_ONLINE : STATE_OFFLINE;
    }

    /** A screen refreshes on coming back online when its data was not loaded online. */
    public static boolean shouldRefreshOnAppOnline(int previousState) {
        // A screen that started in STATE_LOADING or STATE_OFFLINE refreshes once isOnline is true;
        // one that started in STATE_ONLINE never does.
        return isOnline && previousState != STATE_ONLINE;
    }

    /** Whether a screen that can work offline (offlineCapable) is working offline now. */
    public static boolean isOfflineActive(boolean offlineCapable) {
        return offlineCapable && !isOnline;
    }

    /** Whether the app as a whole is working offline now. */
    public static boolean isOfflineActiveInApp() {
        return !isOnline;
    }
}
