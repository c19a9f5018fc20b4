/*
 * Shows one device's service history and its grid of service actions on a pull-to-refresh screen.
 * onViewCreated first resolves the product, from the arguments or else from the host
 * DeviceDetailsActivity, then subscribes to EventBus updates and builds the views. On the first
 * build it asks the presenter for guide topics, products and plans. The product and plan callbacks
 * merge both cached lists into one history list sorted by date. The history section leaves its
 * loading state only after both of those callbacks have set their loaded flags. Product changes
 * that arrive over the EventBus rebuild the action grid, either at once or on the next onResume.
 */
package alrelio.android.consumer.service.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.AdapterBuilder;
import adapters.ListAdapter;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.di3.ActivityInjector;

import app.map.BaseFragment;

import app.onboarding.TaggedValue;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mvp.BaseView;

import servicesmvp.ServicesPresenter;
import servicesmvp.ServicesView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.home.ActionsAdapter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.services.holders.VH_Plan;
import alrelio.android.consumer.service.services.holders.VH_ServiceHistory;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;
import alrelio.base.sdk.util.Optional;

import app.config.AppHelper;
import app.config.EventBus;
import app.config.HomeActionHandler;
import app.config.ListUtilsKt;

import list.holder.BindableViewHolder;

public class ServicesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ServicesView, AdapterBuilder.AdapterListener {

    /**
     * Set by ServicesFragmentInjector. Every fetch goes through it, and its results come back
     * through the ServicesView callbacks further down.
     */
    ServicesPresenter presenter;
    @BindView(R.id.rvServiceHistory)
    RecyclerView rvServiceHistory;
    @BindView(R.id.rvServiceActions)
    RecyclerView rvServiceActions;
    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;
    @BindView(R.id.tvServiceActionsTitle)
    TextView tvServiceActionsTitle;
    @BindView(R.id.tvNoHistory)
    TextView tvNoHistory;
    @BindView(R.id.tvServicesTitle)
    TextView tvServicesTitle;
    @BindView(R.id.srlGetServices)
    VerticalSwipeRefresh srlGetServices;
    @BindView(R.id.llServiceActions)
    LinearLayout llServiceActions;
    @BindView(R.id.llServiceHistory)
    LinearLayout llServiceHistory;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    /**
     * Injected; handed to the history view holders and to the actions adapter for image loading.
     */
    RequestManager requestManager;
    /**
     * Set after the first loadData, so a later initView on a recreated view only reapplies
     * visibility instead of fetching again.
     */
    boolean initialLoadDone;
    /**
     * The device whose history is shown. Its ID gates every fetch and filters the product list,
     * and EventBus events can replace it.
     */
    private ConsumerProduct product;
    private ListAdapter<TaggedValue> historyAdapter;
    /**
     * Number of products plus plans after the last callback; 0 makes updateHistoryVisibility show
     * tvNoHistory instead of the list.
     */
    private int historyCount = 0;
    /**
     * Products and plans are cached separately so each callback can rebuild the history from its
     * new list and the other's last list.
     */
    private ArrayList<ConsumerProduct> products = new ArrayList<>();
    private ArrayList<PlanDetail> plans = new ArrayList<>();
    private ArrayList<GuideTopic> guideTopics = new ArrayList<>();
    /**
     * Set when the product changes but the grid is not rebuilt at once; onResume checks it and
     * rebuilds the grid.
     */
    private boolean pendingActionsUpdate = false;
    /**
     * The one list instance handed to historyAdapter; each callback clears and refills it in
     * place.
     */
    private ArrayList<TaggedValue> historyItems = new ArrayList<>();
    /**
     * Each flag is cleared when its fetch starts and set by its callback; updateHistoryVisibility
     * waits for both.
     */
    private boolean productsLoaded;
    private boolean plansLoaded;

    /**
     * The arguments bundle is empty, so initArguments falls back to the product held by the host
     * activity.
     */
    public static ServicesFragment newInstance() {
        ServicesFragment servicesFragment = new ServicesFragment();
        servicesFragment.setArguments(new Bundle());
        return servicesFragment;
    }

