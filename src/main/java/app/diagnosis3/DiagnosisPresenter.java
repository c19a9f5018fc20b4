/*
 * Drives the QR-code diagnosis flow for a view. fetchQrCodeData checks the scanned text and sends
 * one of two lookups: a trade-in lookup when a trade-in request whose id is not -1 is given, and a
 * plain lookup otherwise. Results return through the three callbacks, keyed by event name. A valid
 * QR result then chains into updateTradeInRequest or initiateDiagnosis, and the handler that ends
 * each flow hides progress and updates the view.
 */
package app.diagnosis3;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.config.AppConfigHelper;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;
import app.config.TradeInDialogsKt;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DiagnosisPresenter extends BaseDiagnosisPresenter {

    /**
     * Holds the same object as the base view, cast to DiagnosisView; construction throws
     * ClassCastException if a non-null view does not implement that interface.
     */
    private final DiagnosisView view;

    DiagnosisPresenter(RemoteDataSource remoteDataSource,
                       ConsumerSchedulerProvider sessionStorage,
                       BaseView view, Context context) {

        super(remoteDataSource, sessionStorage, view, context);
        this.view = (DiagnosisView) view;
    }
    //region Event Handlers

    @Override
    public void onSuccess(String event, AlrelioResponse response, HashMap<String, Object> params) {
        // Both QR lookups share one handler, and the trade-in case is told apart later by params
        // rather than by the event name. Unknown events are ignored.
        switch (event) {
            case "fetchQrCodeDataForTradeIn":
            case "fetchQrCodeData":
                handleFetchSuccess(params, response);
                break;
            case "initiateDiagnosis":
                handleInitiateSuccess(params);
                break;
            case "updateTradeInRequest":
                handleUpdateSuccess(response, params);
                break;
        }
    }

    @Override
    public void onError(String event, Throwable error, HashMap<String, Object> params) {
        // Handles calls that ended with a Throwable. Each listed case hides progress and shows a
        // generic message, and the base onError runs afterwards for every event, including
        // unlisted ones.
        switch (event) {
            case "fetchQrCodeDataForTradeIn":
            case "fetchQrCodeData":
                handleInitiateError(params);
                break;
            case "initiateDiagnosis":
                handleInitiateFailure(params);
                break;
            case "updateTradeInRequest":
                handleUpdateFailure();
                break;
        }
        super.onError(event, error, params);
    }

    @Override
    public void onFailure(String event, AlrelioResponse response, HashMap<String, Object> params) {
        // Unlike onError, this does not call the base handler; unknown events are ignored.
        switch (event) {
            case "fetchQrCodeDataForTradeIn":
            case "fetchQrCodeData":
                handleFetchError(params, response);
                break;
            case "initiateDiagnosis":
                handleInitiateFailureResponse(params, response);
                break;
            case "updateTradeInRequest":
                handleUpdateError(response);
                break;
        }
    }

    private void handleFetchSuccess(HashMap<String, Object> params, AlrelioResponse response) {
        // A lookup is valid only if the response reports success, carries data, and that data's QR
        // code id is not 0. For example, a successful response with id 0 takes the failure path.
        if (response.isSuccess() && response.getData() != null && ((QrData) response.getData()).getQrCodeID() != 0) {
            // A TradeInRequest entry in params routes to the trade-in update, which needs that
            // request; otherwise the diagnosis is started directly.
            if (isTradeInRequest(params)) {
                updateTradeInRequest((QrData) response.getData(), (TradeInRequest) params.get("TradeInRequest"), params);
            } else {
                initiateDiagnosis((QrData) response.getData());
            }
        } else {
            handleFetchError(params, response);
        }
    }

    private void handleFetchError(HashMap<String, Object> params, AlrelioResponse response) {
        view.hideProgress();
        // Trade-in failures go to the diagnosis error, where the status code decides the upgrade
        // flag. Other failures show the response message, or the generic one when that message is
        // null or empty.
        if (isTradeInRequest(params)) {
            view.showDiagnosisError(response.getMsg(), TradeInDialogsKt.isVersionOutOfRange(response.getStatusCode()));
        } else {
            view.showMessage(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong) : response.getMsg());
        }
    }

    private void handleInitiateSuccess(HashMap<String, Object> params) {
        // Casts the QrCode entry to QrData, the type initiateDiagnosis stores under that key in
        // its extra map. The view receives a null trade-in request on this path.
        QrData qrData = (QrData) params.get("QrCode");
        view.hideProgress();
        view.showTradeInDiagnosis(null, qrData);
    }

    private void handleInitiateFailureResponse(HashMap<String, Object> params, AlrelioResponse response) {
        view.hideProgress();
        view.showMessage(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong) : response.getMsg());
    }

    private void handleInitiateError(HashMap<String, Object> params) {
        view.hideProgress();
        // Runs for a Throwable from either QR lookup: trade-in flows get a toast, and the plain
        // flow gets showMessage.
        if (isTradeInRequest(params)) {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        } else {
            view.showMessage(context.getString(R.string.something_went_wrong));
        }
    }

    private void handleInitiateFailure(HashMap<String, Object> params) {
        view.hideProgress();
        view.showMessage(context.getString(R.string.something_went_wrong));
    }

    private void handleUpdateSuccess(AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        // Progress is hidden before the null check, so a null response still clears it but shows
        // nothing else.
        if (response == null) return;
        // Success requires a trade-in request inside the returned detail; otherwise the response
        // is treated as an update error. The QR data comes from the QRData key that
        // updateTradeInRequest sets.
        if (response.getData() != null && ((TradeInDetailResponse) response.getData()).getTradeInRequest() != null) {
            view.showTradeInDiagnosis(((TradeInDetailResponse) response.getData()).getTradeInRequest(), (QrData) params.get("QRData"));
        } else {
            handleUpdateError(response);
        }
    }

    private void handleUpdateFailure() {
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void handleUpdateError(AlrelioResponse response) {
        view.hideProgress();
        view.showDiagnosisError(response.getMsg(), TradeInDialogsKt.isVersionOutOfRange(response.getStatusCode()));
    }

    //endregion

    /**
     * @param text : qr code string
     */
    public void fetchQrCodeData(String text, String productUniqueId, DeviceInfo deviceInfo, TradeInRequest tradeInRequest, int consumerId) {

        // A null or empty scan stops here with a data-not-available message, before progress is
        // shown or any request is made.
        if (TextUtils.isEmpty(text)) {
            view.showMessage(context.getString(R.string.data_not_available));
            return;
        }

        // Removes all double quotes, so a scanned value wrapped in quotes is sent without them.
        text = text.replace("\"", "");

        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("QrCode", text);
        // The product id falls back first to the app's default product, then, through the empty
        // check below, to deviceInfo. With no argument and no default product it becomes empty
        // here, and deviceInfo's id is sent.
        if (TextUtils.isEmpty(productUniqueId)) {
            if (AlrelioApp.getDefaultProduct() != null) {
                productUniqueId = AlrelioApp.getDefaultProduct().getProductUniqueID();
            } else {
                productUniqueId = "";
            }
        }
        params.put("ProductUniqueID", TextUtils.isEmpty(productUniqueId) ? deviceInfo.getProductUniqueId() : productUniqueId);

        // A trade-in request with id -1 is handled as if there were no request and takes the plain
        // lookup.
        if (tradeInRequest != null && tradeInRequest.getTradeInRequestID() != -1) {

            // These values are not sent with the lookup. They go to subscribeRequest and hold the
            // keys that isTradeInRequest and updateTradeInRequest read from params.
            HashMap<String, Object> remoteParams = new HashMap<>();
            remoteParams.put("TradeInRequest", tradeInRequest);
            remoteParams.put("ConsumerID", consumerId);
            remoteParams.put("DownloadedDeviceUniqueKey", deviceInfo.getSerialNumber());

            subscriptions.add(RequestSubscriber.subscribeRequest("fetchQrCodeDataForTradeIn",
                    remoteDataSource.fetchQrCodeDataForTradeIn(AppConfigHelper.getTradeInBaseUrl(), params),
                    schedulerProvider, this, remoteParams));
        } else {
            params.put("SerialNo", deviceInfo.getSerialNumber());

            // No extra map is attached here, so nothing in one can mark this as a trade-in flow.
            subscriptions.add(RequestSubscriber.subscribe("fetchQrCodeData",
                    remoteDataSource.fetchQrCodeData(params),
                    schedulerProvider, this));
        }
    }

    private void initiateDiagnosis(QrData qrData) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the QR code id, entity and entity id. The whole QrData goes in the extra map for
        // the success handler.
        params.put("QrCodeID", qrData.getQrCodeID());
        params.put("Entity", qrData.getEntity());
        params.put("EntityID", qrData.getEntityID());

        HashMap<String, Object> remoteParams = new HashMap<>();
        remoteParams.put("QrCode", qrData);

        subscriptions.add(RequestSubscriber.subscribeRequest("initiateDiagnosis",
                remoteDataSource.initiateDiagnosis(params),
                schedulerProvider, this, remoteParams));
    }

    void updateTradeInRequest(QrData qrData, TradeInRequest tradeInRequestObj, HashMap<String, Object> params) {
        if (qrData != null) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Without a trade-in request object the ID key is left out, and the update is still
            // sent with status DIAGNOSIS_INITIATED.
            if (tradeInRequestObj != null)
                paramsMap.put("TradeInRequestID", tradeInRequestObj.getTradeInRequestID());

            paramsMap.put("Status", "DIAGNOSIS_INITIATED");
            // Copied from the incoming params; if a key is absent, a null value goes into the map.
            paramsMap.put("ConsumerID", params.get("ConsumerID"));
            paramsMap.put("DownloadedDeviceUniqueKey", params.get("DownloadedDeviceUniqueKey"));

            HashMap<String, Object> remoteParams = new HashMap<>();
            remoteParams.put("QRData", qrData);
            remoteParams.put("TradeInRequest", tradeInRequestObj);

            subscriptions.add(RequestSubscriber.subscribeRequest("updateTradeInRequest",
                    remoteDataSource.updateTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), paramsMap),
                    schedulerProvider, this, remoteParams));
        }
    }

    private boolean isTradeInRequest(HashMap<String, Object> params) {
        // True only for a non-null map whose TradeInRequest entry is a TradeInRequest instance.
        return params != null && params.get("TradeInRequest") != null && params.get("TradeInRequest") instanceof TradeInRequest;
    }
}
