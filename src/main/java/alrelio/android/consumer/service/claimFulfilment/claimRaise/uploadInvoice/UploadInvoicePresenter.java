/*
 * Presenter for the invoice upload and warranty question screen: each action starts a remote call
 * through RequestSubscriber under a string tag and adds the subscription to the shared
 * subscriptions set, most of them first showing a processing message on the view. Results come
 * back through onSuccess, onFailure or onError, which switch on that same tag to decide what the
 * ProductAttachmentView shows, so a tag passed at a call site must match the case labels exactly.
 * The view is stored cast to ProductAttachmentView, so the BaseView passed in must implement it.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.alveria.ProductAttachmentView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import preferences.ServifyPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import io.reactivex.rxjava3.core.Flowable;

public class UploadInvoicePresenter extends UploadInvoiceBasePresenter {
    private final ProductAttachmentView view;
    private final RequestManager imageLoader;
    private final ServifyPreferences repository;

    UploadInvoicePresenter(RemoteDataSource session, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
                           AnalyticsManager configService, ServifyPreferences repository, RequestManager imageLoader) {
        super(session, schedulerProvider, view, context, configService);
        // The cast throws ClassCastException at construction if the supplied view is not a
        // ProductAttachmentView.
        this.view = (ProductAttachmentView) view;
        this.repository = repository;
        this.imageLoader = imageLoader;
    }

    void addProductDocuments(ArrayList<AttachFile> attachFiles) {
        Logger.debug("addProductDocuments called");
        this.view.showError(context.getString(R.string.processing));
        // The tag spelling must stay identical to the case labels in onSuccess and onFailure;
        // changing it in one place alone sends results to the default branches, which show a
        // generic error on failure and nothing on success.
        subscriptions.add(RequestSubscriber.subscribeWithListener("addProductDocumets", dataSource.addProductDocuments(attachFiles),
                schedulerProvider, this, subscriptions));
    }

    public void loadBillDocuments(int consumerProductId) {
        Logger.debug("getBillDocuments called");
        view.showError(context.getString(R.string.processing));
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("ConsumerProductID", consumerProductId);
        subscriptions.add(RequestSubscriber.subscribeRequestWithListener("getBillDocuments", dataSource.getBillDocuments(arg),
                schedulerProvider, this, arg, subscriptions));
    }

    /**
     * Logs a device_bill_added analytics event with the product's subcategory, brand and name;
     * Bundle.putString accepts a null from any of these getters.
     */
    void trackBillAdded(ConsumerProduct cp) {
        Bundle eventParams = new Bundle();
        eventParams.putString("category", cp.getProductSubcategoryName());
        eventParams.putString("brand", cp.getBrandName());
        eventParams.putString("product", cp.getConsumerProductName());
        analyticsManager.logEvent("device_bill_added", eventParams);
    }

    /**
     * Unlike the other actions this shows no processing message, and onError shows no toast for
     * its tag; only onFailure reports it, with the server's message.
     */
    public void submitRequestDocuments(ArrayList<AttachFile> supportDocuments) {
        Logger.debug("submitRequestDoc called");
        subscriptions.add(RequestSubscriber.subscribeWithListener("submitRequestDocs", dataSource.submitRequestDocs(supportDocuments),
                schedulerProvider, this, subscriptions));
    }

    public void updateWarrantyStatus(int productId, boolean isUnderWarranty) {
        Logger.debug("UpdateDetails called");
        this.view.showError(context.getString(R.string.processing));
        // The change is nested under updateObj, e.g. product 42 answered yes becomes
        // {ConsumerProductID: 42, updateObj: {IsUnderWarranty: true}}.
        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("IsUnderWarranty", isUnderWarranty);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", productId);
        params.put("updateObj", updateObj);
        subscriptions.add(RequestSubscriber.subscribeWithListener("updateConsumerProduct", dataSource.updateConsumerProduct(params), schedulerProvider,
                        this, subscriptions));
    }

    @Override
    public void onError(String from, Throwable e, HashMap<String, Object> body) {
        // After the base class handles the error, progress is hidden and a generic toast is shown
        // for every tag except submitRequestDocs, which ends with no message.
        super.onError(from, e, body);
        if (this.view != null) {
            this.view.hideProgress();
            if (!from.equals("submitRequestDocs"))
                this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String from, AlrelioResponse res, HashMap<String, Object> body) {
        if (this.view != null) {
            this.view.hideProgress();
            // A switch on a String throws NullPointerException when from is null, so every request
            // must be started with a tag.
            switch (from) {
                case "submitRequestDocs":
                    // Only this tag shows the server's own message text rather than a local
                    // string.
                    this.view.showToastMessage(res.getMsg(), true);
                    break;
                case "addProductDocumets":
                    this.view.showToastMessage(context.getString(R.string.file_upload_failed), true);
                    break;
                default:
                    this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String from, AlrelioResponse res, HashMap<String, Object> body) {
        if (this.view != null) {
            this.view.hideProgress();
            switch (from) {
                case "getBillDocuments":
                    // When the response carries no data, progress is hidden but no attachments are
                    // shown.
                    if (res.getData() != null) {
                        final ArrayList<AttachFile> files = (ArrayList<AttachFile>) res.getData();
                        final ArrayList<ConsumerProductDoc> result = new ArrayList<>();
                        Flowable.fromIterable(files).forEach(it -> addDocument(result, it));
                        this.view.showAttachments(files);
                    }
                    break;
                case "updateConsumerProduct":
                    // The response data is cast to ConsumerProduct, so this call must return the
                    // updated product.
                    this.view.showProduct((ConsumerProduct) res.getData());
                    break;
                case "addProductDocumets":
                    this.view.showEmptyAttachments();
                    break;
                case "submitRequestDocs":
                    this.view.showLoading();
                    break;
                default:
                    break;
            }
        }
    }

    private static void addDocument(ArrayList<ConsumerProductDoc> result, AttachFile it) {
        result.add(new ConsumerProductDoc(it));
    }
}
