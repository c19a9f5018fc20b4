/*
 * Passes the data source, schedulers, view and context straight to TradeInBasePresenter and
 * declares no members of its own, so it behaves exactly like the base.
 */
package app.tradein;

import android.content.Context;

import app.api.RemoteDataSource;
import app.di.module.ConsumerSchedulerProvider;
import mvp.BaseView;

/**
 * Presenter of the trade-in summary screen, built by TradeInSummaryPresenterFactory; it adds nothing beyond the
 * shared trade-in base (requests go through BasePresenter's data source and callbacks).
 */
public class TradeInSummaryPresenter extends TradeInBasePresenter {

    public TradeInSummaryPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
    }
}
