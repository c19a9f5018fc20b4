/*
 * Shows the confirmation screen after a device is added or after a service or claim request is
 * raised, then sends the user on. onViewCreated copies the arguments bundle into fields and calls
 * initView; showRequestState then picks the layout from listenerId. Values 3 and 27 draw the
 * device-added layout and may ask the presenter for eligible plans, while 5 and 6 draw the request
 * or claim reference text. The presenter callbacks onPlansLoaded and onProductLoaded replace
 * planGroups or product and redraw. The two action buttons and the close icon read the same fields
 * to choose between a plan picker, device details, issues, subcategory selection or leaving.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.onboarding.TaggedValue;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.bumptech.glide.RequestManager;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import views.RaiseRequestView;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SubscriptionBottomSheet;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.base.sdk.util.WordUtils;

import mvp.BaseView;

public class RaiseRequestResponseFragment extends BaseFragment implements RaiseRequestView {
    /**
     * Bundle key for listenerId; when the key is absent, readArguments uses 5, which selects the
     * request-raised path.
     */
    private static final String LISTENER = "listener";
    @BindView(R.id.ivRaiseRequestThumbnail)
    ImageView ivRaiseRequestThumbnail;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvAction_2)
    TextView tvAction_2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvResponse)
    TextView tvResponse;
    @BindView(R.id.tvExtraText)
    TextView tvExtraText;
    @BindView(R.id.vDividerExtratext)
    View vDividerExtratext;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    /**
     * Both fields are package-private so RaiseRequestResponseFragmentInjector, in the same
     * package, can assign them before use.
     */
    RequestManager requestManager;
    RaiseRequestPresenter presenter;
    /**
     * Null until onPlansLoaded runs; a non-empty list makes the primary action open the plan
     * picker while no plan is chosen.
     */
    private ArrayList<EnrollmentPlanDetail> planGroups;
    /**
     * Comes from the bundle or from the user's choice in onPlanSelected; when set, the
     * device-added layout shows the protected-device text.
     */
    private EnrollmentPlanDetail enrollmentPlanDetail;
    private int listenerId;
    private ProductDetails productDetails;
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    private ConsumerProduct product;
    /**
     * Starts from the bundle but is recomputed on every updateDeviceAddedUi call.
     */
    private boolean canAddIssue;

    /**
     * Runs on first display and again after each presenter callback, so it resets the title,
     * response text and both action labels every time from the current fields; it does nothing
     * when product is null.
     */
    private void updateDeviceAddedUi() {
        if (product != null) {
            tvTitle.setText(getString(R.string.great));
            // canAddIssue becomes false only when the product's warranty check is valid and a
            // unique id is already present. Example: a warranty-valid product with a non-empty
            // unique id gives false, so with enrollment off the label becomes go_ahead.
            canAddIssue = true;
            if (product.getProduct() != null && product.getProduct().isWarrantyCheckValid()) {

                if (TextUtils.isEmpty(product.getProductUniqueID())) {
                    String uniqueLabel = AppHelper.getUniqueIdLabel(product.getProductSubCategoryID(), context);
                    tvAction.setText(String.format(getString(R.string.i_want_to_add_unique_id), uniqueLabel));
                } else canAddIssue = false;
            }

            String consumerProductName = product.getConsumerProductName();
            String productsubcategory = product.getProductSubcategoryName();
            String productbrandName = product.getBrandName();

            if (enrollmentPlanDetail != null) {

                ivRaiseRequestThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_subscription_success));
                tvTitle.setText(getString(R.string.device_protected));
                // Example: name "Phone" and subcategory "Mobile" give " Phone (Mobile)"; an empty
                // part is left out together with its space or brackets.
                String productSummary = "";
                productSummary += TextUtils.isEmpty(consumerProductName) ? "" : " " + consumerProductName;
                productSummary += TextUtils.isEmpty(productsubcategory) ? "" : " (" + productsubcategory + ")";
                tvResponse.setText(WordUtils.fromHtml(String.format(getString(R.string.we_have_added_your_device_cp_sb), productSummary, enrollmentPlanDetail.getPlanName())));
            } else if (!TextUtils.isEmpty(consumerProductName)) {
                if (!TextUtils.isEmpty(productsubcategory))
                    tvResponse.setText(WordUtils.fromHtml(String.format(getString(R.string.we_have_added_your_device_cp_sc), consumerProductName, productsubcategory)));
                else
                    tvResponse.setText(WordUtils.fromHtml(String.format(getString(R.string.we_have_added_your_device_cp), consumerProductName)));
            } else {
                tvResponse.setText(R.string.we_have_added_your_device);
            }
            tvAction.setVisibility(View.VISIBLE);

            if (FeatureFlags.ENROLLMENT_ENABLED) {
                // With enrollment on and listenerId 3 there are two cases. With no plan but plans
                // loaded, the primary action offers protection (takeAction opens the picker). With
                // a plan chosen, it offers another device (takeAction opens subcategory
                // selection). Every other case, including listenerId 27, shows one button.
                if (listenerId == 3 && enrollmentPlanDetail == null && planGroups != null && !planGroups.isEmpty()) {
                    tvAction.setText(getString(R.string.protect_now));
                    tvAction_2.setVisibility(View.VISIBLE);
                    tvAction_2.setText(getString(R.string.i_want_to_add_more_details));
                } else if (listenerId == 3 && enrollmentPlanDetail != null) {
                    tvAction.setText(getString(R.string.add_another_device));
                    tvAction_2.setVisibility(View.VISIBLE);
                    tvAction_2.setText(getString(R.string.i_want_to_add_more_details));
                } else {
                    tvAction.setText(getString(R.string.i_want_to_add_more_details));
                    tvAction_2.setVisibility(View.GONE);
                }
            } else {
                // With enrollment off the single label follows canAddIssue.
                tvAction.setText(canAddIssue ? getString(R.string.i_want_to_add_more_details) : getString(R.string.go_ahead));
                tvAction_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If there are no arguments, every field keeps its default, including listenerId 0, which
     * matches no case in showRequestState, so nothing is drawn.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listenerId = bundle.getInt(LISTENER, 5);
            product = bundle.getParcelable("ConsumerProduct");
            serviceRequest = bundle.getParcelable("ConsumerServiceRequest");
            claimRequest = bundle.getParcelable("ConsumerClaimRequest");
            productDetails = bundle.getParcelable("SelectedProductDetails");
            canAddIssue = bundle.getBoolean("CanAddIssue", false);
            enrollmentPlanDetail = bundle.getParcelable("enrollment_plan_detail");
        }
    }

    /**
     * The clicked item's TaggedValue wraps the EnrollmentPlanDetail set up in
     * showPlansBottomSheet. The plan is stored before the request, so the onProductLoaded redraw
     * after the add shows the protected layout.
     */
    private void onPlanSelected(final int pos, Object obj) {
        dialog.dismiss();
        TaggedValue tv = (TaggedValue) obj;
        enrollmentPlanDetail = (EnrollmentPlanDetail) tv.getValue();
        presenter.addDeviceToEnrollment(sessionPrefs.getConsumerId(), product, enrollmentPlanDetail);
    }

    private void openDeviceDetails() {
        Intent intent;
        // Only listenerId 27 passes the listener id and plan on to device details; CLEAR_TOP
        // together with finish closes this screen.
        if (listenerId == 27)
            intent = DeviceDetailsActivity.createListenerIntent(context, product, canAddIssue, source, listenerId, enrollmentPlanDetail);
        else
            intent = DeviceDetailsActivity.createIntent(context, product, canAddIssue, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    private void openIssues() {
        startActivity(IssuesActivity.newIntentWithServiceRequest(context, product, serviceRequest, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openSubCategorySelection() {
        // Reopens subcategory selection with 3 as the listener value and empty strings for the
        // other text arguments, and closes this screen.
        Intent intent = SelectSubCategoryActivity.createIntentWithEnrollmentPlan(context, "", 3, "", false, source, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    public static RaiseRequestResponseFragment newInstance(Bundle bundle) {
        RaiseRequestResponseFragment fragment = new RaiseRequestResponseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void proceedToNextScreen() {

        // Listener ids 3 and 27 open device details. For 5 and 6, a walk-in request or a false
        // canAddIssue exits, and otherwise issues open. Any other value does nothing.
        switch (listenerId) {
            case 27:
            case 3:
                openDeviceDetails();
                break;
            case 5:
            case 6:
                if (serviceRequest != null && serviceRequest.isWalkin()) {
                    exitActivity();
                } else {
                    if (canAddIssue)
                        openIssues();
                    else
                        exitActivity();
                }
                break;
        }
    }

    /**
     * Expects product to be non-null, since its name is read without a check. When referenceId is
     * empty, the extra-text and copy views keep whatever visibility the layout gives them.
     */
    private void showClaimRequestRaised(final String referenceId) {
        tvTitle.setText(context.getString(R.string.request_raised));
        if (!TextUtils.isEmpty(referenceId)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            tvExtraText.setText(String.format("%s: %s", getString(R.string.reference_id), referenceId));
        }

        String displayMsg;
        String consumerProductName = product.getConsumerProductName();
        String productsubcategory = product.getProductSubcategoryName();
        String productbrandName = product.getBrandName();
        // A null name selects the generic message. An empty but non-null name still builds a
        // summary, e.g. "" and "Laptop" give " (Laptop)".
        if (consumerProductName != null) {
            String productSummary = "";
            productSummary += TextUtils.isEmpty(consumerProductName) ? "" : " " + consumerProductName;
            productSummary += TextUtils.isEmpty(productsubcategory) ? "" : " (" + productsubcategory + ")";
            displayMsg = String.format(getString(R.string.claim_request_raised_cp_1), productSummary);
        } else {
            displayMsg = getString(R.string.claim_request_raised);
        }

        tvResponse.setText(WordUtils.fromHtml("<Html>" + displayMsg + "</html>"));
        tvAction.setVisibility(View.VISIBLE);
        // On this path canAddIssue comes only from the bundle, because updateDeviceAddedUi does
        // not run for listener ids 5 and 6.
        tvAction.setText(getString(canAddIssue ? R.string.describe_issues_with_device : R.string.great_go_ahead));
        tvAction_2.setVisibility(View.GONE);
        // The lambda captures referenceId, so the copy button copies the id shown for this
        // request.
        tvCopy.setOnClickListener(view -> copyClaimReference(referenceId, view));
    }

    private void showServiceRequestRaised() {
        // Service type 10 takes the claim layout and uses the request's own reference id.
        if (serviceRequest.getServiceTypeID() == 10) {
            showClaimRequestRaised(serviceRequest.getReferenceID());
        } else {
            tvTitle.setText(context.getString(R.string.request_raised));
            tvExtraText.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            final String referenceId = serviceRequest.getReferenceID();

            if (!TextUtils.isEmpty(referenceId)) {
                tvExtraText.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                // When a token is present, it goes on a second line under the reference id.
                if (!TextUtils.isEmpty(serviceRequest.getToken())) {
                    tvExtraText.setText(String.format("%s: %s\n%s", getString(R.string.reference_id), referenceId,
                            getString(R.string.token_no, serviceRequest.getToken())));
                } else {
                    tvExtraText.setText(String.format("%s: %s", getString(R.string.reference_id), referenceId));
                }
            }
            // This repair text is the fallback; the switch replaces it for the listed service type
            // ids, and any other id keeps it.
            String responseString = context.getString(R.string.we_have_registered_your_repair_request);
            switch (serviceRequest.getServiceTypeID()) {
                case 5:
                case 6:
                case 7:
                    responseString = context.getString(R.string.we_have_registered_your_request);
                    break;
                case 11:
                    responseString = context.getString(R.string.repair_request_registered);
                    if (serviceRequest != null && serviceRequest.isDocDownload())
                        responseString += " " + context.getString(R.string.success_pickup);
                    break;
                case 23:
                    responseString = context.getString(R.string.repair_request_registered);
                    if (serviceRequest != null && serviceRequest.isDocDownload())
                        responseString = responseString + " " + context.getString(R.string.success_dropoff);
                    break;
                case 44:
                case 49:
                    tvTitle.setText(getString(R.string.request_raised));
                    responseString = context.getString(R.string.we_have_registered_your_upgrade_request);
                    if (serviceRequest != null && serviceRequest.isDocDownload())
                        responseString += context.getString(R.string.pickup_documents_instruction_on_raising_request) + " " + sessionPrefs.getString("ConsumerEmail");
                    break;
                case 46:
                    responseString = context.getString(R.string.success_replacement);
                    break;
                case 12:
                    responseString = context.getString(R.string.repair_request_registered) + " " + context.getString(R.string.success_carryin);
                    break;
                case 63:
                    responseString = context.getString(R.string.reimbursement_flow_message) + ". " + String.format(context.getString(R.string.reimbursement_flow_message_2), sessionPrefs.getEmailId());
                    break;
                default:
                    break;
            }

            tvResponse.setText(Html.fromHtml(responseString, Html.FROM_HTML_MODE_COMPACT));
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(getString(canAddIssue ? R.string.describe_issues_with_device : R.string.great_go_ahead));
            tvAction_2.setVisibility(View.GONE);

            // Copies the reference id captured above, which may be empty when none was returned.
            tvCopy.setOnClickListener(view -> copyServiceReference(referenceId, view));
        }
    }

    private void showRequestState() {
        switch (listenerId) {

            case 27:
            case 3:
                // The device-added layout is drawn right away with the known data and is drawn
                // again when the plans arrive through onPlansLoaded.
                if (enrollmentPlanDetail == null && FeatureFlags.ENROLLMENT_ENABLED)//only fetch the data from server if not already provided and FF is on
                    presenter.checkEnrollmentEligibility(sessionPrefs.getConsumerId(), product);
                updateDeviceAddedUi();
                break;
            case 5:
            case 6:
                // A service request takes precedence over a claim request; when both are null,
                // nothing is drawn.
                if (serviceRequest != null)
                    showServiceRequestRaised();
                else if (claimRequest != null)
                    showClaimRequestRaised(claimRequest.getReferenceID());
                break;

        }
    }

    private void showPlansBottomSheet() {
        // With a null or empty list, a toast is shown instead of the sheet.
        if (planGroups == null || planGroups.size() == 0) {
            showToastMessage("No plans to cover", true);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_select_plans, null, false);
            TextView tvHeader = rootView.findViewById(R.id.tvHeader);
            if (product != null) {
                String consumerProductName = product.getConsumerProductName();
                String productsubcategory = product.getProductSubcategoryName();
                // Picks the header by count: exactly one plan uses the single-plan string, any
                // other count the multiple-plan string.
                String plural = context.getString(planGroups.size() == 1 ? R.string.single_plan_header : R.string.multiple_plan_header);
                tvHeader.setText(String.format(plural, consumerProductName, productsubcategory));
                TextViewCompat.setTextAppearance(tvHeader, R.style.BottomSheetHeader_2);
            }

            LinearLayout llButtonContainer = rootView.findViewById(R.id.button_container);
            llButtonContainer.setVisibility(View.GONE);
            ArrayList<TaggedValue> items = new ArrayList<>();

            // Each plan is wrapped in a TaggedValue so that onPlanSelected can unwrap it on click.
            for (EnrollmentPlanDetail detail : planGroups)
                items.add(new TaggedValue(R.layout.item_subscription_plan_detail, detail));

            RecyclerAdapter<TaggedValue> adapter = new RecyclerAdapterBuilder<>(context, TaggedValue.class, R.layout.item_subscription_plan_detail_short, this::createPlanViewHolder)
                    .setItems(items)
                    .setClickable(true)
                    .setOnItemClickListener(this::onPlanSelected)
                    .build();
            LinearLayout rlPlans = rootView.findViewById(R.id.rlPlans);
            rlPlans.setPadding(0, (int) getResources().getDimension(R.dimen._20dp), 0, 0);
            RecyclerView rvPlans = rootView.findViewById(R.id.rvBottomSheet);
            rvPlans.setLayoutManager(new LinearLayoutManager(context));
            rvPlans.setAdapter(adapter);
            rvPlans.setNestedScrollingEnabled(true);
            rvPlans.setPadding(0, 0, 0, 0);

            // The dialog is stored in the inherited dialog field so onPlanSelected can dismiss it.
            dialog = AppHelper.createSimpleDialog(context, 0);
            dialog.setContentView(rootView);
            dialog.show();
        }

    }

    @Override
    public void onPlansLoaded(ArrayList<EnrollmentPlanDetail> detailArrayList) {
        // Replaces the plan list and redraws, which can switch the primary action to the protect
        // option.
        planGroups = detailArrayList;
        updateDeviceAddedUi();
    }

    @Override
    public void onProductLoaded(ConsumerProduct p) {
        // Keeps the refreshed product here and hands it to the hosting activity when that activity
        // is a RaiseRequestResponseActivity.
        this.product = p;
        if (getActivity() instanceof RaiseRequestResponseActivity) {
            ((RaiseRequestResponseActivity) getActivity()).setConsumerProduct(p);
        }
        updateDeviceAddedUi();
    }

    @OnClick(R.id.ivCross)
    public void exitActivity() {
        // For listenerId 27, opens my devices with 28 and the fetch_added_device tag plus the
        // plan, clearing the stack above it. Other ids behave like a back press.
        if (listenerId == 27) {
            Intent intent = MyDevicesActivity.createPlanDetailIntent(context, "", 28, "fetch_added_device", source, enrollmentPlanDetail);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else if (getActivity() != null)
            getActivity().onBackPressed();
    }

    public void initView() {
        // Draws the layout from the fields, then sets a white status bar and, when the feature
        // flag is on, replaces the thumbnail.
        showRequestState();
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), activity);
        if (FeatureFlags.MOTO_ENABLED) {
            ivRaiseRequestThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moto));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run before initView, because showRequestState and the drawing code
        // read the fields it sets.
        readArguments();
        initView();
    }

    @OnClick(R.id.tvAction)
    public void takeAction() {
        // Order of checks: plan picker when enrollment is on, no plan is chosen and plans exist;
        // otherwise subcategory selection for listenerId 3 with a plan; otherwise the normal next
        // screen.
        if (FeatureFlags.ENROLLMENT_ENABLED && enrollmentPlanDetail == null) {
            if (planGroups != null && planGroups.size() > 0) {

                showPlansBottomSheet();
                return;
            }
        }

        if (listenerId == 3 && enrollmentPlanDetail != null)
            openSubCategorySelection();
        else
            proceedToNextScreen();
    }

    @OnClick(R.id.tvAction_2)
    public void takeAction2() {
        // The secondary button always takes the normal next-screen route, whatever plan state
        // there is.
        proceedToNextScreen();
    }

    /**
     * Copies the reference id to the clipboard.
     */
    private void copyClaimReference(final String textToCopy, final View view) {
        AppHelper.copyToClipboard(context, "ReferenceID", textToCopy);
    }

    /**
     * Copies the reference id to the clipboard.
     */
    private void copyServiceReference(final String textToCopy, final View view) {
        AppHelper.copyToClipboard(context, "ReferenceID", textToCopy);
    }

    private VH_SubscriptionBottomSheet createPlanViewHolder(View view) {
        // Each plan row gets the injected Glide RequestManager.
        return new VH_SubscriptionBottomSheet(view, requestManager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_raise_request_response, container, false);
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectRaiseRequestResponseFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        // The loading dialog is shown with the processing text; the false argument is passed as
        // the base class expects.
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean fromResource) {
        alrelioToast(message, Toast.LENGTH_SHORT, fromResource);
    }
}
