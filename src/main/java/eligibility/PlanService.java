/*
 * Presenter behind PlanDetailsCallback, with two independent requests sharing the base class's
 * disposables. fetchPlanDocuments asks for the plan's IPID documents, and onSuccess passes them to
 * setupTermsText. saveConsent builds the consent log from the plan, its documents and the user's
 * login identity, and only its success calls proceedNext. Progress is shown and hidden for the
 * consent request only, and each callback branches on the API name string.
 */
package eligibility;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.Attributes;
import alrelio.android.consumer.data.models.LegalConfigWrapper;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.LegalConsentUtils;
import app.config.RequestSubscriber;
import base.ConsumerBaseView;
import logging.Logger;
import preferences.ServifyPreferences;
import scheduler.AppSchedulerProvider;

/**
 * Presenter of the plan details screen: loads the plan's documents for the terms text and logs
 * the user's consent to the plan's terms before the purchase goes on.
 */
public class PlanService extends BaseEligibilityPresenter {

    /**
     * The same object the base class holds as its view, kept with the narrower type so the
     * plan-specific callbacks can be called.
     */
    private final PlanDetailsCallback view;

    PlanService(RemoteDataSource apiService,
                AppSchedulerProvider schedulerProvider,
                ConsumerBaseView view,
                Context context,
                AnalyticsManager sessionManager) {
        super(apiService, schedulerProvider, view, context, sessionManager);
        // The view must implement PlanDetailsCallback, or this cast fails.
        this.view = (PlanDetailsCallback) view;
    }

    /**
     * The documents come back through setupTermsText; a failed request leaves the terms text as
     * it was drawn without them.
     */
    public void fetchPlanDocuments(int planId) {
        HashMap<String, Object> params = new HashMap<>();
        // The server takes arrays for these filters, here each with a single value.
        params.put("EntityValue", new int[]{planId});
        params.put("EntityType", "PlanID");
        // The country comes from app config, not from the plan, so the documents returned are
        // those for the app's configured country.
        params.put("CountryIDArray", new int[]{AppConfigHelper.getCountryId()});
        // Only IPID documents are requested, so setupTermsText never receives other document
        // types.
        params.put("PlanDocumentTypeArray", new String[]{"IPID"});
        disposables.add(RequestSubscriber.subscribeWithListener("getPlanDocument",
                apiService.getPlanDocument(params), schedulerProvider, this, disposables));
    }

    /**
     * Logs the consent to the terms text the user accepted, naming the plan and the documents the
     * text links to, against the TNC legal config of the user's country; then the screen goes on.
     */
    public void saveConsent(PlanDetail planDetail, ServifyPreferences preferences, String consentText,
                            ArrayList<PlanDocument> documents) {
        LegalConfigWrapper config = LegalConsentUtils.findTncConfig();
        // Without a TNC legal config nothing is sent and no progress is shown; the user just sees
        // the consent error and stays on the screen.
        if (config == null) {
            view.showToastMessage(context.getString(R.string.consent_error), true);
            return;
        }
        view.showProgress();
        ArrayList<Attributes> attributes = new ArrayList<>();
        // The PlanID attribute is added only when both the plan and its id are present. For
        // example, plan 12 with documents [IPID with URL "u1", a document with an empty URL] gives
        // the attributes [PlanID "12", IPID "u1"].
        if (planDetail != null && planDetail.getPlanID() != null) {
            attributes.add(new Attributes("PlanID", String.valueOf(planDetail.getPlanID())));
        }
        if (documents != null) {
            for (PlanDocument document : documents) {
                // Null documents and documents with an empty or null URL are skipped, so every
                // logged attribute pairs a document type with a real URL.
                if (document != null && !TextUtils.isEmpty(document.getDocumentURL())) {
                    attributes.add(new Attributes(document.getPlanDocumentType(), document.getDocumentURL()));
                }
            }
        }
        // The identity logged with the consent matches how the user signed in: the email for an
        // email login, otherwise the mobile number.
        boolean isEmail = preferences.isEmailLogin();
        // Copying the built request into a new HashMap lets ConsumerID be added without changing
        // the map that LegalConsentUtils returned.
        HashMap<String, Object> params = new HashMap<>(LegalConsentUtils.buildLegacyConsentRequest(
                isEmail ? preferences.getEmail() : preferences.getMobileNo(), isEmail, consentText, attributes, config));
        params.put("ConsumerID", preferences.getConsumerId());
        disposables.add(RequestSubscriber.subscribeWithListener("logConsumerConsents",
                apiService.logConsumerConsents(params), schedulerProvider, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        switch (apiName) {
            case "getPlanDocument":
                // Unchecked cast; null data reaches setupTermsText as null, which its contract
                // allows.
                view.setupTermsText((ArrayList<PlanDocument>) response.getData());
                break;
            case "logConsumerConsents":
                // Progress is hidden only here because fetchPlanDocuments never shows it.
                view.hideProgress();
                view.proceedNext();
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // Every failure is logged; only a failed consent log reaches the user, and a failed
        // document request leaves the screen as it was.
        Logger.info(apiName, "onFailure: " + (response != null ? response.getMsg() : null));
        if ("logConsumerConsents".equals(apiName)) {
            view.hideProgress();
            view.showToastMessage(getErrorMessage(response), true);
        }
    }

    @Override
    public void onError(String apiName, Throwable error, HashMap<String, Object> params) {
        // The base handling runs for both APIs, but the progress and the toast are handled only
        // for the consent request, for the same reason as in onFailure.
        super.onError(apiName, error, params);
        if ("logConsumerConsents".equals(apiName)) {
            view.hideProgress();
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
