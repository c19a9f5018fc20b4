/*
 * Shows one insurance plan with its name, image, validity or price, an embedded about page and a
 * consent line with clickable terms and document links, and drives the purchase that follows. The
 * factory methods store the plan group, plan, purchased product or deeplink data in the arguments,
 * and onViewCreated calls initView, which reads them, binds the views, builds the consent text and
 * may ask planService for plan documents, which setupTermsText later turns into a second link. The
 * checkbox toggles termsAccepted, and that flag alone enables Next. Next checks the default
 * product, then goes through continueWithPlan and submitPlan to planService.saveConsent. The
 * overridden proceedNext either opens the eligibility screen or creates the PlanPurchasePresenter,
 * whose results come back through onResult and onActivityResult. While resumed, the fragment
 * listens for the "appOnline" event so that it can rebuild itself.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import app.map.BaseFragment;
import mvp.BaseView;
import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.EventBus;
import app.config.LegalConsentUtils;
import app.config.PlanHelper;
import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import eligibility.PlanDetailsCallback;
import eligibility.PlanService;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import logging.Logger;
import app.plan.ActivationListener;
import app.plan.PlanPurchasePresenter;
import app.webview.UrlHandlingWebViewClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConfig;
import alrelio.android.consumer.insurance.models.State;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;

/**
 * Class displays details of the single plan for particular product
 */

