package app.config;

import events.EventSubject;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import reactive.ApiSubscriber;

import alrelio.base.sdk.util.EventConsumer;

import schedulers.MainThreadScheduler;
import reactive.BeforeRequestListener;

/**
 * One subject per event name, created on first use. Every subscription is also grouped under its
 * owner, so dispose(owner) ends them together.
 */
public final class EventBus {
    private static final Map<String, EventSubject<Object>> subjectsByKey = new HashMap<>();
    private static final Map<Object, BeforeRequestListener> disposablesByOwner = new HashMap<>();
    private static final Map<String,ApiSubscriber> keyedDisposables = new HashMap<>();

    private static BeforeRequestListener getCompositeDisposable(Object owner) {
        BeforeRequestListener composite = disposablesByOwner.get(owner);
        if (composite == null) {
            composite = new BeforeRequestListener();
            disposablesByOwner.put(owner, composite);
        }
        return composite;
    }

    private static EventSubject<Object> getSubject(String event) {
        EventSubject<Object> subject = subjectsByKey.get(event);
        if (subject == null) {
            subject = EventSubject.create();
            subject.observeOn(MainThreadScheduler.get());
            subjectsByKey.put(event, subject);
        }
        return subject;
    }

    public static void subscribe(String event, Object owner, EventConsumer<Object> next) {
        ApiSubscriber disposable = getSubject(event).subscribe(next);
        getCompositeDisposable(owner).add(disposable);
    }

    /**
     * The key is the event name plus owner.toString(). Subscribing again with the same pair
     * replaces the key entry, while the earlier subscription stays in the owner's group.
     */
    public static void subscribeWithKey(String event, Object owner, EventConsumer<Object> next) {
        ApiSubscriber disposable = getSubject(event).subscribe(next);
        keyedDisposables.put(buildKey(event, owner),disposable);
        getCompositeDisposable(owner).add(disposable);
    }

    public static void dispose(Object owner) {
        BeforeRequestListener composite = disposablesByOwner.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }

    /**
     * Ends just this subscription; the owner's others keep running. A missing key does nothing.
     */
    public static void disposeWithKey(String event, Object owner) {
        ApiSubscriber disposable = keyedDisposables.get(buildKey(event,owner));
        Logger.verbose("disposable for string "+buildKey(event,owner)+" is "+disposable);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private static String buildKey(String event, Object owner){
        return event+owner.toString();
    }

    public static void publish(String event, Object o) {
        getSubject(event).onNext(o);
    }
}
