/*
 * Shows the details of one enrollment plan. newInstance stores the plan and a flow string in the
 * arguments; onViewCreated reads them back, and initView fills the screen with the image, name,
 * price, status-dependent dates, claim limits, device count, a benefits list and a FAQ list
 * revealed in steps. An "enrollment_device_refresh" event carrying an EnrollmentPlanDetail
 * replaces the plan and reruns initView. Both lists are built by createAdapter, with this fragment
 * as the listener that inflates rows and creates holders by layout id. initView needs the bound
 * views and the injected requestManager, so both must be in place before onViewCreated.
 */
package alrelio.android.consumer.enrollmentplans;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.onboarding.TaggedValue;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.CurrencyFormatKt;
import app.config.DateFormats;
import app.config.EventBus;
import app.config.ListUtilsKt;

import adapters.AdapterBuilder;
import adapters.ListAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.FAQData;
import alrelio.android.consumer.enrollmentplans.holder.VH_Benefit;
import alrelio.android.consumer.enrollmentplans.holder.VH_FAQ;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;

import list.holder.BindableViewHolder;

import mvp.BaseView;

public class EnrollmentPlanDetailsFragment extends BaseFragment
    implements AdapterBuilder.AdapterListener, View.OnClickListener {

    @BindView(R.id.rvSubscriptionBenefit)
    RecyclerView rvSubscriptionBenefit;
    @BindView(R.id.cvTotalDevices)
    CardView cvTotalDevices;
    @BindView(R.id.rvFAQ)
    RecyclerView rvFAQ;
    /**
     * FAQ adapter, created on the first non-empty showFaqList call and reused afterwards; the
     * benefits list gets its own adapter in initView.
     */
    private ListAdapter<TaggedValue> adapter;
    /**
     * Glide manager set by EnrollmentPlanDetailsFragmentInjector; it loads the plan image and is
     * handed to each VH_Benefit holder.
     */
    RequestManager requestManager;
    @BindView(R.id.ivPlanImage)
    ImageView ivPlanImage;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;
    @BindView(R.id.tvNextBillingDate)
    TextView tvNextBillingDate;
    @BindView(R.id.tvRightHeader)
    TextView tvRightHeader;
    @BindView(R.id.tvLeftHeader)
    TextView tvLeftHeader;
    @BindView(R.id.tvRightHeaderData)
    TextView tvRightHeaderData;
    @BindView(R.id.tvLeftHeaderData)
    TextView tvLeftHeaderData;
    @BindView(R.id.tvPerClaimLimit)
    TextView tvPerClaimLimit;
    @BindView(R.id.tvAvailableClaimLimit)
    TextView tvAvailableClaimLimit;
    @BindView(R.id.tvAggeregateClaimLimit)
    TextView tvAggeregateClaimLimit;
    @BindView(R.id.tvPeriodDays)
    TextView tvPeriodDays;
    @BindView(R.id.tvTotalDevice)
    TextView tvTotalDevice;
    @BindView(R.id.tvAddSmartphoneDays)
    TextView tvAddSmartphoneDays;
    @BindView(R.id.cvDaysLeftContainer)
    CardView cvDaysLeftContainer;
    @BindView(R.id.tvPeriodHeader)
    TextView tvPeriodHeader;
    /**
     * Number of extra FAQ pages opened; page n shows the first (n + 1) * 5 entries.
     */
    private int faqPage = 0;
    /**
     * Plan being shown, taken from the arguments or the latest refresh event; while it is null,
     * initView leaves the layout untouched.
     */
    private EnrollmentPlanDetail planDetail;
    /**
     * The visible prefix of the plan's FAQs, rebuilt on every showFaqList call.
     */
    private ArrayList<FAQData> faqList;
    @BindView(R.id.cvAddSmartphone)
    CardView cvAddSmartphone;
    @BindView(R.id.tvTermsConditions)
    TextView tvTermsConditions;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    /**
     * Click handler for items of both lists; because of the cast, every item passed here must be a
     * TaggedValue.
     */
    private static void invokeItemAction(int adapterId, Object item) {
        TaggedValue value = (TaggedValue) item;
        value.getIndex();
    }

    /**
     * The argument keys must match those in readArguments. Keeping the plan in the arguments lets
     * the framework restore it when the fragment is recreated.
     */
    public static EnrollmentPlanDetailsFragment newInstance(
        EnrollmentPlanDetail planDetail, String flow) {
        EnrollmentPlanDetailsFragment fragment = new EnrollmentPlanDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("enrollment_plan_detail", planDetail);
        args.putString("flow", flow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView createPresenter() {
        // This screen has no presenter; initView fills its views directly.
        return null;
    }

    /**
     * Inflates the content layout of this fragment.
     *
     * @param inflater the layout inflater to load the layout
     * @param container the container view to inflate the layout
     * @param savedInstanceState the saved state if any
     * @return the inflated view
     */
    @Override
    public View createContentView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.fragment_plan_details_v2, container, false);
    }

    /**
     * Injects the dependencies of this fragment.
     *
     * @param injector the injector that supplies the dependencies
     */
    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectEnrollmentPlanDetailsFragment(this);
    }

    // FAQs are shown five at a time; each tap reveals the next five.
    @OnClick(R.id.tvLoadMore)
    public void onFAQSeeMore(View view) {
        if (faqPage >= 0) {
            faqPage++;
        }
        // Example with 12 FAQs: the first tap makes faqPage 1 and shows 10, since 12 > 5. The
        // second tap makes it 2 and shows all 12, since 12 > 10. showFaqList keeps the button
        // visible, so only a third tap (12 > 15 fails) hides it.
        if (planDetail.getFaqList() != null
            && planDetail.getFaqList().size() > faqPage * 5) {
            showFaqList();
        } else {
            tvLoadMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cvTotalDevices)
    public void onTotalDevice(View view) {
        // Opens the plan's device list with the current flow and plan; any result comes back under
        // request code 101.
        Intent intent = MyDevicesActivity.createPlanDetailIntent(context, "",
            28, "fetch_added_device", flow, planDetail);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Subscribes to device refreshes, sets up the toolbar and shows the plan details.
     *
     * @param view the created view
     * @param savedInstanceState the saved state if any
     */
    @Override
    public void onViewCreated(
        View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription is made before initView runs. Each event with an EnrollmentPlanDetail
        // payload redraws the screen through onDevicesRefreshed, with this fragment as the
        // subscriber.
        EventBus.subscribe(
            "enrollment_device_refresh", this, this::onDevicesRefreshed);
        setupToolbar(
            context.getString(R.string.plan_detail_toolbar),
            R.color.toolbar_text,
            R.color.toolbar,
            R.drawable.ic_back);
        viewInitialized = true;
        // This must come before initView, which does nothing while planDetail is null.
        readArguments();
        initView();
    }

    private void readArguments() {
        if (getArguments() != null) {
            planDetail =
                getArguments().getParcelable("enrollment_plan_detail");
            // flow is forwarded unchanged to the device list in onTotalDevice.
            flow = getArguments().getString("flow");
        }
    }

    private void openTermsAndConditions(View view) {

        // The link and plan header are read from planDetail at click time, so after a refresh
        // event the updated plan's terms open.
        context.startActivity(
            WebViewActivity.createIntentWithMargin(
                context,
                planDetail.getTermsAndConditionsLink(),
                "",
                planDetail.getPlanHeader(),
                true,
                false,
                false,
                false,
                false,
                false));
        overridePendingTransition(
            R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void onDevicesRefreshed(Object bundle) {
        // The instanceof check also filters out null and any other payload type published under
        // the same event name.
        if (bundle instanceof EnrollmentPlanDetail) {
            Logger.log("App online. Refreshing my devices");
            // The new plan replaces the old one outright before the redraw.
            planDetail = (EnrollmentPlanDetail) bundle;
            initView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        if (planDetail == null) {
            return;
        }
        // Image, name and description are only ever made visible here, never hidden, so a refresh
        // whose value is empty keeps the earlier content on screen.
        if (!TextUtils.isEmpty(planDetail.getPlanImage())) {
            ivPlanImage.setVisibility(View.VISIBLE);
            requestManager
                .load(planDetail.getPlanImage())
                .placeholder(R.drawable.loading_animation)
                .listener(
                    new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            AlrelioApp.logException(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                            // Fit-center scaling and the 5 px padding are applied only once a
                            // drawable arrives, so the placeholder keeps the layout's scale type.
                            ivPlanImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            ivPlanImage.setPadding(5, 5, 5, 5);
                            // Returning false lets Glide set the drawable on ivPlanImage as usual.
                            return false;
                        }
                    })
                .into(ivPlanImage);
        }
        if (!TextUtils.isEmpty(planDetail.getPlanName())) {
            tvPlanName.setVisibility(View.VISIBLE);
            tvPlanName.setText(planDetail.getPlanName());
        }
        if (!TextUtils.isEmpty(planDetail.getPlanDescription())) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(planDetail.getPlanDescription());
        }
        // The price is hidden when the amount parses to zero (for example "0.00") or either
        // frequency field is empty. A non-numeric amount makes parseDouble throw, and a null
        // amount with both frequency fields set reaches formatCurrency.
        if ((planDetail.getPlanAmount() != null
            && Double.parseDouble(planDetail.getPlanAmount()) == 0)
            || TextUtils.isEmpty(planDetail.getFrequency())
            || TextUtils.isEmpty(
            planDetail.getFrequencyUnitDisplay())) {
            tvPlanPrice.setVisibility(View.GONE);
        } else {
            tvPlanPrice.setVisibility(View.VISIBLE);
            String strPrice =
                CurrencyFormatKt.formatCurrency(
                    context,
                    AppConfigHelper.getCountryId(),
                    planDetail.getCurrencyCode(),
                    planDetail.getPlanAmount());
            // plan_detail_fees receives the formatted price first and the frequency display text
            // second.
            tvPlanPrice.setText(
                String.format(
                    context.getString(R.string.plan_detail_fees),
                    strPrice,
                    planDetail.getFrequencyDisplayFormat()));
        }
        // The card is hidden up front; only status 1 and status -5 can show it again through
        // showDaysLeft.
        cvDaysLeftContainer.setVisibility(View.GONE);

        // The dates and counters shown depend on the plan status
        if (planDetail.getGroupSoldPlanStatus() != null) {
            // Other status values, and a null status, write no dates, so the headers and billing
            // text stay as the layout or an earlier render left them.
            switch (planDetail.getGroupSoldPlanStatus()) {
                case 1:
                    showNextBillingDate(planDetail.getNextBillingDate());
                    showLeftHeader(planDetail.getCoverageStartDate(), R.string.coverage_start_date);
                    showRightHeader(planDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                    showDaysLeft(
                        planDetail.getCoolingPeriodDays(),R.string.waiting_period_left);
                    break;
                case -3:
                    // An empty date makes showNextBillingDate print "Not Applicable" in the
                    // billing text.
                    showNextBillingDate("");
                    showLeftHeader(planDetail.getDateOfPurchase(), R.string.plan_purchase_date);
                    showRightHeader(planDetail.getPlanCancellationDate(), R.string.cancellation_date);
                    break;
                case -5:
                    showNextBillingDate("");
                    showLeftHeader(planDetail.getPlanCancellationDate(), R.string.cancellation_date);
                    showRightHeader(planDetail.getCoverageEndDate(), R.string.coverage_end_date);
                    // Example: 10 coverage days left with 0 cancellation days shows the card with
                    // 10. Any cancellation days above 0, or a null count, keeps it hidden.
                    if (planDetail.getCoverageDaysLeft() != null
                        && planDetail.getCoverageDaysLeft() > 0
                        && planDetail.getCancellationDaysLeft() != null
                        && planDetail.getCancellationDaysLeft() == 0) {
                        showDaysLeft(planDetail.getCoverageDaysLeft(), R.string.coverage_left_period);
                    }
                    break;
            }
        }

        // Each limit is written only when it is present and above zero; otherwise the text keeps
        // its previous value.
        if (planDetail.getPerClaimLimit() != null && planDetail.getPerClaimLimit() > 0) {
            tvPerClaimLimit.setText(
                CurrencyFormatKt.formatCurrency(
                    context,
                    AppConfigHelper.getCountryId(),
                    planDetail.getCurrencyCode(),
                    planDetail.getPerClaimLimit()));
        }
        if (planDetail.getAvailableClaimLimit() != null
            && planDetail.getAvailableClaimLimit() > 0) {
            tvAvailableClaimLimit.setText(
                CurrencyFormatKt.formatCurrency(
                    context,
                    AppConfigHelper.getCountryId(),
                    planDetail.getCurrencyCode(),
                    planDetail.getAvailableClaimLimit()));
        }
        if (planDetail.getAggregateClaimLimit() != null
            && planDetail.getAggregateClaimLimit() > 0) {
            tvAggeregateClaimLimit.setText(
                CurrencyFormatKt.formatCurrency(
                    context,
                    AppConfigHelper.getCountryId(),
                    planDetail.getCurrencyCode(),
                    planDetail.getAggregateClaimLimit()));
        }
        // A null device count is shown as 0.
        int deviceCount =
            planDetail.getNoOfDevicesCovered() == null
                ? 0
                : planDetail.getNoOfDevicesCovered();
        tvTotalDevice.setText(AppHelper.padNumber(deviceCount, "00"));

        // Only the first benefit section is shown, and only when it has data; its rows use
        // item_subscription_benefit_row as their view type.
        if (planDetail.getSubscriptionBenefitList() != null
            && planDetail.getSubscriptionBenefitList().size() > 0
            && planDetail.getSubscriptionBenefitList().get(0).getSectionData() != null
            && planDetail.getSubscriptionBenefitList().get(0).getSectionData().size() > 0) {
            rvSubscriptionBenefit.setVisibility(View.VISIBLE);
            ArrayList<TaggedValue> subscriptionBenefitList =
                new ArrayList<>(
                    ListUtilsKt.toActionItems(
                        R.layout.item_subscription_benefit_row,
                        planDetail.getSubscriptionBenefitList().get(0).getSectionData()));
            // A fresh adapter is built on every initView call, so a refresh replaces the benefit
            // list outright, unlike the reused FAQ adapter.
            ListAdapter<TaggedValue> leadListAdapter = createAdapter(subscriptionBenefitList);
            rvSubscriptionBenefit.setLayoutManager(new LinearLayoutManager(context));
            rvSubscriptionBenefit.setHasFixedSize(true);
            rvSubscriptionBenefit.setVisibility(View.VISIBLE);
            rvSubscriptionBenefit.setAdapter(leadListAdapter);
            rvSubscriptionBenefit.setNestedScrollingEnabled(false);
        } else {
            rvSubscriptionBenefit.setVisibility(View.GONE);
        }
        // showFaqList uses the current faqPage, so a redraw keeps the FAQ pages already opened.
        showFaqList();
        // The add-smartphone card is always hidden, with its counter set to 0.
        tvAddSmartphoneDays.setText(AppHelper.padNumber(0, "00"));
        cvAddSmartphone.setVisibility(View.GONE);
        tvTermsConditions.setVisibility(View.VISIBLE);
        // The listener is replaced on each initView call, and the handler reads planDetail when
        // clicked.
        tvTermsConditions.setOnClickListener(this::openTermsAndConditions);
    }

    /**
     * Shared by the waiting-period and coverage cases, which differ only in the header string id.
     * A null or non-positive count hides the card.
     */
    private void showDaysLeft(Integer coolingPeriodDays, int text) {
        if (coolingPeriodDays != null && coolingPeriodDays > 0) {
            cvDaysLeftContainer.setVisibility(View.VISIBLE);
            tvPeriodDays.setText(AppHelper.padNumber(coolingPeriodDays, "00"));
            tvPeriodHeader.setText(context.getString(text));
        } else {
            cvDaysLeftContainer.setVisibility(View.GONE);
        }

    }

    private void showFaqList() {
        // With no FAQs, both the list and its button are hidden and faqList is left as it was.
        if (planDetail.getFaqList() == null || planDetail.getFaqList().size() <= 0) {
            rvFAQ.setVisibility(View.GONE);
            tvLoadMore.setVisibility(View.GONE);
            return;
        }

        tvLoadMore.setVisibility(View.VISIBLE);
        rvFAQ.setVisibility(View.VISIBLE);

        // Page 0 starts a new list; later pages clear and refill the existing one.
        if (faqPage == 0) {
            faqList = new ArrayList<>();
        } else {
            faqList.clear();
        }
        // Example with 12 FAQs: faqPage 0 takes min(5, 12) = 5 entries, faqPage 1 takes min(10,
        // 12) = 10, and faqPage 2 takes min(15, 12) = 12, so the sublist never runs past the end.
        faqList.addAll(
            planDetail.getFaqList().subList(0, Math.min((faqPage + 1) * 5, planDetail.getFaqList().size())));

        ArrayList<TaggedValue> items = new ArrayList<>(
            ListUtilsKt.toActionItems(
                R.layout.item_faq, faqList));
        // The adapter and RecyclerView setup happen once; later calls only push the longer item
        // list.
        if (adapter == null) {
            adapter = createAdapter(items);
            rvFAQ.setLayoutManager(new LinearLayoutManager(context));
            rvFAQ.setHasFixedSize(true);
            rvFAQ.setVisibility(View.VISIBLE);
            rvFAQ.setAdapter(adapter);
            rvFAQ.setNestedScrollingEnabled(false);
        }
        adapter.publishResults(items);
        // A full data-set change redraws every visible FAQ row after publishing.
        adapter.notifyDataSetChanged();

    }

    /**
     * The date string is read as yyyy-MM-dd and shown as MM/dd/yyyy. An empty one hides both
     * views, and nothing here makes them visible again, so a hidden header stays hidden after a
     * refresh.
     */
    private void showLeftHeader(String status, int text) {
        if (!TextUtils.isEmpty(status)) {
            tvLeftHeader.setText(context.getText(text));
            tvLeftHeaderData.setText(
                (DateFormats.formatDate(
                    status, "yyyy-MM-dd", "MM/dd/yyyy", context)));
        } else {
            tvLeftHeader.setVisibility(View.GONE);
            tvLeftHeaderData.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as showLeftHeader, applied to the right-hand pair of views.
     */
    private void showRightHeader(String status, int text) {
        if (!TextUtils.isEmpty(status)) {
            tvRightHeader.setText(context.getText(text));
            tvRightHeaderData.setText(
                (DateFormats.formatDate(
                    status, "yyyy-MM-dd", "MM/dd/yyyy", context)));
        } else {
            tvRightHeader.setVisibility(View.GONE);
            tvRightHeaderData.setVisibility(View.GONE);
        }
    }

    /**
     * An empty date fills the same format with "Not Applicable"; a set date is converted from
     * yyyy-MM-dd to MM/dd/yyyy.
     */
    private void showNextBillingDate(String nextBillingDate) {
        if (!TextUtils.isEmpty(nextBillingDate)) {
            tvNextBillingDate.setText(
                String.format(
                    context.getString(R.string.next_billing_date),
                    DateFormats.formatDate(
                        nextBillingDate, "yyyy-MM-dd", "MM/dd/yyyy", context)));
        } else {
            tvNextBillingDate.setText(
                String.format(context.getString(R.string.next_billing_date), "Not Applicable"));
        }
    }

    /**
     * Builds the adapter for either list, and the parameter may hold any TaggedValue rows. Adapter
     * load-more is off, while FAQ paging is handled by onFAQSeeMore.
     */
    private ListAdapter<TaggedValue> createAdapter(
        ArrayList<TaggedValue> devicesList) {
        return new AdapterBuilder<TaggedValue>(context, this)
            .setItems(devicesList)
            .setClickable(true)
            .setOnItemClickListener(EnrollmentPlanDetailsFragment::invokeItemAction)
            .setLoadMore(false)
            .build();
    }

    /**
     * Handles the two layout ids that initView and showFaqList pass to toActionItems; any other
     * viewType throws TypeNotSupportedException.
     */
    @Override
    public View getView(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case R.layout.item_faq:
                v = getLayoutInflater().inflate(R.layout.item_faq, parent,
                    false);
                break;
            case R.layout.item_subscription_benefit_row:
                v = getLayoutInflater().inflate(R.layout.item_subscription_benefit_row, parent,
                    false);
                break;
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
        return v;
    }

    @Override
    public BindableViewHolder createViewHolder(
        View v, int viewType) {
        BindableViewHolder vh;
        switch (viewType) {
            case R.layout.item_faq:
                vh = new VH_FAQ(v);
                break;
            case R.layout.item_subscription_benefit_row:
                // Benefit holders receive requestManager, so it must be injected before the
                // benefit list binds.
                vh = new VH_Benefit(v, requestManager);
                break;
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
        return vh;
    }

    /**
     * This always reports the back press as handled, even when there is no activity to forward it
     * to.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }
}
