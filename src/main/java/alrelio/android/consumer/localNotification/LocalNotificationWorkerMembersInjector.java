package alrelio.android.consumer.localNotification;

import android.content.Context;

import dagger.MembersInjector;

public final class  LocalNotificationWorkerMembersInjector implements MembersInjector<LocalNotificationWorker> {
  /**
   * Fills the field that LocalNotificationWorker.doWork needs before it calls resetState.
   */
  public static void injectContext(LocalNotificationWorker instance, Context context) {
    instance.context = context;
  }
}
