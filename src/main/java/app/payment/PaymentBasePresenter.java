package app.payment;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.SchedulerProvider2;

/**
 * Shared base for payment presenters, adding nothing beyond BasePresenter yet.
 */
public abstract class PaymentBasePresenter extends BasePresenter {
    PaymentBasePresenter(RemoteDataSource remoteDataSource, SchedulerProvider2 scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
    }
}
