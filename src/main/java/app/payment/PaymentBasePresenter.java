/*
 * Abstract payment layer over BasePresenter that only forwards its four dependencies; its
 * package-private constructor keeps subclasses inside this package.
 */
package app.payment;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class PaymentBasePresenter extends BasePresenter {
    PaymentBasePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
    }
}
