package app.diagnosis3;

import android.content.Context;

import app.api.RemoteDataSource;
import app.base.BasePresenter;
import app.base.BaseView2;
import app.schedulers.SchedulerProvider2;

/**
 * Shared base for diagnosis presenters; it only forwards its dependencies to BasePresenter.
 */
public abstract class BaseDiagnosisPresenter extends BasePresenter {

    BaseDiagnosisPresenter(RemoteDataSource remoteDataSource,
                           SchedulerProvider2 schedulerProvider,
                           BaseView2 view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }

}
