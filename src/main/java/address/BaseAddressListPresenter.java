package address;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.SchedulerProvider2;

/**
 * Shared base for address list presenters, without an analytics manager.
 */
abstract class BaseAddressListPresenter extends BasePresenter {
    BaseAddressListPresenter(RemoteDataSource repository, SchedulerProvider2 scheduler, BaseView view, Context context) {
        super(repository, scheduler, view, context);
    }
}
