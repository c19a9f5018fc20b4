/*
 * Routes events by string ID. Each ID gets a PublishSubject created on first use; publish pushes
 * data into it and subscribe attaches an EventConsumer. Every subscription handle is grouped under
 * its subscriber object, so unregister disposes them all at once. subscribeAndSaveDisposable also
 * stores the handle under eventID plus subscriber.toString(), which unregisterSubject looks up to
 * cancel one event for one subscriber. All state lives in three static HashMaps.
 */
package alrelio.base.sdk.util;

import logging.Logger;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import alrelio.base.sdk.common.customclasses.CompositeDeferred;
import alrelio.base.sdk.data.models.eventBus.PublishSubject;

/**
 * A simple class that can be used within the application to pass events across the different points
 */
public final class RxBus {

  private static final Map<String, PublishSubject<Object>> sSubjectMap = new HashMap<>();
  private static final Map<Object, CompositeDeferred<String>> sSubscriptionsMap = new HashMap<>();
  private static final Map<String, Deferred> sDisposableMap = new HashMap<>();


  public static final String CHECK_VERSION_VALIDITY = "checkVersion";
  public static final String DIAGNOSIS_COMPLETED = "diagnosisCompleted";
  public static final String APP_ONLINE = "appOnline";



  private static String getDisposableKey(final String eventID, final Object subscriber) {
    // Two subscribers whose toString() results are equal share a key, so a second save replaces
    // the first handle; for example, "appOnline" followed by the subscriber's string.
    return eventID + subscriber.toString();
  }

  private static CompositeDeferred<String> getCompositeSubscription(final Object subscriber) {
    // Keyed by the subscriber object itself, so grouping follows that object's equals and
    // hashCode.
    CompositeDeferred<String> compositeDeferred = sSubscriptionsMap.get(subscriber);
    if (compositeDeferred == null) {
      compositeDeferred = new CompositeDeferred<>();
      sSubscriptionsMap.put(subscriber, compositeDeferred);
    }
    return compositeDeferred;
  }

  private static PublishSubject<Object> getSubject(final String eventID) {
    PublishSubject<Object> subject = sSubjectMap.get(eventID);
    if (subject == null) {
      subject = PublishSubject.Companion.create();
      subject.subscribeOn(Dispatchers.getMain());
      sSubjectMap.put(eventID, subject);
    }
    return subject;
  }

  public static void subscribe(final String eventID, final Object subscriber,
                               final EventConsumer<Object> action) {
    final Deferred disposable = getSubject(eventID).subscribe(action);
    getCompositeSubscription(subscriber).addDeferred(eventID, disposable);
  }

  public static void subscribeAndSaveDisposable(String eventID, Object subscriber,
                                               EventConsumer<Object> action) {
    final Deferred disposable = getSubject(eventID).subscribe(action);
    sDisposableMap.put(getDisposableKey(eventID, subscriber), disposable);
    getCompositeSubscription(subscriber).addDeferred(eventID, disposable);
  }

  public static void unregister(final Object subscriber) {
    // Removing before disposing means a later subscribe by the same object starts a fresh group;
    // entries in sDisposableMap are not touched here.
    final CompositeDeferred<String> compositeDeferred = sSubscriptionsMap.remove(subscriber);
    if (compositeDeferred != null) {
      compositeDeferred.dispose();
    }
  }

  public static void unregisterSubject(final String eventID, final Object subscriber) {
    Deferred disposable = sDisposableMap.get(getDisposableKey(eventID, subscriber));
    Logger.log("disposable for string " + getDisposableKey(eventID, subscriber) + " is " + disposable);
    // Cancels only when a stored disposable exists and isActive() is true; the map entry itself stays.
    if (disposable != null && disposable.isActive()){
      // In kotlinx.coroutines, Deferred extends Job, so this cast holds for every stored handle.
      Job deferred = (Job) disposable;
      deferred.cancel(new CancellationException("DisposingDeferred"));
    }
  }

  private RxBus() {}

  public static void publish(final String eventID, final Object data) {
    // Publishing to an ID with no subscribers still creates and keeps its subject.
    getSubject(eventID).onNext(data);
  }
}
