/*
 * Moves delivery of a Completable's completion or error onto a Scheduler. subscribeActual wraps
 * the downstream observer in ObserveOnCompletableObserver, which is also the disposable the
 * downstream receives. On a terminal event that observer keeps any error in c and hands itself to
 * b as a Runnable; run then replays the event downstream on the scheduler's thread. The one
 * observer object therefore acts as upstream observer, downstream disposable and scheduled task at
 * once.
 */
package sf;

import java.util.concurrent.atomic.AtomicReference;

import kf.Completable;
import kf.CompletableObserver;
import kf.CompletableSource;
import kf.Scheduler;
import lf.Disposable;
import of.DisposableHelper;

/**
 * Completable that delivers the source's terminal event on the given scheduler.
 */
public final class CompletableObserveOn extends Completable {

    /**
     * Subscribed to afresh for every observer, one subscription per subscribe call.
     */
    final CompletableSource a;

    /**
     * Runs the delivery task, one scheduleDirect call per terminal event.
     */
    final Scheduler b;

    public CompletableObserveOn(CompletableSource source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // The subscription itself happens on the calling thread; only completion and error are
        // moved.
        a.subscribe(new ObserveOnCompletableObserver(observer, b));
    }

    // Re-emits the terminal event from a task run on the scheduler.
    static final class ObserveOnCompletableObserver
            extends AtomicReference<Disposable>

            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver a;

        final Scheduler b;

        /**
         * Holds the error until run executes. A null value means completion.
         */
        Throwable c;

        ObserveOnCompletableObserver(CompletableObserver downstream, Scheduler scheduler) {
            this.a = downstream;
            this.b = scheduler;
        }

        @Override
        public void onError(Throwable e) {
            c = e;
            // Replacing the upstream disposable with the scheduled task lets dispose cancel the
            // pending delivery.
            DisposableHelper.h(this, b.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Forwards onSubscribe only when the disposable was set, so a disposed observer is not
            // notified again.
            if (DisposableHelper.m(this, d)) {
                a.onSubscribe(this);
            }
        }

        /**
         * One run serves both events: it tells them apart only by whether c holds an error, and it
         * calls exactly one downstream method per run.
         */
        @Override
        public void run() {
            Throwable ex = c;
            if (ex != null) {
                // Cleared before delivery so the error is not kept referenced afterward.
                c = null;
                a.onError(ex);
            } else {
                a.onComplete();
            }
        }

        /**
         * The observer's own slot is all dispose acts on; a stored error in c stays until run
         * reads it.
         */
        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        /**
         * Reads the current slot through get(), so it reports on whatever disposable this observer
         * holds at that moment.
         */
        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        /**
         * Leaves c null, which run reads as completion.
         */
        @Override
        public void onComplete() {
            DisposableHelper.h(this, b.scheduleDirect(this));
        }
    }
}
