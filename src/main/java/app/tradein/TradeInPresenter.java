/*
 * Reports a finished diagnosis for a trade-in request, then fetches the trade-in amount and hands
 * it to a TradeInView. updateDiagnosis sends updateTradeInRequest. When that response says the
 * diagnosis is done, onSuccess chains into calculateAmount, and its tradeInCalculateAmount
 * response delivers the amount. Both requests use this presenter as listener, so every outcome
 * lands in onSuccess, onFailure or onError, which branch on the request name.
 */
package app.tradein;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.config.AppConfigHelper;
import app.config.DeviceInfo;
import app.config.RequestSubscriber;
import app.config.TradeInDialogsKt;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInAmountResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TradeInPresenter extends TradeInBasePresenter {
    /**
     * Holds the injected view cast to TradeInView; the cast throws if some other BaseView is
     * injected.
     */
    TradeInView view;

    TradeInPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
        this.view = (TradeInView) view;
    }

    public void calculateAmount(TradeInDetailResponse tradeInRequest) {
        view.showProgress();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("TradeInRequestID", tradeInRequest.getTradeInRequest().getTradeInRequestID());

        final HashMap<String, Object> extras = new HashMap<>();
        // The detail response rides along in extras so onSuccess can pair the returned amount with
        // it.
        extras.put("TradeInDetailResponse", tradeInRequest);

        disposables.add(RequestSubscriber.subscribeRequest("tradeInCalculateAmount", remoteDataSource.calculateTradeInAmount(AppConfigHelper.getTradeInBaseUrl(), params),
                schedulerProvider, this, extras));
    }

    public void updateDiagnosis(TradeInRequest request, DeviceInfo deviceInfo, int consumerId) {
        view.showProgress();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("TradeInRequestID", request.getTradeInRequestID());
        // The status is always sent as DIAGNOSIS_COMPLETED; the reply's isDiagnosisDone then
        // decides whether the amount step follows.
        params.put("Status", "DIAGNOSIS_COMPLETED");
        params.put("VelsaRenResultID", request.getMirrorTestReferenceID());
        params.put("DiagnosisID", request.getDiagnosisId());
        params.put("DiagnosisUUID", request.getDiagnosisUUID());
        params.put("ConsumerID", consumerId);
        params.put("DownloadedDeviceUniqueKey", deviceInfo.getDeviceUniqueKey());

        disposables.add(RequestSubscriber.subscribe("updateTradeInRequest", remoteDataSource.updateTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), params),
                schedulerProvider, this));
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> extras) {
        super.onError(requestName, throwable, extras);
        view.hideProgress();
        // Thrown errors always pass true as goToRequiredPage, whereas for failures the flag
        // depends on the status code.
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> extras) {
        view.hideProgress();
        // The second argument feeds TradeInView's goToRequiredPage flag, which is true when
        // TradeInDialogsKt judges the status code to be version-out-of-range.
        view.showMessage(response.getMsg(), TradeInDialogsKt.isVersionOutOfRange(response.getStatusCode()));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse value, HashMap<String, Object> extras) {
        // A null response returns before any view call, so nothing is hidden or shown on that
        // path.
        if (value == null) return;

        switch (requestName) {
            case "tradeInCalculateAmount": {
                // Only a TradeInAmountResponse payload reaches showTradeInAmount; a null payload
                // or one of another type hides progress and shows the server message instead.
                if (value.getData() != null && value.getData() instanceof TradeInAmountResponse) {
                    TradeInAmountResponse response = (TradeInAmountResponse) value.getData();
                    view.showTradeInAmount(response.getWDiagnosisAmount(), (TradeInDetailResponse) extras.get("TradeInDetailResponse"));
                } else {
                    view.hideProgress();
                    view.showMessage(value.getMsg(), TradeInDialogsKt.isVersionOutOfRange(value.getStatusCode()));
                }
            }
            break;
            case "updateTradeInRequest":
                TradeInDetailResponse response = (TradeInDetailResponse) value.getData();
                // The amount request starts only when the returned request reports
                // isDiagnosisDone; progress is not hidden in between because calculateAmount calls
                // showProgress again.
                if (response != null && response.getTradeInRequest() != null && response.getTradeInRequest().isDiagnosisDone())
                    calculateAmount((TradeInDetailResponse) value.getData());
                else {
                    view.hideProgress();
                    view.showMessage(value.getMsg(), TradeInDialogsKt.isVersionOutOfRange(value.getStatusCode()));
                }
                break;
        }
    }
}
