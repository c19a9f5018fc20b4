/*
 * Dagger factory that builds a new FAQPresenter on each get call. It pulls one value from each of
 * its four providers in constructor order: remote data source, scheduler provider, view and
 * context.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import app.api.RemoteDataSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public final class FAQPresenter_Factory implements Factory<FAQPresenter> {
    /**
     * Providers are named by position, and that order matches the FAQPresenter constructor.
     */
    private final Provider<RemoteDataSource> firstProvider;

    private final Provider<ConsumerSchedulerProvider> secondProvider;

    private final Provider<BaseView> thirdProvider;

    private final Provider<Context> fourthProvider;

    public FAQPresenter_Factory(Provider<RemoteDataSource> firstProvider,
                                Provider<ConsumerSchedulerProvider> secondProvider,
                                Provider<BaseView> thirdProvider,
                                Provider<Context> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public FAQPresenter get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    /**
     * Wraps the four providers in a factory, the same as calling the constructor.
     */
    public static FAQPresenter_Factory create(
            Provider<RemoteDataSource> firstProvider,
            Provider<ConsumerSchedulerProvider> secondProvider,
            Provider<BaseView> thirdProvider,
            Provider<Context> fourthProvider) {
        return new FAQPresenter_Factory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Builds a presenter from ready values without providers. FAQPresenter's constructor is
     * package-private, so creation stays inside this package.
     */
    public static FAQPresenter newInstance(RemoteDataSource remoteDataSource,
                                           ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        return new FAQPresenter(remoteDataSource, schedulerProvider, view, context);
    }

}
