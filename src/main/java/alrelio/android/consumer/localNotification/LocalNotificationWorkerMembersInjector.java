/*
 * Dagger members injector for LocalNotificationWorker that sets the worker's context field from a
 * Context provider; doWork relies on this having run before it touches the NotificationManager.
 */
package alrelio.android.consumer.localNotification;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class  LocalNotificationWorkerMembersInjector implements MembersInjector<LocalNotificationWorker> {
  private final Provider<Context> contextProvider;

  public LocalNotificationWorkerMembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(LocalNotificationWorker instance) {
    // One get() per injected worker.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(LocalNotificationWorker instance, Context context) {
    instance.context = context;
  }
}
