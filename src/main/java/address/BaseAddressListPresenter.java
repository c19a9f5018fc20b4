/*
 * Package-private abstract base for address-list presenters; it adds no behaviour and only
 * forwards repository, scheduler, view and context to BasePresenter.
 */
package address;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

abstract class BaseAddressListPresenter extends BasePresenter {
    BaseAddressListPresenter(RemoteDataSource repository, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(repository, scheduler, view, context);
    }
}
