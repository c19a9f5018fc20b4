/*
 * Presenter that fetches upgrade offers and shows them on an UpgradeOffersView.
 * requestUpgradeOffers shows progress and subscribes with this presenter as callback under the tag
 * getUpgradeOffers; a matching success hides progress and shows the offers, while failure or error
 * hides it and shows a toast.
 */
package upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import app.data.LocalDataSource;

import analytics.AnalyticsManager;

import app.config.RequestSubscriber;

import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.models.OfferListData;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

public class UpgradePresenter extends BaseUpgradePresenter {

    private UpgradeOffersView view;

    UpgradePresenter(RemoteDataSource remoteDataSource,
                     LocalDataSource localDataSource,
                     BaseView view,
                     SchedulerProvider scheduler,
                     Context context,
                     AnalyticsManager analyticsManager) {
        super(remoteDataSource, localDataSource, scheduler, view, context, analyticsManager);
        // The view must implement UpgradeOffersView, or construction fails with
        // ClassCastException.
        this.view = (UpgradeOffersView) view;
    }

    private void handleOffers(AlrelioResponse<OfferListData> response) {
        // Null data shows nothing, though the caller has already hidden progress.
        if (response.getData() != null) {
            view.showUpgradeOffers(response.getData());
        }
    }


    /**
     * Always hides progress; with show set, toasts the message or, when it is empty, the
     * something_went_wrong string. Example: onError passes an empty message, so the fallback text
     * appears.
     */
    private void handleError(String message, boolean show) {
        view.hideProgress();
        if (show)
            view.showToastMessage(TextUtils.isEmpty(message) ? context.getString(R.string.something_went_wrong) : message, true);
    }

    public void requestUpgradeOffers(int cpId, boolean isScreenBroken, SoldPlan soldPlan, boolean showOfferColors) {
        view.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", cpId);
        params.put("IsScreenDamaged", isScreenBroken);
        params.put("ShowVariantOfferList", showOfferColors);
        // A sold plan marks the request as a claim and adds its plan id and the plan itself;
        // without one, IsClaimRequest is false and neither key is sent.
        params.put("IsClaimRequest", soldPlan != null);

        if (soldPlan != null) {
            params.put("PlanID", soldPlan.getPlanID());
            params.put("SoldPlan", soldPlan);
        }

        // The disposable goes into compositeDisposable, and this tag is what onSuccess matches.
        compositeDisposable.add(RequestSubscriber.subscribe("getUpgradeOffers", remoteDataSource.getUpgradeOffers(params),
                scheduler,this));
    }

    @Override
    public void onError(String msg, Throwable throwable, HashMap<String, Object> param) {
        super.onError(msg, throwable, param);
        handleError("", true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> param) {
        if ("getUpgradeOffers".equals(tag)) {
            // Called with show false only to hide progress before the offers are handed over.
            handleError("", false);
            handleOffers(response);
        }
    }

    @Override
    public void onFailure(String msg, AlrelioResponse response, HashMap<String, Object> param) {
        handleError(response.getMsg(), true);
    }
}
