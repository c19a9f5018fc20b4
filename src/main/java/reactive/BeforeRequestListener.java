/*
 * Holds disposables in insertion order under the object's own lock and disposes them in batches
 * outside that lock. clear empties the group and keeps it usable; dispose empties it and closes it
 * for good. onBeforeRequest prunes entries that have already ended, so the set doesn't grow with
 * finished requests; a pruned entry is dropped, not disposed again.
 */
package reactive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

/**
 * The subscriptions of one owner (a presenter, a screen, an event-bus subscriber), ended together.
 * RequestSubscriber tells the group before each request it starts for the owner; the group then
 * forgets the subscriptions that have already ended.
 */
public class BeforeRequestListener implements Disposable, DisposableContainer {

    /**
     * Being a set, adding the same subscription twice keeps one entry, and add still returns true.
     */
    private final Set<Disposable> disposables = new LinkedHashSet<>();
    private boolean disposed;

    /**
     * Called by RequestSubscriber before it subscribes a new request of this owner.
     */
    public void onBeforeRequest() {
        synchronized (this) {
            // For example, three held with two ended leaves size() at 1.
            disposables.removeIf(Disposable::isDisposed);
        }
    }

    /**
     * A group that has been disposed takes no more subscriptions: the one given is disposed at once.
     */
    @Override
    public boolean add(Disposable disposable) {
        synchronized (this) {
            if (!disposed) {
                disposables.add(disposable);
                return true;
            }
        }
        // Disposed outside the lock, so its own dispose work never runs while the group is locked.
        disposable.dispose();
        return false;
    }

    /**
     * Takes the subscription out of the group and disposes it.
     */
    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Takes the subscription out of the group without disposing it.
     */
    @Override
    public boolean delete(Disposable disposable) {
        synchronized (this) {
            return disposables.remove(disposable);
        }
    }

    /**
     * Disposes every subscription held; the group stays open for new ones.
     */
    public void clear() {
        disposeAll(takeAll());
    }

    /**
     * Disposes every subscription held and closes the group.
     */
    @Override
    public void dispose() {
        List<Disposable> held;
        // Checking and setting disposed under one lock means a second call, even one racing the
        // first, returns without disposing anything twice.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            held = takeAll();
        }
        disposeAll(held);
    }

    @Override
    public boolean isDisposed() {
        synchronized (this) {
            return disposed;
        }
    }

    public int size() {
        synchronized (this) {
            return disposables.size();
        }
    }

    /**
     * Copies and then empties the set, so callers dispose a snapshot while add and delete stay
     * free to run.
     */
    private synchronized List<Disposable> takeAll() {
        List<Disposable> held = new ArrayList<>(disposables);
        disposables.clear();
        return held;
    }

    private static void disposeAll(List<Disposable> held) {
        for (Disposable disposable : held) {
            disposable.dispose();
        }
    }
}
