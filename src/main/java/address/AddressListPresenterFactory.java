package address;

import android.content.Context;

import app.api.RemoteDataSource;

import dagger.internal.Factory;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * This is a factory class for {@link AddressListPresenter}.

 */
public final class AddressListPresenterFactory implements Factory<AddressListPresenter> {

    /**
     * Static creator with the same arguments as the constructor.
     */
    public static AddressListPresenter create(RemoteDataSource repository, BaseView2 view, SchedulerProvider2 scheduler, Context context) {
        return new AddressListPresenter(repository, view, scheduler, context);
    }
}
