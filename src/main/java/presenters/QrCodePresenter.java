/*
 * Wires the QR code screen to the shared presenter base with the data source, schedulers, view and
 * context, and adds no requests or callbacks of its own.
 */
package presenters;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Presenter of the trade-in QR code screen. The screen draws the code from the diagnosis it was
 * handed, so it sends no request of its own; the presenter only holds the screen's subscriptions
 * until it is detached.
 */
public class QrCodePresenter extends BasePresenter {

    public QrCodePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
