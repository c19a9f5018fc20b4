/*
 * Loads the storage variants a product can be traded in as and passes them to the confirmation
 * screen. fetchSkuModels copies six product identifiers into a parameter map, shows progress and
 * subscribes the getSkuDetails request, with this presenter receiving the result. Each of the
 * three callbacks hides progress first, whatever the request. It then acts only when the request
 * name is "getSkuDetails". Success hands the screen the response data. Failure and error both
 * clear the screen's models with null and show a toast.
 */
package app.tradein;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.config.AppConfigHelper;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceDetailConfirmationFragment;
import alrelio.android.consumer.diagnosis.tradeIn.models.SKUModelData;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter of the trade-in device confirmation: it fetches the SKU models (storage variants) the
 * product can be traded in as and hands them to the screen.
 */
public class TradeInDeviceDetailPresenter extends TradeInBasePresenter {
    /**
     * Typed reference to the confirmation screen, set once in the constructor; every screen call
     * in this class goes through it.
     */
    TradeInDeviceDetailConfirmationFragment view;

    public TradeInDeviceDetailPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
        // The cast fails at construction time if the supplied view is not the confirmation screen.
        this.view = (TradeInDeviceDetailConfirmationFragment) view;
    }

    /**
     * With no product the screen is told there are no models and no request is made; progress is
     * never shown, so nothing has to hide it.
     */
    public void fetchSkuModels(ConsumerProduct product) {
        if (product == null) {
            view.showSkuModelData(null);
            return;
        }
        view.showProgress();

        // The keys are sent as written, so renaming one changes what the server receives.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", product.getConsumerProductID());
        params.put("ProductID", product.getProductID());
        params.put("BrandID", product.getBrandID());
        params.put("ProductSubCategoryID", product.getProductSubCategoryID());
        params.put("ProductUniqueID", product.getProductUniqueID());
        params.put("ModelNo", product.getModelNo());

        // The name "getSkuDetails" must stay equal to the string the callbacks compare against, or
        // results would be ignored after progress is hidden.
        disposables.add(RequestSubscriber.subscribeRequest("getSkuDetails",
                remoteDataSource.getSkuDetails(AppConfigHelper.getTradeInBaseUrl(), params),
                schedulerProvider, this, null));
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> extras) {
        view.hideProgress();
        if ("getSkuDetails".equals(requestName)) {
            // The data is cast to SKUModelData; a response carrying any other type throws
            // ClassCastException here.
            view.showSkuModelData((SKUModelData) response.getData());
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> extras) {
        view.hideProgress();
        if ("getSkuDetails".equals(requestName)) {
            view.showSkuModelData(null);
            // A failure has a server response, so its own error message is shown; onError below
            // has only a Throwable and shows the generic text.
            view.showToastMessage(getErrorMessage(response), true);
        }
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> extras) {
        view.hideProgress();
        if ("getSkuDetails".equals(requestName)) {
            view.showSkuModelData(null);
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
