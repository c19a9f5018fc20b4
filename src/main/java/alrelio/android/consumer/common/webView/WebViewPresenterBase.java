/*
 * Common base for web view presenters that passes its four collaborators straight to
 * BasePresenter. Its package-private constructor means subclasses must be in this package.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BaseView;
import mvp.BasePresenter;

import app.di.module.ConsumerSchedulerProvider;

public abstract class WebViewPresenterBase extends BasePresenter {
    WebViewPresenterBase(RemoteDataSource dataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(dataSource, schedulerProvider, view, context);
    }
}
