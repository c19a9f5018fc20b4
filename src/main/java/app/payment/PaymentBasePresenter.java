package app.payment;

import android.content.Context;

import app.api.RemoteDataSource;
import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider2;

/**
 * Shared base for payment presenters, adding nothing beyond BasePresenter yet.
 */
public abstract class PaymentBasePresenter extends BasePresenter {
    PaymentBasePresenter(RemoteDataSource remoteDataSource, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        super(remoteDataSource, scheduler, view, context);
    }
}
