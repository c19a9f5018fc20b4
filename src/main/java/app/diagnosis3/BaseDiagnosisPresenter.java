/*
 * Abstract base for diagnosis presenters that passes the data source, scheduler provider, view and
 * context unchanged to the shared base presenter.
 */
package app.diagnosis3;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public abstract class BaseDiagnosisPresenter extends BasePresenter {

    BaseDiagnosisPresenter(RemoteDataSource remoteDataSource,
                           ConsumerSchedulerProvider schedulerProvider,
                           BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }

}