public class PlanDetailsFragment extends BaseFragment implements PlanDetailsCallback, ActivationListener, SelectLocationFragment.LocationSelectionListener {
    /**
     * Injected Glide request manager, used only to load the plan image with a placeholder and a
     * fade-in.
     */
    @Inject RequestManager imageLoader;
    /**
     * The view fields below are filled by the view binding class, where all of them except btnNext
     * and cbTerms are optional lookups and may stay null if the layout lacks them.
     */
    @BindView(R.id.avWebViewloader) CircularProgressIndicator avWebViewloader;
    @BindView(R.id.wvAbout) WebView wvAbout;
    @BindView(R.id.tvPlanName) TextView tvPlanName;
    @BindView(R.id.tvPlanPrice) TextView tvPlanPrice;
    @BindView(R.id.ivPlanImage) ImageView ivPlanImage;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.rlNext) RelativeLayout rlNext;
    @BindView(R.id.tvPlanTncLink) TextView tvPlanTncLink;
    @BindView(R.id.rlTerms) RelativeLayout rlTerms;
    @BindView(R.id.cbTerms) CheckBox cbTerms;
    @BindView(R.id.tvPlanValidity) TextView tvPlanValidity;
    @Inject PlanService planService;
    /**
     * Null unless the fragment was made by newInstanceForDeeplink. The map is passed unchanged to
     * analytics and to the eligibility screen.
     */
    private HashMap<String, String> deeplinkData;
    /**
     * Comes from the arguments. When it is absent and a plan group is present, bindPlan replaces
     * it with the group's first plan.
     */
    private PlanDetail planDetail;
    /**
     * Set only when setupTermsText adds the document link, and passed to saveConsent. It stays
     * null if no documents ever arrive.
     */
    private ArrayList<PlanDocument> termDocuments;
    private PlanGroup planGroup;
    /**
     * Defaults to "" when the argument is missing. The value "PlanEligibility" turns the screen
     * into a read-only "done" view.
     */
    private String screenTag;
    private ProductDetails productDetails;
    /**
     * Read after bindPlan in initView. A non-empty value enables the document fetch and the second
     * consent link.
     */
    private String insurerDisclaimer;
    /**
     * DecimalFormat uses only the last grouping interval, so this pattern groups by three: 1234567
     * formats as "1,234,567".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
    /**
     * Mirrors the consent checkbox. It starts false and survives initView re-runs, because
     * initView copies it back to the checkbox and the Next button.
     */
    private boolean termsAccepted = false;
    /**
     * Null until proceedNext takes the non-eligibility branch, which is why onActivityResult and
     * onLocationSelected check it first.
     */
    private PlanPurchasePresenter planPurchasePresenter;

    /**
     * Creates fragment instance for Plan Details Activity based on product details when we
     * should show an already purchased plan details
     *
     * @param productDetails details of the product for which users wants to see details.
     * @param screenTag      screen from which flow is coming
     * @param flow           which flow is issue is coming from
     * @return Instance of Plan details fragment
     */
    public static PlanDetailsFragment newInstanceForProduct(ProductDetails productDetails, String screenTag, String flow) {
        // Stores only the purchased product, so bindPlan takes its product branch and hides the
        // Next row.
        PlanDetailsFragment fragment = new PlanDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductDetail", productDetails);
        bundle.putString("screenTag", screenTag);
        bundle.putString("flow", flow);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates fragment instance for Plan Details Activity based on plan details when we should
     * show details of plan where user has not yet made any selections
     *
     * @param planGroup  details of the plan group
     * @param planDetail details of the plan
     * @param screenTag  screen from which flow is coming
     * @param flow       which flow is issue is coming from
     * @return Instance of Plan details fragment
     */
    public static PlanDetailsFragment newInstanceForPlan(PlanGroup planGroup, PlanDetail planDetail, String screenTag, String flow) {
        PlanDetailsFragment fragment = new PlanDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("planGroup", planGroup);
        bundle.putParcelable("PlanDetails", planDetail);
        bundle.putString("screenTag", screenTag);
        bundle.putString("flow", flow);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Creates fragment instance for Plan Details Activity based on plan details when we should
     * show details of plan where user has not yet made any selections after a deeplink
     *
     * @param planGroup   details of the plan group
     * @param planDetail  details of the plan
     * @param screenTag   screen from which flow is coming
     * @param flow        which flow is issue is coming from
     * @param deeplinkMap map of data coming with deeplink
     * @return Instance of Plan details fragment
     */
    public static PlanDetailsFragment newInstanceForDeeplink(PlanGroup planGroup, PlanDetail planDetail, String screenTag, String flow, HashMap<String, String> deeplinkMap) {
        // Builds the plain-plan bundle first and then adds the deeplink map to that same bundle.
        // The Optional fallback supplies an empty bundle if no arguments are set.
        PlanDetailsFragment fragment = newInstanceForPlan(planGroup, planDetail, screenTag, flow);
        Bundle b = Optional.orElse(fragment.getArguments(), new Bundle()).get();
        b.putSerializable("deeplinkData", deeplinkMap);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Switches the background drawable together with the enabled state, so a disabled button also
     * looks disabled.
     */
    private void setNextEnabled(boolean nextEnabled) {
        btnNext.setEnabled(nextEnabled);
        btnNext.setBackgroundResource(nextEnabled ? R.drawable.accent_button_ripple : R.drawable.disabled_corner_radius);
    }

    /**
     * The keys must match the factory methods exactly, including their case. Without arguments it
     * shows an error toast and leaves every field as it was.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The cast is unchecked. The value is null for the two non-deeplink factories.
            deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            planGroup = args.getParcelable("planGroup");
            this.screenTag = args.getString("screenTag", "");
            planDetail = args.getParcelable("PlanDetails");
            productDetails = args.getParcelable("ProductDetail");
        } else {
            showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * Reached from onNextClicked only through runNetworkDependentTask. A null screenTag goes
     * through the same consent check as any other tag except "PlanEligibility".
     */
    private void continueWithPlan() {
        String screen = screenTag;
        if (screen != null) {
            // On the eligibility path the button reads "done", so pressing it just closes the
            // screen with no consent.
            if (screen.equals("PlanEligibility")) {
                finish();
            } else {
                if (termsAccepted) {
                    if (planDetail != null) {
                        ArrayList<HashMap<String, String>> planArray = new ArrayList<>();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("Plan Id", String.valueOf(planDetail.getPlanID()));
                        hashMap.put("Plan Name", planDetail.getPlanHeader());
                        planArray.add(hashMap);
                    }
                    // The visible consent sentence, including any appended document name, is what
                    // gets recorded as the consent header.
                    submitPlan(planDetail, tvPlanTncLink.getText().toString());
                } else {
                    showToastMessage(getString(R.string.agree_to_terms_and_conditions), true);
                }
            }
        } else {
            if (termsAccepted) {
                submitPlan(planDetail, tvPlanTncLink.getText().toString());
            } else {
                showToastMessage(getString(R.string.agree_to_terms_and_conditions), true);
            }
        }
    }

    /**
     * Runs initView again only when AppState decides the previous state warrants a refresh. The
     * accepted-terms flag is kept across that rebuild.
     */
    private void onAppOnline(Object event) {
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())) {
            Logger.info("App online. Refreshing my devices");
            initView();
        }
    }

    /**
     * An empty formatted consent text blocks the save and disables Next, which matches how
     * setupTermsText treats the same case.
     */
    private void submitPlan(PlanDetail planDetail, String termsPlanHeader) {
        if (TextUtils.isEmpty(LegalConsentUtils.formatTncText(context))) {
            setNextEnabled(false);
            return;
        }
        // termDocuments may still be null here if the document callback never supplied a list.
        planService.saveConsent(planDetail, sessionPrefs, termsPlanHeader, termDocuments);
    }

    /**
     * Runs before bindPlan in initView. For a group opened without an explicit plan, planDetail is
     * still null at this point, so no event is logged.
     */
    private void trackPlanDetails() {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
        if (consumerProduct != null && planDetail != null) {
            Bundle params = new Bundle();
            params.putString("plan_name", planDetail.getPlanDisplayName());
            params.putString("brand", consumerProduct.getBrandName());
            params.putString("plan_validity", planDetail.getPlanValidity());
            analytics.logEvent(params, "plan_sales_plan_details", deeplinkData);
        }
    }

    /**
     * Two layouts. With the feature flag, validity goes in its own view and price in the price
     * view. Without it, the price view shows validity for status 1 or 2 and hides Next, or shows
     * the price when it is positive, and otherwise nothing changes. Example without the flag:
     * status 0 and price 499 show the formatted price, while status 2 with an empty date shows the
     * "activated" text.
     */
    private void updateValidityAndPrice(boolean showActivatedString, String validityDate, int status, int countryId, double price, String currencyCode) {
        if (FeatureFlags.showValiditySeparately) {
            tvPlanValidity.setVisibility(View.VISIBLE);
            // The activated wording replaces the date only when the caller allows it and no date
            // exists. Both callers pass true.
            if (showActivatedString && TextUtils.isEmpty(validityDate)) {
                tvPlanValidity.setText(getString(R.string.plan_is_activated));
            } else {
                tvPlanValidity.setText(getString(R.string.valid_till, DateFormats.formatDate(validityDate, "dd MMM yyyy", context)));
            }
            tvPlanValidity.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            // A zero or negative price hides the price view, but the validity line stays visible.
            tvPlanPrice.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
            tvPlanPrice.setText(CurrencyFormatKt.formatCurrency(context, countryId, currencyCode, price));
        } else {
            // Statuses 1 and 2 are treated as an existing plan: the price slot carries the
            // validity text and the purchase row is removed.
            if (status == 1 || status == 2) {
                if (showActivatedString && TextUtils.isEmpty(validityDate)) {
                    tvPlanPrice.setText(getString(R.string.plan_is_activated));
                } else {
                    tvPlanPrice.setText(getString(R.string.valid_till, DateFormats.formatDate(validityDate, "dd MMM yyyy", context)));
                }
                tvPlanPrice.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                rlNext.setVisibility(View.GONE);
            } else if (price > 0) {
                // Price is positive inside this branch, so the view always becomes visible here.
                tvPlanPrice.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
                tvPlanPrice.setText(CurrencyFormatKt.formatCurrency(context, countryId, currencyCode, price));
            }
        }
    }

    /**
     * The display name is parsed as HTML. An empty image string skips loading altogether, so the
     * view keeps whatever drawable the layout gave it.
     */
    private void bindPlanNameAndImage(String planImage, String alternateDisplayName) {
        tvPlanName.setText(WordUtils.fromHtml(alternateDisplayName));
        if (!TextUtils.isEmpty(planImage)) {
            // Decodes at a fixed 190dp square instead of the view's measured size.
            imageLoader.load(Optional.orElse(planImage, "").get())
                    .apply(new RequestOptions().override((getResources().getDimensionPixelOffset(R.dimen._190dp)),
                            getResources().getDimensionPixelOffset(R.dimen._190dp)))
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The load can finish after the fragment is detached, so the fade-in
                            // runs only while the fragment is still added.
                            if (isAdded()) {
                                ivPlanImage.setAlpha(0f);
                                ivPlanImage.animate().alpha(1f).setDuration(2000).start();
                            }
                            // Returning false lets Glide go on to set the resource into the target
                            // itself.
                            return false;
                        }

                        @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            AlrelioApp.logException(e);
                            // Returning false here too leaves Glide's normal failure handling in
                            // place after the exception is logged.
                            return false;
                        }
                    }).into(ivPlanImage);
        }
    }

    /**
     * The client is set before any load so that URL handling applies from the first request. An
     * empty URL, or the literal text "null", hides the spinner instead of loading.
     */
    private void loadAboutPage(String url) {
        wvAbout.setWebViewClient(new UrlHandlingWebViewClient(getActivity(), this, false, false, false));
        WebSettings webSettings = wvAbout.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("null")) {
            wvAbout.loadUrl(url);
        } else {
            hideProgress();
        }
    }

    /**
     * A plan group takes priority over a purchased product. If neither is present, no view is
     * bound.
     */
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    private void bindPlan(PlanGroup planGroup) {
        if (planGroup != null) {
            if (null == planDetail) {
                // Precondition: a group passed without a plan must hold at least one plan.
                planDetail = planGroup.getPlanObject().get(0);
            }
            bindPlanNameAndImage(planDetail.getPlanImage(), planDetail.getAlternatePlanDisplayName());
            updateValidityAndPrice(true, planDetail.getValidityDate(), PlanHelper.getStatusOrDefault(planDetail), planDetail.getCountryID(), planDetail.getPlanPrice(), planDetail.getCurrencyCode());
            loadAboutPage(planDetail.getAboutLink());
        } else if (productDetails != null) {
            bindPlanNameAndImage(productDetails.getPlanImage(), productDetails.getAlternatePlanDisplayName());
            // Converts the product's date from the yyyy-MM-dd format into the timestamp pattern
            // before validity formatting runs.
            updateValidityAndPrice(true, DateFormats.convertDate(productDetails.getValidityDate(), "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context, false),
                    productDetails.getStatus(), productDetails.getCountryID(), productDetails.getPlanPurchaseCost(), productDetails.getCurrencyCode());
            // Hidden after updateValidityAndPrice, so a purchased product never shows Next,
            // whatever its status or price.
            rlNext.setVisibility(View.GONE);
            loadAboutPage(productDetails.getAboutLink());
        }
    }

    /**
     * Opens nothing when the document or its URL is missing. Otherwise it opens the URL in the
     * in-app web view marked as a PDF, titled with the plan header.
     */
    private void openDocument(PlanDocument planDocument) {
        if (planDocument != null && !TextUtils.isEmpty(planDocument.getDocumentURL())) {
            Intent intent = WebViewActivity.createIntent(context, planDocument.getDocumentURL(), "", planDetail.getPlanHeader(), false, false, false, false, false);
            intent.putExtra("is_pdf", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Ignores empty or unknown method names. The current plan is wrapped as the single-item plan
     * array sent onward.
     */
    @Override
    public void onResult(String method, HashMap<String, Object> response) {
        if (TextUtils.isEmpty(method)) return;
        ArrayList<PlanDetail> selectedPlans = new ArrayList<>();
        selectedPlans.add(planDetail);
        switch (method) {
            case "getPayableAmountForPlan":
                planPurchasePresenter.trackPlanReviewed(deeplinkData, planPurchasePresenter.resolveZipCode());
                if (response != null) {
                    // Adds a payment description built from the default product name and the
                    // response's plan name, then forwards the enriched map.
                    response.put("PaymentDescription", "Plan Purchase - " + AlrelioApp.getDefaultProduct().getConsumerProductName() + ", " + response.get("planName"));
                    response.put("PlanArray", selectedPlans);
                    planPurchasePresenter.forwardToPlanTask(response);
                }
                break;

            case "get_plan_purchase_config":
                // Proceeds only when the response holds a PlanPurchaseConfig object under that
                // key.
                if (response != null && response.get("plan_purchase_config") != null && response.get("plan_purchase_config") instanceof PlanPurchaseConfig) {
                    PlanPurchaseConfig config = (PlanPurchaseConfig) response.get("plan_purchase_config");
                    // The config is attached to the plan before setPlanDetail, so the presenter's
                    // next verification step sees it.
                    planDetail.getPlanConfig().setPlanPurchaseConfig(config);
                    planPurchasePresenter.setPlanDetail(planDetail);
                    planPurchasePresenter.startNextVerification();
                }
                break;
        }
    }

    /**
     * Skipped when the fragment is detached. A group type of exactly "Custom" is passed to the
     * eligibility screen as a boolean.
     */
    public void openEligibility(ConsumerProduct consumerProduct) {
        if (isAdded() && getActivity() != null) {
            startActivity(PlansEligibilityActivity.newIntent(context, planGroup, planDetail, consumerProduct, "Custom".equals(planGroup.getGroupPlanType()), flow, deeplinkData));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Flips the flag instead of reading the checkbox, so the flag and the checkbox stay matched
     * only because every click comes here and initView copies the flag back.
     */
    @OnClick(R.id.cbTerms) public void changeToggle(View view) {
        analytics.logClick(view, getScreenName(), flow);
        termsAccepted = !termsAccepted;
        setNextEnabled(termsAccepted);
    }

    /**
     * Also triggered from the consent text's terms span, which passes the text view as the clicked
     * view.
     */
    public void openTermsPage(View view) {
        analytics.logClick(view, getScreenName(), flow);
        if (planDetail != null) {
            startActivity(WebViewActivity.createIntent(context, planDetail.getTermsAndConditionsLink(), "", planDetail.getPlanHeader(), false, false, false, false, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Order matters: arguments first; tracking runs before bindPlan, which may default planDetail;
     * the disclaimer is read after that default; the consent text is built without documents;
     * documents are fetched only when a disclaimer exists; finally the stored flag is restored to
     * the UI.
     */
    public void initView() {
        readArguments();
        // Assumes readArguments set screenTag, which it defaults to "" when arguments exist.
        if (screenTag.equals("PlanEligibility")) {
            btnNext.setText(getString(R.string.done));
            rlNext.setVisibility(View.GONE);
        }
        trackPlanDetails();
        bindPlan(planGroup);
        insurerDisclaimer = getInsurerDisclaimer2();
        // The null list builds only the terms link. A later call with documents may add the second
        // link.
        setupTermsText(null);
        if (planDetail != null && !TextUtils.isEmpty(insurerDisclaimer)) {
            planService.fetchPlanDocuments(planDetail.getPlanID());
        }
        cbTerms.setChecked(termsAccepted);
        setNextEnabled(termsAccepted);
    }

    /**
     * Does nothing when the text view is unbound or the fragment is detached. An empty consent
     * text hides the terms row, shows an error dialog and disables Next.
     */
    @Override
    public void setupTermsText(ArrayList<PlanDocument> documentArrayList) {
        if (tvPlanTncLink != null && isAdded()) {
            String completeTermsText = LegalConsentUtils.formatTncText(context);
            if (TextUtils.isEmpty(completeTermsText)) {
                rlTerms.setVisibility(View.GONE);
                showMessageDialog(context.getString(R.string.consent_error), true, context.getString(R.string.ok), null, true);
                setNextEnabled(false);
                return;
            }
            // Defining terms and conditions clickable state
            int tncStart = completeTermsText.indexOf(getString(R.string.login_terms));
            int tncEnd = tncStart + context.getString(R.string.login_terms).length();
            ClickableSpan tncClickableSpan = new ClickableSpan() {
                @Override public void onClick(View widget) {
                    Logger.debug("Clicked tnc");
                    openTermsPage(tvPlanTncLink);
                }

                @Override public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
            };

            int privacyPolicyStart = -1;
            int privacyPolicyEnd = -1;
            ClickableSpan privacyClickableSpan = null;
            if (!TextUtils.isEmpty(insurerDisclaimer)) {

                // The document link is added only with a disclaimer, a non-empty list whose first
                // item has display text, and a consent text that does not already contain the
                // privacy-policy phrase. Only the first document is used.
                if (documentArrayList != null && documentArrayList.size() > 0 && !TextUtils.isEmpty(documentArrayList.get(0).getPlanDocumentDisplayText()) && !completeTermsText.contains(getString(R.string.login_privacy_policy))) {

                    // store plan documents required for tnc and policy
                    termDocuments = documentArrayList;

                    String privacyDisplayText = documentArrayList.get(0).getPlanDocumentDisplayText();

                    // For example, consent "C" with document text "D" becomes "C <and> D", using
                    // the localized joining word.
                    completeTermsText = completeTermsText + " " + getString(R.string.plan_detail_and) + " " + privacyDisplayText;

                    // Defining privacy policy clickable state
                    privacyPolicyStart = completeTermsText.indexOf(privacyDisplayText);
                    privacyPolicyEnd = privacyPolicyStart + privacyDisplayText.length();
                    privacyClickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Logger.debug("Clicked privacy policy");
                            openDocument(documentArrayList.get(0));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(context,R.color.colorAccent));
                        }
                    };
                }

            }

            // Making a common spannable for tnc text
            SpannableString spannable = new SpannableString(completeTermsText);
            // Spans are applied only with valid bounds, so a missing phrase leaves plain text
            // instead of throwing.
            if (tncStart >= 0 && tncEnd <= completeTermsText.length()) {
                spannable.setSpan(tncClickableSpan, tncStart, tncEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (privacyClickableSpan != null && privacyPolicyStart >= 0 && privacyPolicyEnd <= completeTermsText.length()) {
                spannable.setSpan(privacyClickableSpan, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvPlanTncLink.setText(spannable);
            // Without LinkMovementMethod the clickable spans would not receive taps. The
            // transparent highlight suppresses the tap colour.
            tvPlanTncLink.setMovementMethod(LinkMovementMethod.getInstance());
            tvPlanTncLink.setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 with RESULT_OK re-runs the Next action. Every other result goes to the
        // presenter, if it exists.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            onNextClicked(btnNext);
            return;
        }
        if (planPurchasePresenter != null) {
            planPurchasePresenter.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }

    /**
     * Without a default product nothing happens. An empty unique ID opens the serial/IMEI screen
     * with request code 20 instead of continuing.
     */
    @OnClick(R.id.btnNext) public void onNextClicked(View view) {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
        if (consumerProduct == null) return;
        // if no imei then prompt for imei/identifier
        if (TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            AppHelper.openSerialImeiScreen(activity, consumerProduct, 20, "");
            return;
        }

        analytics.logClick(view, getScreenName(), flow);
        // continueWithPlan runs only through the network-dependent wrapper, and null is passed as
        // its second argument.
        runNetworkDependentTask(this::continueWithPlan, null);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the subscription in onResume, so refreshes happen only while the screen is
        // in front and subscriptions never pile up.
        EventBus.unsubscribe("appOnline", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.subscribe("appOnline", this, event -> onAppOnline(event));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready before initView, which touches the bound views.
        viewReady = true;
        initView();
    }

    /**
     * Plans that need a purchase date or cost check go to the eligibility screen. Otherwise a
     * presenter is seeded with the product's purchase date, its cost as a string and the plan
     * keyed by getID, then asked for the purchase config, which onResult's
     * "get_plan_purchase_config" case stores before continuing verification.
     */
    @Override
    public void proceedNext() {
        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
        boolean requirePurchaseDateForEligibility = PlanHelper.requiresPurchaseDateCheck(planDetail);
        boolean requirePurchaseCostForEligibility = PlanHelper.requiresPurchaseCostCheck(planDetail);
        if (requirePurchaseDateForEligibility || requirePurchaseCostForEligibility) {
            openEligibility(consumerProduct);
        } else {
            planPurchasePresenter = new PlanPurchasePresenter(consumerProduct, (BaseActivity) getActivity(), this, planGroup, planDetail);
            planPurchasePresenter.setPurchaseDate(consumerProduct.getDateOfPurchase());
            planPurchasePresenter.setProductPurchaseCost(String.valueOf(consumerProduct.getProductPurchaseCost()));
            HashMap<Integer, PlanDetail> selectedPlans = new HashMap<>();
            selectedPlans.put(planDetail.getID(), planDetail);
            planPurchasePresenter.setSelectedPlans(selectedPlans);
            planPurchasePresenter.setPurchaseStarted(false);
            planPurchasePresenter.fetchPurchaseConfig(planDetail.getCountryID(), planDetail.getPlanID(), consumerProduct.getProductSubCategoryID());
        }
    }

    @Override
    public void onLocationSelected(State selectedState, String selectedZipcode) {
        if (planPurchasePresenter != null) {
            // A null state is sent on as code -1. Selections made before a presenter exists are
            // dropped.
            planPurchasePresenter.onLocationSelected(selectedState != null ? selectedState.getStateCode() : -1, selectedZipcode);
        }
    }

    /**
     * Null-safe walk through plan, config and activation that gives "" when any link is missing.
     */
    private String getInsurerDisclaimer2() {
        return planDetail != null && planDetail.getPlanConfig() != null && planDetail.getPlanConfig().getActivation() != null ? planDetail.getPlanConfig().getActivation().getInsurerDisclaimer() : "";
    }

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plan_details, container, false);
    }

    @Override protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectPlanDetailsFragment(this);
    }

    @Override protected BaseView getBaseView() {
        return this;
    }

    /**
     * Screen name attached to every click logged by this fragment.
     */
    @Override protected String getScreenName() {
        return "View Plan";
    }

    /**
     * This spinner is hidden by loadAboutPage when there is no URL to load.
     */
    @Override public void hideProgress() {
        avWebViewloader.setVisibility(View.GONE);
    }

    @Override public void showProgress() {
        avWebViewloader.setVisibility(View.VISIBLE);
    }

    /**
     * Toasts always use the short duration, and the error flag is passed through to alrelioToast.
     */
    @Override public void showToastMessage(String toastMessage, boolean isError) {
        alrelioToast(toastMessage, Toast.LENGTH_SHORT, isError);
    }
}
