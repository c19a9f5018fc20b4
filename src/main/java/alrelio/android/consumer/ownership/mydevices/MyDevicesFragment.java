/*
 * Shows the user's devices in a searchable list and sends a tap on a device into one of several
 * flows, chosen by the integer mode read from the fragment arguments. The presenter loads products
 * and calls back into this view. showServiceList caches the full list, and showFilteredList
 * publishes what the adapter displays. The search box filters that cached list through the
 * presenter. Event-bus messages about updated devices patch the cached list and mark a reload for
 * the next onResume; a deleted-device message is handed to the presenter. Arguments must be read
 * before initView, because the toolbar, filters and click routing all switch on the mode.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.AdapterBuilder;
import adapters.ListAdapter;
import claim.ClaimRaisePresenter;
import com.bumptech.glide.RequestManager;
import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import app.map.BaseFragment;

import list.holder.BindableViewHolder;

import app.home.BadgeView;

import app.di3.ActivityInjector;

import app.onboarding.TaggedValue;

import logging.Logger;

import prefs.AppPrefs;

import app.product2.ProductView;

import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.EventBus;
import app.config.ListUtilsKt;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.home.holders.VH_HomeProducts;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.holders.VH_ConsumerProduct;
import alrelio.android.consumer.ownership.holders.VH_FixedProducts;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

import mvp.BaseView;

/**
 * Serves three roles: the presenter's view, the swipe-refresh listener, and the adapter's factory
 * for item views and view holders.
 */
