/*
 * Abstract layer between BasePresenter and SpeakIssuePresenter that adds nothing: its
 * package-private constructor only forwards the data source, scheduler, view and context.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class SpeakIssueBasePresenter extends BasePresenter {

    SpeakIssueBasePresenter(
            RemoteDataSource apiService, ConsumerSchedulerProvider schedulerProvider,
            BaseView view, Context context) {
        super(apiService, schedulerProvider, view, context);
    }
}
