package sf;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

/**
 * Completable that subscribes to the source on the given scheduler.
 */
public final class b_2 extends Completable {

    final CompletableSource a;

    final Scheduler b;

    public b_2(CompletableSource source, Scheduler scheduler) {
        this.a = source;
        this.b = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver observer) {
        final a_2 s = new a_2(observer, a);
        // The observer gets its disposable before scheduling, so it can cancel before run
        // executes.
        observer.onSubscribe(s);
        Disposable f = b.scheduleDirect(s);
        // The scheduled task is stored in b so dispose also cancels a subscription that has not
        // started yet.
        s.b.replace(f);
    }

    // Subscribes to the source from a task run on the scheduler.
    static final class a_2
            extends AtomicReference<Disposable>

            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver a;
        final CompletableSource c;
        final SequentialDisposable b;

        a_2(CompletableObserver downstream, CompletableSource source) {
            this.a = downstream;
            this.c = source;
            this.b = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only stores the upstream disposable. The downstream already received onSubscribe in
            // subscribeActual.
            DisposableHelper.setOnce(this, d);
        }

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
