/*
 * Abstract base for the FAQ presenters that passes data source, schedulers, view and context
 * straight to BasePresenter.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import app.api.RemoteDataSource;
import mvp.BaseView;
import mvp.BasePresenter;
import app.di.module.ConsumerSchedulerProvider;

public abstract class FAQBasePresenter extends BasePresenter {

    /**
     * Package-private, so subclasses must live in this package.
     */
    FAQBasePresenter(RemoteDataSource remoteDataSource,
                     ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
    }
}
