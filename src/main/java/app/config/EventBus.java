/*
 * Passes values between screens by event name. Each name maps to one PublishSubject, created on
 * first use, which publish feeds and subscribers watch on the Android main thread. Each
 * subscription joins a per-owner group so dispose(owner) ends them together. subscribeWithKey also
 * files the subscription under the event name plus owner.toString(), so disposeWithKey can end
 * that one alone. A PublishSubject delivers only to subscriptions that exist when a value is
 * emitted, so nothing is replayed to later subscribers.
 */
package app.config;

import io.reactivex.rxjava3.subjects.PublishSubject;

import logging.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.base.sdk.util.EventConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import reactive.BeforeRequestListener;

public final class EventBus {
    /**
     * One subject per event name; entries are never removed.
     */
    private static final Map<String, PublishSubject<Object>> subjectsByKey = new HashMap<>();
    /**
     * Maps each owner to its group of subscriptions; owners are matched by equals and hashCode as
     * HashMap keys.
     */
    private static final Map<Object, BeforeRequestListener> disposablesByOwner = new HashMap<>();
    private static final Map<String,Disposable> keyedDisposables = new HashMap<>();

    /**
     * Creates the owner's group on first use; dispose(owner) removes it, so a later subscribe
     * starts a fresh group.
     */
    private static BeforeRequestListener getCompositeDisposable(Object owner) {
        BeforeRequestListener composite = disposablesByOwner.get(owner);
        if (composite == null) {
            composite = new BeforeRequestListener();
            disposablesByOwner.put(owner, composite);
        }
        return composite;
    }

    private static PublishSubject<Object> getSubject(String event) {
        PublishSubject<Object> subject = subjectsByKey.get(event);
        if (subject == null) {
            subject = PublishSubject.create();
            subject.observeOn(AndroidSchedulers.mainThread());
            subjectsByKey.put(event, subject);
        }
        return subject;
    }

    public static void subscribe(String event, Object owner, EventConsumer<Object> next) {
        // Delivery switches to the main thread, so next runs there even when publish is called
        // from another thread.
        Disposable disposable = getSubject(event).observeOn(AndroidSchedulers.mainThread()).subscribe(next::accept);
        getCompositeDisposable(owner).add(disposable);
    }

    public static void subscribeWithKey(String event, Object owner, EventConsumer<Object> next) {
        Disposable disposable = getSubject(event).observeOn(AndroidSchedulers.mainThread()).subscribe(next::accept);
        // A second call with the same event and owner overwrites this entry; the earlier
        // subscription stays live in the owner's group until dispose(owner).
        keyedDisposables.put(buildKey(event, owner),disposable);
        getCompositeDisposable(owner).add(disposable);
    }

    public static void dispose(Object owner) {
        // Disposing the group ends every subscription the owner made, keyed or not.
        BeforeRequestListener composite = disposablesByOwner.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
        // Sweeps out keyed entries whose subscriptions are now disposed, including any left
        // disposed by other owners.
        Iterator<Disposable> keyed = keyedDisposables.values().iterator();
        while (keyed.hasNext()) {
            if (keyed.next().isDisposed()) {
                keyed.remove();
            }
        }
    }

    public static void disposeWithKey(String event, Object owner) {
        // The subscription stays in the owner's group, already disposed, until dispose(owner).
        Disposable disposable = keyedDisposables.remove(buildKey(event,owner));
        Logger.verbose("disposable for string "+buildKey(event,owner)+" is "+disposable);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Example: event "login" and an owner printing "Home@5" give "loginHome@5"; owners with equal
     * toString share keys, and a null owner throws.
     */
    private static String buildKey(String event, Object owner){
        return event+owner.toString();
    }

    /**
     * Creates the subject if needed, so publishing to a name nobody watches is allowed and the
     * value is lost.
     */
    public static void publish(String event, Object o) {
        getSubject(event).onNext(o);
    }

    // The screens use these names too: register and the subscribe variants, unsubscribe and
    // unregister, post.

    public static void register(String event, Object owner, EventConsumer<Object> next) {
        subscribe(event, owner, next);
    }

    public static void observe(String event, Object owner, EventConsumer<Object> next) {
        subscribeWithKey(event, owner, next);
    }

    public static void subscribeSticky(String event, Object owner, EventConsumer<Object> next) {
        subscribeWithKey(event, owner, next);
    }

    public static void subscribeAgain(String event, Object owner, EventConsumer<Object> next) {
        subscribeWithKey(event, owner, next);
    }

    public static void unsubscribe(String event, Object owner) {
        disposeWithKey(event, owner);
    }

    public static void unsubscribe(Object owner) {
        dispose(owner);
    }

    public static void unregister(Object owner) {
        dispose(owner);
    }

    public static void unregisterAll(Object owner) {
        dispose(owner);
    }

    public static void post(String event, Object o) {
        publish(event, o);
    }
}
