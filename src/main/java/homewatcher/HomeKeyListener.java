/*
 * The pair of callbacks HomeKeyWatcher calls when one of the two keys is seen.
 */
package homewatcher;

/**
 * Told when the user leaves the screen with the home key or opens the recent-apps switcher.
 */
public interface HomeKeyListener {

    void onHomePressed();

    void onTabSwitcherPressed();
}
