/*
 * Wraps RxJava's static scheduler lookups in an injectable object. Each method returns the shared
 * scheduler from Schedulers or AndroidSchedulers.
 */
package alrelio.base.sdk.base.schedulers;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Hands out the schedulers requests run on: network and disk work on io, results on the Android
 * main thread.
 */
public class SchedulerProvider {

    @Inject
    public SchedulerProvider() {
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    /**
     * For CPU-bound work; RxJava sizes this pool to the processor count.
     */
    public Scheduler computation() {
        return Schedulers.computation();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Returns the same scheduler as ui(); both names give the Android main thread.
     */
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
