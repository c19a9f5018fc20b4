/*
 * The default body does nothing, so implementers override it only when they react to connectivity.
 */
package connectivity;

/**
 * Told by a screen when the network comes back or goes (BaseActivity.setConnectionListener /
 * setDisconnectionListener); the presenters are such listeners.
 */
public interface ConnectionListener {

    default void onConnectionChanged(boolean isOnline) {
    }
}
