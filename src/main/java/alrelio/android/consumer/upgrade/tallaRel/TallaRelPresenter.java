/*
 * Mediates between the condition screen and the remote data source. saveTallaRel sends the chosen
 * condition id together with the consumer product id, and the shared result callbacks dispatch on
 * the API name. A successful saveTallaRel hands the condition, carried in the request's extra map,
 * back to the view's showCondition, and a successful getTallaRel passes the response data to
 * showConditionData. Errors and failures hide the progress dialog and show a toast, falling back
 * to a generic message.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import app.tallarel.BaseTallaRelController;
import app.tallarel.TallaRelView;

import java.util.Collections;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.upgrade.tallaRel.model.TallaRel;
import alrelio.android.consumer.upgrade.tallaRel.model.TallaRelData;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.Optional;

public class TallaRelPresenter extends BaseTallaRelController {

    /**
     * The same object as the base view, cast once, and used for the TallaRelView calls
     * showProgress, showCondition and showConditionData.
     */
    private final TallaRelView activityView;


    public TallaRelPresenter(RemoteDataSource dataSource,
                                    ConsumerSchedulerProvider schedulerProvider,
                                    BaseView view,
                                    Context context) {
        super(dataSource, schedulerProvider, view, context);

        // The cast fails at construction if the view passed in does not also implement
        // TallaRelView.
        this.activityView = (TallaRelView) view;
    }

    /**
     * activityView is null only when a null view was passed to the constructor, because casting
     * null succeeds.
     */
    private void notifyConditionSaved(TallaRel tallaRel) {
        if (activityView != null) {
            activityView.showCondition(tallaRel);
        }
    }



    /**
     * Hides progress whenever a view is attached. A toast follows only when showError is true,
     * with the message run through Optional.orElse against the generic error string and an isEmpty
     * test.
     */
    private void showError(boolean showError, String message) {
        BaseView view = this.view;
        if (view != null) {
            view.hideProgress();
            if (showError) {
                view.showToastMessage(Optional.orElse(message, context.getString(R.string.something_went_wrong), String::isEmpty).get(), true);
            }
        }
    }




    /**
     * A null condition only shows a toast through the base view, without showing progress.
     * Otherwise progress is shown here and hidden again by showError in whichever callback
     * arrives.
     */
    void saveTallaRel(long consumerProductId,TallaRel tallaRel) {

        if (tallaRel==null){
            view.showToastMessage(context.getString(R.string.something_went_wrong),true);
            return;
        }

        activityView.showProgress();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerProductID", consumerProductId);
        // The request takes a list of ids, so the single selection is wrapped; for example, id 7
        // is sent as [7].
        dataMap.put("tallaRelIDs", Collections.singletonList(tallaRel.getConditionId()));

        // the selected condition travels with the request and is handed back in onSuccess
        HashMap<String,Object> extraMap = new HashMap<>();
        extraMap.put( "TallaRel",tallaRel);

        // The key "saveTallaRel" must match the case label in onSuccess, or the result is
        // silently ignored.
        disposables.add(RequestSubscriber.subscribeRequestWithListener("saveTallaRel",
                dataSource.saveTallaRel(dataMap),
                schedulerProvider, this,extraMap,
                disposables));
    }


    @Override
    public void onError(String apiName, Throwable t, HashMap<String, Object> requestParams) {
        // The base class handles the error first, and passing null makes the toast fall back to
        // the generic message.
        super.onError(apiName, t, requestParams);
        showError(true, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Shows the server's message, with the generic string as the fallback.
        showError(true, response.getMsg());
        // the exception is created and discarded right away; failures are only reported through the toast
        try {
            throw new Exception("handle CarrierIntegration/getModelDetails onFailure");
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // Passing false only hides progress before the result is dispatched.
        showError(false, "");
        switch (apiName) {
            case "saveTallaRel":{
               // A missing TallaRel entry becomes null, which the activity's showCondition turns
               // into an error toast.
               notifyConditionSaved(requestParams!=null&&requestParams.containsKey("TallaRel")?(TallaRel) requestParams.get("TallaRel")
                       :null);
                break;
            } case "getTallaRel": {
               // A null response or null data is passed on as null, and showConditions then leaves
               // the list untouched.
               showConditions(response!=null?(TallaRelData) response.getData():null);
                break;
            }
        }
    }

    private void showConditions(TallaRelData tallaRelData) {
        if (tallaRelData!=null){
            activityView.showConditionData(tallaRelData);
        }
    }
}
