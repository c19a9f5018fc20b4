/*
 * Drives the issue screen's server requests: each request method builds a parameter map, shows a
 * loading or progress state on the view, and subscribes the matching service call through
 * RequestSubscriber under a string tag. Replies come back to onSuccess, onFailure or onError,
 * which switch on that same tag to choose a view callback, so each tag string must match exactly
 * between the request and its case. Request subscriptions go into compositeDisposable from
 * BasePresenter. Loaded issues take an extra step and are grouped on the io scheduler before the
 * view sees them.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.api.RemoteDataSource;

import app.config.ListUtilsKt;
import app.config.RequestSubscriber;

import views.IssuesView;

import analytics.AnalyticsManager;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class IssuesPresenter extends BaseIssuesPresenter {

    /**
     * Held as IssuesView so the presenter can call screen-specific callbacks, while the base class
     * receives the same object as a BaseView.
     */
    private final IssuesView view;

    IssuesPresenter(
            RemoteDataSource service,
            ConsumerSchedulerProvider repository,
            BaseView view,
            Context context,
            AnalyticsManager infoRepo
    ) {
        super(service, repository, view, context, infoRepo);
        // The view is cast here, so any BaseView that is not an IssuesView fails when the
        // presenter is built.
        this.view = (IssuesView) view;
    }

    /**
     * Sends the request id, the chosen Issue list and the free-text description in one map; the
     * reply arrives under the addMoreIssues tag, where both success and failure go to
     * onIssuesAdded with the reply's flag and message.
     */
    public void addMoreIssues(int consumerServiceRequestId, String customIssue, ArrayList<Issue> issues) {
        Logger.log("addIssues called");
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        params.put("Issues", issues);
        params.put("Description", customIssue);
        compositeDisposable.add(RequestSubscriber.subscribe("addMoreIssues", service.addMoreIssues(params), schedulerProvider, this));
    }

    /**
     * Unlike the other requests, this one shows no loading state, but onSuccess still hides
     * progress. A failure reply for this tag has no case in onFailure, so on failure progress is
     * hidden and nothing else happens.
     */
    public void getBillDocuments(int consumerProductId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(RequestSubscriber.subscribe("getBillDocuments",
                service.getBillDocuments(params), schedulerProvider, this));
    }

    /**
     * Shows progress rather than a loading message and subscribes with subscribeWithListener,
     * which is also given compositeDisposable. A successful reply is not passed to the view
     * directly but goes through processIssuesInBackground.
     */
    public void getIssues(int productSubCategoryId, int brandId, long modelId) {
        Logger.log("getIssues called");
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", productSubCategoryId);
        params.put("BrandID", brandId);
        params.put("ProductID", modelId);
        compositeDisposable.add(RequestSubscriber.subscribeWithListener("getIssues", service.getIssues(params), schedulerProvider, this, compositeDisposable));
    }

    /**
     * The tag here is GetRequestStates with a capital G, and the cases in onSuccess and onFailure
     * spell it exactly the same way.
     */
    void getRequestStates(int consumerProductId) {
        view.showLoading(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(RequestSubscriber.subscribe("GetRequestStates",
                service.getRequestStates(params), schedulerProvider, this));
    }

    /**
     * When the view is null, the reply is ignored. Otherwise progress is hidden first, whatever
     * the tag, before the case for that tag runs.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        if (view != null) {
            view.hideProgress();
            switch (tag) {
                case "getBillDocuments":
                    view.onBillDocuments((ArrayList) response.getData());
                    break;

                case "GetRequestStates":
                    // A successful reply with null data is shown as a toast with the server
                    // message instead of being cast and passed to onRequestStatesLoaded.
                    if (response.getData() == null) {
                        view.showToastMessage(response.getMsg(), true);
                        break;
                    }
                    view.onRequestStatesLoaded((RequestStateResponse) response.getData());
                    break;

                case "submitRequestDocs":
                    view.onDocumentsSubmitted(response.isSuccess(), response.getMsg());
                    break;

                case "addMoreIssues":
                    view.onIssuesAdded(response.isSuccess(), response.getMsg());
                    break;

                case "getIssues":
                    // Progress was hidden above, and processIssuesInBackground shows it again, so
                    // the screen stays busy until the grouped list reaches onIssuesLoaded.
                    processIssuesInBackground((ArrayList) response.getData());
                    break;
            }
        }
    }

    /**
     * Failure replies still carry a server message. It is shown as a toast for request states and
     * passed on for documents and added issues, while getIssues gets the generic
     * something_went_wrong text.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        if (view != null) {
            view.hideProgress();
            switch (tag) {
                case "GetRequestStates":
                    view.showToastMessage(response.getMsg(), true);
                    break;

                case "submitRequestDocs":
                    view.onDocumentsSubmitted(response.isSuccess(), response.getMsg());
                    break;

                case "addMoreIssues":
                    view.onIssuesAdded(response.isSuccess(), response.getMsg());
                    break;

                case "getIssues":
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    /**
     * For errors such as a thrown exception, the base handling runs first, and then the screen
     * gets the same generic toast, whatever the tag.
     */
    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        super.onError(tag, t, params);
        if (view != null) {
            view.hideProgress();
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Static, so the background callable that calls it captures only the issues list, not the
     * presenter.
     */
    private static ArrayList prepareIssues(ArrayList issues) {
        return ListUtilsKt.groupIssuesByCategory(issues);
    }

    /**
     * If grouping throws, the error branch hides progress and shows the generic toast. On success,
     * onIssuesLoaded receives the grouped list rather than the raw reply.
     */
    private void processIssuesInBackground(ArrayList<Issue> issues) {
        view.showProgress();
        // Prepares the list on the io scheduler and hands the result to the view on the ui scheduler.
        io.reactivex.rxjava3.core.Flowable.fromCallable(() -> prepareIssues(issues))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(view::onIssuesLoaded, t -> {
                    view.hideProgress();
                    view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                });
    }

    /**
     * Passes the attachment list straight to the service rather than in a map; success and failure
     * replies both reach onDocumentsSubmitted with the reply's flag and message.
     */
    public void submitRequestDocs(ArrayList<AttachFile> attachFiles) {
        Logger.log("submitRequestDoc called");
        view.showLoading(context.getString(R.string.processing));
        compositeDisposable.add(RequestSubscriber.subscribe("submitRequestDocs",
                service.submitRequestDocs(attachFiles), schedulerProvider, this));
    }
}
