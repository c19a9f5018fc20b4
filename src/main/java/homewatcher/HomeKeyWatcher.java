/*
 * Turns system close-dialog broadcasts into home-key and recent-apps calls on a listener. The
 * receiver is created when the listener is set, so calls must go setHomeKeyListener(), then
 * start(), then stop().
 */
package homewatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import logging.Logger;

/**
 * Watches the home and recent-apps keys through the system's close-system-dialogs broadcast, whose
 * "reason" extra names the key: "homekey" or "recentapps". start() registers the watcher, stop()
 * unregisters it; stop() without a start() does nothing.
 */
public class HomeKeyWatcher {

    /**
     * The extra and the two values the receiver compares against; any other reason is ignored.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter;
    private HomeKeyListener listener;
    /**
     * Null until setHomeKeyListener() runs; start() and stop() both do nothing while it is null.
     */
    private HomeKeyReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setHomeKeyListener(HomeKeyListener listener) {
        this.listener = listener;
        // Each call makes a new receiver, and stop() unregisters only the current one, so set the
        // listener before start() and not again while registered.
        this.receiver = new HomeKeyReceiver();
    }

    public void start() {
        if (receiver != null) {
            // From API 33 the overload with a flag is used; RECEIVER_EXPORTED lets the broadcast
            // sent by the system reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public void stop() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Not registered: start() was not called, or stop() already ran.
                Logger.debug("Home key watcher was not registered");
            }
        }
    }

    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast with no reason, or one that arrives while no listener is set, is dropped
            // without a call.
            if (reason == null || listener == null) return;
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                listener.onHomePressed();
            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                listener.onTabSwitcherPressed();
            }
        }
    }
}