public class MyDevicesFragment extends BaseFragment implements ProductView, SwipeRefreshLayout.OnRefreshListener, AdapterBuilder.AdapterListener {
    @BindView(R.id.srlGetMyDevices)
    VerticalSwipeRefresh srlGetMyDevices;
    @BindView(R.id.rvMyDevices)
    RecyclerView rvMyDevices;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    /**
     * Receives whatever showFilteredList publishes, which can be a filtered subset of items rather
     * than the full list.
     */
    private ListAdapter<TaggedValue> adapter;
    MyDevicesPresenter presenter;
    /**
     * True while a swipe-to-refresh is running, so showProgress and hideProgress leave the
     * full-screen loader alone. refresh() clears it again.
     */
    private boolean refreshing;
    RequestManager requestManager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tvAddDevice)
    TextView tvAddDevice;
    @BindView(R.id.llActiveRequests)
    LinearLayout llActiveRequests;
    @BindView(R.id.rvActiveRequests)
    RecyclerView rvActiveRequests;
    @BindView(R.id.llDevices)
    LinearLayout llDevices;
    @BindView(R.id.tvMyDevicesTitle)
    TextView tvMyDevicesTitle;
    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;
    private String token;
    private int tokenId;
    /**
     * Full, unfiltered list last delivered through showServiceList. Both search filtering and
     * in-place device updates work on it. It is null until the first delivery.
     */
    private List<TaggedValue> items;
    private final boolean enabled = true;
    @BindView(R.id.llSearchModel)
    LinearLayout llSearchModel;

    /**
     * Defaults to 3 when no argument is given. The values 1, 2, 3, 4 and 11 each get their own
     * handling in the toolbar, click routing and add-device analytics.
     */
    private int mode = 3;
    private String serviceCategory = "";
    private String serviceCategoryName = "";
    /**
     * Set when another screen reports a device update. onResume then reloads with shouldRefresh
     * set to true.
     */
    private boolean pendingRefresh = false;

    /**
     * Must run before initView, because setupToolbar and the click handlers read mode and
     * serviceCategory. Without arguments the fields keep their defaults, so mode stays 3.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt("listener", 3);
            serviceCategory = args.getString("ServiceCategory", "");
            serviceCategoryName = args.getString("ServiceCategory", "");
            token = args.getString("token");
            tokenId = args.getInt("tokenID");
        }
    }

    @Override
    protected String getScreenName() {
        return "My Serviceable Devices";
    }

    /**
     * Logs analytics only for modes 3, 2 and 11. Mode 3 reports the origin "My Devices", and modes
     * 2 and 11 report "During Repair". Any mode other than 3 counts as arriving from another flow,
     * so the next screen slides in from the right instead of up from the bottom. The listed brand
     * or direct-model flavors skip choosing a subcategory and go straight to model selection.
     */
    private void openAddDevice() {
        if (mode == 3 || mode == 2 || mode == 11) {
            Bundle bundle = new Bundle();
            bundle.putString("origin", mode == 3 ? "My Devices" : "During Repair");
            analytics.logEvent("product_addition_initiated", bundle);
        }
        boolean fromMe = mode != 3;
        int slideDirection = fromMe ? R.anim.enter_from_right : R.anim.slide_up_bottom;
        if (FeatureFlags.brand30Flavor || FeatureFlags.directModelFlavor1 || FeatureFlags.directModelFlavor2
                || FeatureFlags.directModelFlavor3 || FeatureFlags.brand35Flavor || FeatureFlags.brand51Flavor) {
            openSelectModel(fromMe, slideDirection);
        } else {
            startActivity(SelectSubCategoryActivity.createIntentWithToken(context, serviceCategory, mode, serviceCategoryName, fromMe, token, tokenId, mEventSource));
            overridePendingTransition(slideDirection, R.anim.stay);
        }
    }

    /**
     * Starts from a default subcategory and brand. Each brand flavor flag that is set then
     * replaces the brand in turn, so the last true flag wins, and the stored app config can then
     * override both. Example: with the brand-35 flag set and no config, the request carries
     * subcategory 12 and brand 35. If a config has products and the first one has brands, that
     * first subcategory and its first brand are used instead.
     */
    private void openSelectModel(boolean fromMe, int slideDirection) {
        ProductSubCategory productSubCategory = new ProductSubCategory(12, "Mobile");
        Brand brand = new Brand(28, "Brightfone", "");
        if (FeatureFlags.brand98Flavor) {
            brand = new Brand(98, "Quillon", "");
        }

        if (FeatureFlags.brand30Flavor) {
            brand = new Brand(30, "Vextra", "");
        }

        if (FeatureFlags.brand28Flavor) {
            brand = new Brand(28, "Brightfone", "");
        }

        if (FeatureFlags.brand35Flavor) {
            brand = new Brand(35, "Maroba", "");
        }

        if (FeatureFlags.brand51Flavor) {
            brand = new Brand(51, "Tesselo", "");
        }
        // An absent config, an empty product list or an empty brand list leaves the defaults
        // chosen above in place.
        Config config = (Config) AppPrefs.get("appConfig");
        if (config != null) {
            ArrayList<ProductSubCategory> products = config.getProducts();
            if (products != null && products.size() > 0) {
                productSubCategory = products.get(0);
                if (productSubCategory.getBrand() != null && productSubCategory.getBrand().size() > 0) {
                    brand = productSubCategory.getBrand().get(0);
                }
            }
        }
        startActivity(SelectModelActivity.createIntentWithToken(context, productSubCategory, brand, serviceCategory, mode, serviceCategoryName, fromMe, token, tokenId, mEventSource));
        overridePendingTransition(slideDirection, R.anim.stay);
    }

    /**
     * Starts device details only while the fragment is visible. When open is true the screen
     * slides in; otherwise the transition animation is turned off.
     */
    @Override
    public void showProduct(ConsumerProduct product, boolean open) {
        if (isVisible()) {
            startActivity(DeviceDetailsActivity.createScreenIntent(context, product, getScreenName(), mEventSource));
            if (open) {
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else
                overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Modes 4, 2, 1 and 11 start their flow through runNetworkDependentTask, passing no fallback.
     * Mode 3 opens details directly. Any other mode ignores the tap.
     */
    private void handleProductClick(final ConsumerProduct product, final int position) {
        switch (mode) {
            case 4:
                runNetworkDependentTask(() -> openSearchArea(product, position), null);
                break;

            case 2:
                runNetworkDependentTask(() -> openClaimFlow(product, position), null);
                break;

            case 1:
                runNetworkDependentTask(() -> openServiceEstimator(product, position), null);
                break;

            case 11:
                runNetworkDependentTask(() -> openRepairFlow(product), null);
                break;

            case 3:
                showProduct(product, true);
                break;
        }
    }

    /**
     * Starts a claim only when the host is a BaseActivity, since ClaimRaisePresenter takes one.
     * This path passes "repair" as the category and true to beginClaim. openClaimFlow passes the
     * screen's serviceCategory and false.
     */
    private void openRepairFlow(ConsumerProduct product) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ClaimRaisePresenter(product, baseActivity, "repair").beginClaim(true);
        }
    }

    private void openClaimFlow(final ConsumerProduct product, final int position) {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            new ClaimRaisePresenter(product, baseActivity, serviceCategory).beginClaim(false);
        }
    }

    private void openSearchArea(final ConsumerProduct product, final int position) {
        startActivity(SearchAreaActivity.createIntent(context, product, "", 6, false, true, null, null, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openServiceEstimator(final ConsumerProduct product, final int position) {
        startActivity(ServiceEstimatorActivity.createIntent(context, product, true, mEventSource));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * When readArguments runs, "listener" becomes mode and "ServiceCategory" becomes
     * serviceCategory.
     */
    public static MyDevicesFragment newInstance(String category, int listener, String source, String flow) {
        MyDevicesFragment fragment = new MyDevicesFragment();

        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putString("ServiceCategory", category);
        args.putString("Source", source);
        args.putString("flow", flow);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Takes the same arguments as newInstance plus the "isOnlyClaim" flag.
     */
    public static MyDevicesFragment newInstanceOnlyClaim(String category, int listener, String source, boolean isOnlyClaim, String flow) {
        MyDevicesFragment fragment = new MyDevicesFragment();

        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putString("ServiceCategory", category);
        args.putBoolean("isOnlyClaim", isOnlyClaim);
        args.putString("Source", source);
        args.putString("flow", flow);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Arguments are read before initView so the toolbar and the first load see the right mode. The
     * bus subscriptions keep the list in step with edits and deletions made on other screens.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        shouldTrackStats = true;
        initView();

        EventBus.subscribe("deviceUpdatedWithConsumerProductID", this, object -> onDeviceUpdatedWithId(object));
        EventBus.subscribe("deviceUpdatedWithDetails", this, object -> onDeviceUpdatedWithDetails(object));
        EventBus.subscribe("deleteDevice", this, object -> onDeviceDeleted(object));
        attachPresenter(presenter);
        AppHelper.bindFocusAndClick(etSearchView, llSearchModel);
    }

    /**
     * The status bar color is applied first and is replaced only for mode 3 under the light-header
     * flavors. Modes 1, 2, 4 and 11 hide the toolbar and give the presenter a filter, sending a
     * null category as an empty string. Any other mode enters neither branch, so the empty-state
     * text stays as the layout defines it.
     */
    private void setupToolbar() {
        if (FeatureFlags.noHeaderFlavor) {
            tvTitle.setVisibility(View.GONE);
            rlSearchArea.setVisibility(View.GONE);
        }
        if (FeatureFlags.brand28Flavor) {
            tvAddDevice.setVisibility(View.VISIBLE);
            tvAddDevice.setTextColor(ContextCompat.getColor(context, R.color.clickable_text));
        }

        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color), getActivity());
        switch (mode) {
            case 1:
            case 2:
            case 4:
            case 11:
                rlToolbar.setVisibility(View.GONE);
                presenter.setFilters(1, serviceCategory == null ? "" : serviceCategory, mode);
                tvEmptyState.setText(R.string.no_serviceable_devices_found);
                break;
            case 3:
                if (
                        FeatureFlags.lightHeaderFlavor1 ||
                                FeatureFlags.brand28Flavor ||
                                FeatureFlags.lightHeaderFlavor2 ||
                                FeatureFlags.lightHeaderFlavor3 ||
                                FeatureFlags.lightHeaderFlavor4 ||
                                FeatureFlags.brand30Flavor ||
                                FeatureFlags.lightHeaderFlavor5 ||
                                FeatureFlags.directModelFlavor1 ||
                                FeatureFlags.directModelFlavor2 ||
                                FeatureFlags.directModelFlavor3 ||
                                FeatureFlags.brand35Flavor ||
                                FeatureFlags.lightHeaderFlavor6) {
                    tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
                    rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));
                    rlSearchArea.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));
                    BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(context, R.color.screen_background_color), getActivity());
                }
                tvEmptyState.setText(R.string.no_devices_found);
                break;
        }
    }

    /**
     * Each item's index is a layout id that doubles as the view type. A click passes the item's
     * position and data to onItemClicked.
     */
    private void setupRecyclerView() {
        adapter = new AdapterBuilder<>(context, this)
                .setClickable(true)
                .setOnItemClickListener((position, data) -> onItemClicked(position, data))
                .build();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvMyDevices.setLayoutManager(mLayoutManager);
        rvMyDevices.setAdapter(adapter);
        rvMyDevices.setHasFixedSize(false);
        rvMyDevices.setItemViewCacheSize(20);
        rvMyDevices.setDrawingCacheEnabled(true);
    }

    /**
     * Only product rows and the fixed row react. The fixed row acts like the add-device button and
     * passes a null view to the click analytics.
     */
    private void onItemClicked(final int position, Object item) {
        TaggedValue taggedValue = (TaggedValue) item;
        switch (taggedValue.getIndex()) {
            case R.layout.item_consumer_product:
                handleProductClick((ConsumerProduct) taggedValue.getValue(), position);
                break;

            case R.layout.fixed_item:
                onAddDeviceClicked(null);
                break;
        }
    }

    /**
     * Reloads without forcing a refresh, and only when AppState judges that the previous state
     * calls for one.
     */
    private void onAppOnline(Object data) {
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())) {
            Logger.info("App online. Refreshing my devices");
            loadDevices(false);
        }
    }

    /**
     * The online observer is registered on every resume and removed in onPause, so it is active
     * only while the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.observe("appOnline", this, object -> onAppOnline(object));
        if (pendingRefresh) {
            loadDevices(true);
        }

    }

    @Override
    public void showToastMessage(String message, boolean error) {
        alrelioToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * Only caches the full list; displaying it is left to showFilteredList.
     */
    @Override
    public void showServiceList(List<TaggedValue> taggedValues) {
        items = taggedValues;
    }

    /**
     * Both branches update the title, publish the rows and toggle the empty-state text. They
     * differ only in saving and restoring the layout manager's state.
     */
    @Override
    public void showFilteredList(List<TaggedValue> taggedValues, boolean isShowEmpty) {
        // Keeps the scroll position while the list contents are replaced.
        if (rvMyDevices.getLayoutManager() != null) {
            Parcelable state = rvMyDevices.getLayoutManager().onSaveInstanceState();
            updateTitle(isShowEmpty);
            adapter.publishResults(taggedValues);
            tvEmptyState.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
            if (state != null) {
                rvMyDevices.getLayoutManager().onRestoreInstanceState(state);
            }
        } else {
            updateTitle(isShowEmpty);
            adapter.publishResults(taggedValues);
            tvEmptyState.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * The view-binding class wires this to tvAddDevice, and onItemClicked also calls it with a
     * null view.
     */
    @OnClick(R.id.tvAddDevice)
    public void onAddDeviceClicked(View view) {
        analytics.logClick(view, getScreenName(), mEventSource);
        runNetworkDependentTask(() -> openAddDevice(), null);
    }

    @Override
    public void onRefresh() {
        // Set before loading so that showProgress keeps the full-screen loader hidden while the
        // swipe spinner is showing.
        refreshing = true;
        loadDevices(false);
    }

    @Override
    public void showProgress() {
        if (!refreshing) {
            llLoading.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the full-screen loader only for loads not started by a swipe. It always makes the list
     * visible and dismisses any loading dialog.
     */
    @Override
    public void hideProgress() {
        if (!refreshing) {
            llLoading.setVisibility(View.GONE);
        }
        rvMyDevices.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    /**
     * Order matters here. setupToolbar sets the presenter filter before loadDevices runs, and
     * setupRecyclerView creates the adapter that showFilteredList publishes to.
     */
    public void initView() {
        setupToolbar();
        setupRecyclerView();
        srlGetMyDevices.setOnRefreshListener(this);
        refreshing = false;
        srlGetMyDevices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetMyDevices.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        loadDevices(true);
        setupSearch();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Disposes the presenter's work on every pause; onDestroy disposes again behind a null
        // check.
        presenter.dispose();
        EventBus.unsubscribe("appOnline", this);
        super.onPause();
    }

    /**
     * Supports three view types, each of them a layout id. createViewHolder must accept the same
     * three, and any other type throws TypeNotSupportedException.
     */
    @Override
    public View getView(final ViewGroup parent, final int type) {
        switch (type) {
            case R.layout.item_consumer_product: {
                return getLayoutInflater().inflate(R.layout.item_consumer_product, parent, false);
            }
            case R.layout.item_home_product: {
                return getLayoutInflater().inflate(R.layout.item_home_product, parent, false);
            }
            case R.layout.fixed_item: {
                return getLayoutInflater().inflate(R.layout.fixed_item, parent, false);
            }
            default: {
                throw TypeNotSupportedException.create("Type not supported");
            }
        }
    }

    @Override
    public BindableViewHolder createViewHolder(final View root, final int type) {
        switch (type) {
            case R.layout.item_consumer_product: {
                // Casts the host activity to BaseActivity, so this row type needs a BaseActivity
                // host.
                return new VH_ConsumerProduct(root, (BaseActivity) hostActivity, requestManager);
            }
            case R.layout.item_home_product: {
                return new VH_HomeProducts(root, requestManager);
            }
            case R.layout.fixed_item: {
                return new VH_FixedProducts(root);
            }
            default: {
                throw TypeNotSupportedException.create("Type not supported");
            }
        }
    }

    /**
     * Ends a load. It stops the swipe spinner if it is showing and clears refreshing, so later
     * loads use the full-screen loader again.
     */
    @Override
    public void refresh() {
        if (srlGetMyDevices.isRefreshing()) {
            srlGetMyDevices.setRefreshing(false);
        }
        refreshing = false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_devices, container, false);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectMyDevicesFragment(this);
    }

    @Override
    protected BaseView createPresenter() {
        return this;
    }

    /**
     * When super returns no animation but nextAnim is nonzero, the animation is loaded from
     * resources. Any animation returned runs on a hardware layer, and its listener callbacks are
     * empty.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (anim != null) {
            View view = getView();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }

        return anim;
    }

    /**
     * Scans the list by consumer product ID. Only the first match is replaced, with a new tagged
     * value using the product layout, and the adapter is then redrawn. A null list or no match
     * changes nothing. Example: with IDs 7, 9, 9 and an update for 9, only position 1 is replaced.
     */
    public void updateProductInList(ConsumerProduct consumerProduct) {
        if (items != null) {
            int length = items.size();
            for (int position = 0; position < length; position++) {
                TaggedValue taggedValue = items.get(position);
                if (taggedValue != null && taggedValue.getValue() instanceof ConsumerProduct) {
                    ConsumerProduct aProduct = (ConsumerProduct) taggedValue.getValue();
                    if (aProduct.getConsumerProductID() == consumerProduct.getConsumerProductID()) {
                        items.set(position, ListUtilsKt.createTaggedValue(R.layout.item_consumer_product, consumerProduct));
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    private void loadDevices(boolean shouldRefresh) {
        // The third argument is true when no list has been cached yet, meaning it is either null
        // or empty.
        presenter.loadProducts(true, shouldRefresh, items == null || items.isEmpty());
    }

    /**
     * Ignores payloads that are not products, and anything that arrives before the adapter exists.
     * Otherwise it patches the row and schedules a reload for the next resume.
     */
    private void onDeviceUpdatedWithId(Object data) {
        Logger.debug("Update Bus Called Select Devices Fragment");
        if (data instanceof ConsumerProduct) {
            final ConsumerProduct consumerProduct = (ConsumerProduct) data;
            if (adapter != null) {
                updateProductInList(consumerProduct);
                pendingRefresh = true;
            }

        }
    }

    /**
     * Handles the details-screen event the same way onDeviceUpdatedWithId handles its own event.
     */
    private void onDeviceUpdatedWithDetails(Object data) {
        Logger.debug("Update Bus Called Device Details");
        if (data instanceof ConsumerProduct) {
            final ConsumerProduct consumerProduct = (ConsumerProduct) data;
            if (adapter != null) {
                updateProductInList(consumerProduct);
                pendingRefresh = true;
            }
        }
    }

    private void onDeviceDeleted(Object data) {
        // Delegates to the presenter only if one has been set.
        if (presenter != null) {
            presenter.onDeviceDeleted();
        }
    }

    /**
     * Sets the title only when the list is not empty, the brand-28 flavor is off and the host
     * implements BadgeView. The count comes from session preferences, not from the list size: a
     * stored count of 4 gives the toolbar string followed by "(4)".
     */
    private void updateTitle(boolean isShowEmpty) {
        if (!FeatureFlags.brand28Flavor && getActivity() != null && getActivity() instanceof BadgeView) {
            if (!isShowEmpty) {
                tvTitle.setText(String.format("%s(%d)", context.getString(R.string.my_devices_toolbar), sessionPrefs.getInt("MyDeviceCount")));

            }
        }
    }

    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the cached full list. Clearing the box republishes that
                // list, or an empty list if nothing has been cached.
                if (s.length() > 0) {
                    presenter.filterProducts(etSearchView.getText().toString(), items);
                } else {
                    presenter.updateView(items == null ? new ArrayList<>() : items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
