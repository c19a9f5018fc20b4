/*
 * Declares the three injection entry points for background work, the first-boot worker, the
 * Firebase messaging service and the local notification worker, which InjectorFactory's component
 * implements.
 */
package app.di3;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public interface WorkerInjector {

    void injectFirstBootWorker(FirstBootWorker firstBootWorker);
    void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
    void injectLocalNotificationWorker(LocalNotificationWorker localNotificationWorker);

}
