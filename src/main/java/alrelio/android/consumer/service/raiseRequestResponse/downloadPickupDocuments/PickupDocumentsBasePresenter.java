/*
 * Passes its four dependencies unchanged to BasePresenter; the package-private constructor means
 * only presenters in this package can extend it.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class PickupDocumentsBasePresenter extends BasePresenter {
    PickupDocumentsBasePresenter(RemoteDataSource service, ConsumerSchedulerProvider repository, BaseView view, Context context) {
        super(service, repository, view, context);
    }
}
