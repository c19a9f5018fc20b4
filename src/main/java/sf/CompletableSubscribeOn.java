/*
 * Moves the subscription to a Completable's source onto a Scheduler while events pass straight
 * through. subscribeActual gives the downstream a SubscribeOnObserver as its disposable, then
 * schedules that same object, whose run subscribes it to the source. Terminal events are forwarded
 * on whatever thread the source emits them on, not necessarily the scheduler's. Two handles are
 * kept, the AtomicReference slot for the upstream disposable and the field b, and dispose acts on
 * both.
 */
package sf;

import java.util.concurrent.atomic.AtomicReference;

import kf.Completable;
import kf.CompletableObserver;
import kf.CompletableSource;
import kf.Scheduler;
import lf.Disposable;
import of.DisposableHelper;
import of.d_2;

/**
 * Completable that subscribes to the source on the given scheduler.
 */
public final class CompletableSubscribeOn extends Completable {

    /**
     * Subscribed to from the scheduled run, once per subscribeActual call.
     */
    final CompletableSource a;

    final Scheduler b;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        // This one object serves as the downstream's disposable, the source's observer and the
        // scheduled Runnable.
        final SubscribeOnObserver s = new SubscribeOnObserver(observer, a);
        // The observer gets its disposable before scheduling, so it can cancel before run
        // executes.
        observer.onSubscribe(s);
        Disposable f = b.scheduleDirect(s);
        // The scheduled task is stored in b so dispose also cancels a subscription that has not
        // started yet.
        s.b.a(f);
    }

    // Subscribes to the source from a task run on the scheduler.
    static final class SubscribeOnObserver
            extends AtomicReference<Disposable>

            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver a;
        final CompletableSource c;
        final d_2 b;

        SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
            this.a = downstream;
            this.c = source;
            this.b = new d_2();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only stores the upstream disposable. The downstream already received onSubscribe in
            // subscribeActual.
            DisposableHelper.m(this, d);
        }

        /**
         * Events pass through with no thread change, arriving on the source's thread.
         */
        @Override
        public void onError(Throwable e) {
            a.onError(e);
        }

        @Override
        public void onComplete() {
            a.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            // Disposes both the upstream and the scheduled task, which covers disposal before and
            // after run.
            b.dispose();
        }

        /**
         * Looks only at the upstream slot, not at b.
         */
        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Runs on the scheduler thread, so the source's subscription side effects happen
            // there.
            c.subscribe(this);
        }
    }
}