    /**
     * The view type is the layout ID that tags each TaggedValue, so the ID picks the layout
     * directly. Any other type throws.
     */
    @Override
    public View getView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_services_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_services_plan_detail, null);
            case R.layout.item_services_service_history:
                return getLayoutInflater().inflate(R.layout.item_services_service_history, null);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    /**
     * Must pair the same layout IDs as getView, each with its holder type.
     */
    @Override
    public BindableViewHolder createViewHolder(View itemView, int viewType) {
        switch (viewType) {
            case R.layout.item_services_plan_detail:
                return new VH_Plan(itemView, requestManager);
            case R.layout.item_services_service_history:
                return new VH_ServiceHistory(itemView, requestManager);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    /**
     * A product ID of 0 means there is nothing to fetch, so only the spinner is stopped. Clearing
     * productsLoaded keeps updateHistoryVisibility waiting until onProductsLoaded runs.
     * EventBus-triggered reloads pass true for silentRefresh.
     */
    public void loadProducts(boolean silentRefresh) {
        if (product.getConsumerProductID() != 0) {
            productsLoaded = false;
            presenter.fetchProducts(sessionPrefs.getConsumerId(), product.getConsumerProductID(), silentRefresh);
        } else {
            stopRefreshing();
        }
    }

    /**
     * Same gating as loadProducts, for the plans half of the history.
     */
    public void loadPlans() {
        if (product.getConsumerProductID() != 0) {
            plansLoaded = false;
            presenter.fetchPlans(sessionPrefs.getConsumerId(), product.getConsumerProductID());
        } else {
            stopRefreshing();
        }
    }

    public void showRefreshing() {
        srlGetServices.setRefreshing(true);
    }

    public void stopRefreshing() {
        if (srlGetServices.isRefreshing()) {
            srlGetServices.setRefreshing(false);
        }
    }

    /**
     * With no product only the titles are set. Both lists use layout managers that refuse vertical
     * scrolling. When FeatureFlags.hideServiceHistory is set, pull-to-refresh is disabled, the
     * history and loading views are hidden, and nothing is fetched.
     */
    public void initView() {
        srlGetServices.setOnRefreshListener(this);
        tvServicesTitle.setVisibility(View.GONE);
        tvServiceActionsTitle.setVisibility(FeatureFlags.showServiceActionsTitle ? View.VISIBLE : View.GONE);
        if (product != null) {
            setupServiceActions();
            setupHistoryAdapter();
            rvServiceHistory.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvServiceHistory.setLayoutManager(linearLayoutManager);
            rvServiceHistory.setAdapter(historyAdapter);
            rvServiceHistory.setItemAnimator(new DefaultItemAnimator());
            if (FeatureFlags.hideServiceHistory) {
                srlGetServices.setEnabled(false);
                llServiceHistory.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
                return;
            }
            // The first call fetches. Later calls reuse the cached history and only reapply
            // visibility.
            if (!initialLoadDone) {
                loadData();
                initialLoadDone = true;
            } else {
                updateHistoryVisibility();
            }
        }
    }

    /**
     * Does nothing until both callbacks have run. For example, if plans arrive first, plansLoaded
     * is true and productsLoaded false, so the loading state stays until products arrive.
     */
    public void updateHistoryVisibility() {
        if (plansLoaded && productsLoaded) {
            hideProgress();
            tvServiceHistoryTitle.setVisibility(View.VISIBLE);
            if (historyCount == 0) {
                tvNoHistory.setVisibility(View.VISIBLE);
                rvServiceHistory.setVisibility(View.GONE);
            } else {
                tvNoHistory.setVisibility(View.GONE);
                rvServiceHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts three independent asynchronous fetches; their callbacks may arrive in any order.
     */
    private void loadData() {
        showAlrelioGuide();
        loadProducts(false);
        loadPlans();
    }

    /**
     * Keeps only entries whose ID equals deviceId; a null input gives an empty list.
     */
    private ArrayList<ConsumerProduct> filterProductsById(ArrayList<ConsumerProduct> products, int deviceId) {
        ArrayList<ConsumerProduct> list = new ArrayList<>();
        if (products != null) {
            for (ConsumerProduct product : products) {
                if (product.getConsumerProductID() == deviceId) {
                    list.add(product);
                }
            }
        }
        return list;
    }

    /**
     * The trailing Z is a quoted literal, so the string is read in the formatter's default time
     * zone. Returns null for other types, a missing service request or an empty date.
     */
    private Date parseCreatedDate(Object value) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Date createdDate = null;
        if (value instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) value;
            if (product.getConsumerServiceRequest() != null && !TextUtils.isEmpty(product.getConsumerServiceRequest().getCreatedDate()))
                createdDate = dateFormat.parse(product.getConsumerServiceRequest().getCreatedDate());
        } else if (value instanceof PlanDetail) {
            PlanDetail planDetail = (PlanDetail) value;
            if (!TextUtils.isEmpty(planDetail.getCreatedDate()))
                createdDate = dateFormat.parse(planDetail.getCreatedDate());
        }
        return createdDate;
    }

    // Newest first; items without a readable date go last and compare as equal to each other
    private int compareByDate(TaggedValue lhs, TaggedValue rhs) {
        Date lhsDate = parseCreatedDateOrNull(lhs.getValue());
        Date rhsDate = parseCreatedDateOrNull(rhs.getValue());

        if (lhsDate == null || rhsDate == null)
            return lhsDate == null ? (rhsDate == null ? 0 : 1) : -1;

        // The arguments are reversed so that later dates sort first.
        return rhsDate.compareTo(lhsDate);
    }

    /**
     * A malformed date is logged and treated as no date, so it only moves that one item to the
     * end.
     */
    private Date parseCreatedDateOrNull(Object value) {
        try {
            return parseCreatedDate(value);
        } catch (ParseException e) {
            Logger.log(e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Sorts in place. Collections.sort is stable, so items that compare equal keep the order they
     * were added in, products before plans.
     */
    private void sortHistory(List<TaggedValue> history) {
        Collections.sort(history, (lhs, rhs) -> compareByDate(lhs, rhs));
    }

    /**
     * Guide topics are fetched only when the product asks for them; onGuideTopicsLoaded then
     * rebuilds the actions.
     */
    private void showAlrelioGuide() {
        if (product.isShowAlrelioGuide()) {
            presenter.fetchGuideTopics(sessionPrefs.getConsumerId(), product);
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectServicesFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * Sets up the swipe spinner's size and offset, then resolves the product. If the arguments
     * hold no product, the host activity must be a DeviceDetailsActivity, or the cast throws.
     */
    private void initArguments() {
        srlGetServices.setOnRefreshListener(this);
        srlGetServices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetServices.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        Bundle extras = this.getArguments();
        if (extras != null) {
            product = extras.getParcelable("ConsumerProduct");
        }

        if (product == null && getActivity() != null)
            product = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
    }

    /**
     * Opens an invoice only for a plan with a positive price that is not restricted. A plan with
     * price 0 ignores the click.
     */
    private void openInvoice(PlanDetail plan) {
        if (plan != null) {
            if (plan.getPlanPrice() > 0 && !plan.isRestrictInvoice()) {
                startActivity(InvoiceActivity.createPlanInvoiceIntent(context, plan, true, false));
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
        }
    }

    /**
     * The presenter's progress calls map onto the swipe spinner.
     */
    @Override
    public void hideProgress() {
        stopRefreshing();
    }

    @Override
    public void showProgress() {
        showRefreshing();
    }

    /**
     * The rating check wins first. Otherwise a service request ID of 0 opens track details, and
     * any other ID opens track request.
     */
    private void handleProductClick(ConsumerProduct product) {
        if (AppHelper.shouldShowRating(product)) {
            openRateUs(product);
        } else if (product.getConsumerServiceRequestID() == 0) {
            openTrackDetails(product);
        } else {
            openTrackRequest(product);
        }
    }

    private void openHistoryItem(TaggedValue value) {
        handleProductClick((ConsumerProduct) value.getValue());
    }

    private void openTrackDetails(ConsumerProduct consumerProduct) {
        startActivity(TrackDetailsActivity.createIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), false, false, false, null));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void openTrackRequest(ConsumerProduct consumerProduct) {
        startActivity(TrackRequestActivity.newIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), "ServiceFragment", 0, source));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Reads several fields of the service request, so the product must carry one. It is started
     * through context with no transition animation.
     */
    private void openRateUs(ConsumerProduct consumerProduct) {
        context.startActivity(RateUsActivity.createIntent(context, consumerProduct.getConsumerServiceRequest().getConsumerServiceRequestID(), consumerProduct.getBrandID(), consumerProduct.getProductSubcategoryName(), consumerProduct.getBrandName(), consumerProduct.getProduct().getProductName(), consumerProduct.getConsumerServiceRequest().getCreatedDate(), consumerProduct.getConsumerServiceRequest().getServiceTypeID(), consumerProduct.getConsumerServiceRequest().IsWarrantyApplicable(), true));
    }

    /**
     * Subscriptions are keyed by this fragment. Service request updates reload products silently,
     * while device events replace the product.
     */
    private void registerListeners() {
        EventBus.subscribe("serviceRequestUpdatedFromTrack", this, (value -> onServiceRequestUpdatedFromTrack(value)));
        EventBus.subscribe("serviceRequestUpdatedFromHome", this, (value -> onServiceRequestUpdatedFromHome(value)));
        EventBus.subscribe("deviceUpdatedWithConsumerProductID", this, (value -> onProductUpdated(value)));
        EventBus.subscribe("deviceUpdatedWithDetails", this, (value -> onDeviceDetailsUpdated(value)));
    }

    private void onServiceRequestUpdatedFromTrack(Object model) {
        loadProducts(true);
    }

    private void onServiceRequestUpdatedFromHome(Object model) {
        loadProducts(true);
    }

    /**
     * Only swaps the product and defers the action rebuild to onResume; no data is reloaded.
     */
    private void onProductUpdated(Object product) {
        if (product instanceof ConsumerProduct) {
            this.product = (ConsumerProduct) product;
            pendingActionsUpdate = true;
        }
    }

    /**
     * Rebuilds the grid now while attached, and otherwise defers it to onResume.
     */
    private void onDeviceDetailsUpdated(Object deviceDetails) {
        if (deviceDetails instanceof ConsumerProduct) {
            this.product = (ConsumerProduct) deviceDetails;
            if (isAdded()) {
                setupServiceActions();
            } else {
                pendingActionsUpdate = true;
            }
        }
    }

    /**
     * Paging is off, and clicks are routed by each item's layout tag.
     */
    private void setupHistoryAdapter() {
        historyAdapter = new AdapterBuilder<TaggedValue>(context, this)
                .setItems(historyItems)
                .setClickEnabled(true)
                .setOnItemClickListener((position, value) -> onHistoryItemClick(position, value))
                .setLoadMoreEnabled(false)
                .build();
    }

    /**
     * Plan clicks are dropped when either blocking flag is set. History clicks go through
     * runNetworkDependentTask, and any other tag is ignored.
     */
    private void onHistoryItemClick(int position, Object item) {
        TaggedValue value = (TaggedValue) item;
        switch (value.getIndex()) {
            case R.layout.item_services_plan_detail:
                if (!FeatureFlags.blockPlanInvoice && !FeatureFlags.blockPlanClicks) {
                    openInvoice((PlanDetail) value.getValue());
                }
                break;
            case R.layout.item_services_service_history:
                runNetworkDependentTask(() -> openHistoryItem(value), null);
                break;
        }
    }

    /**
     * Builds the actions from the product, the guide topics and source, using an empty string when
     * source is absent. A non-empty result fills a non-scrolling grid of 3 columns, or 1 with
     * FeatureFlags.singleColumnActions; an empty one hides the whole section.
     */
    private void setupServiceActions() {
        ArrayList<ActionItem> deviceActions = new HomeActionHandler(product, (BaseActivity) getActivity(), guideTopics, Optional.orElse(source, "").get(), "Device Info - Imei/Serial No").buildActions();
        if (deviceActions != null && deviceActions.size() > 0) {
            ActionsAdapter actionsAdapter = new ActionsAdapter(requestManager);
            actionsAdapter.setItems(deviceActions);
            GridLayoutManager layoutManager = new GridLayoutManager(context, FeatureFlags.singleColumnActions ? 1 : 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvServiceActions.setLayoutManager(layoutManager);
            rvServiceActions.setAdapter(actionsAdapter);
        } else {
            llServiceActions.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reruns the full load, with a non-silent product fetch.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * The presenter is detached before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showToastMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_SHORT, isSuccess);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingActionsUpdate)
            setupServiceActions();
    }

    /**
     * initArguments must run before initView, because initView needs the product. Listeners are
     * registered before the first fetch starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initArguments();
        registerListeners();
        initView();
    }

    /**
     * Replaces the cached topics and rebuilds the grid with them.
     */
    @Override
    public void onGuideTopicsLoaded(ArrayList<GuideTopic> topics) {
        guideTopics = topics;
        setupServiceActions();
    }

    /**
     * A null list still marks plans as loaded but leaves the history unchanged. For example, with
     * 2 cached products and 3 plans, historyCount becomes 5 and five tagged items are sorted and
     * published.
     */
    @Override
    public void onPlansLoaded(ArrayList<PlanDetail> spanDetails) {
        plansLoaded = true;
        if (spanDetails != null) {
            this.plans = spanDetails;
            historyCount = products.size() + this.plans.size();
            historyItems.clear();
            historyItems.addAll(ListUtilsKt.toActionItems(R.layout.item_services_service_history, products));
            historyItems.addAll(ListUtilsKt.toActionItems(R.layout.item_services_plan_detail, this.plans));
            sortHistory(historyItems);
            historyAdapter.publishResults(historyItems);
        }
        updateHistoryVisibility();
    }

    /**
     * Products are narrowed to the current device's ID before caching, and the history is then
     * rebuilt with the cached plans exactly as in onPlansLoaded.
     */
    @Override
    public void onProductsLoaded(ArrayList<ConsumerProduct> products) {
        productsLoaded = true;
        if (products != null) {
            if (product != null) {
                products = filterProductsById(products, product.getConsumerProductID());
            }
            this.products = products;
            historyCount = products.size() + plans.size();
            historyItems.clear();
            historyItems.addAll(ListUtilsKt.toActionItems(R.layout.item_services_service_history, this.products));
            historyItems.addAll(ListUtilsKt.toActionItems(R.layout.item_services_plan_detail, plans));
            sortHistory(historyItems);
            historyAdapter.publishResults(historyItems);
        }
        updateHistoryVisibility();
    }
}
