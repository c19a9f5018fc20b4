/*
 * Shows one consumer product: a header with image, name, brand and state, and a tabbed pager of
 * services, bills, device info and, once plan data arrives, plans. The product comes from the
 * launching intent; without it only an error toast appears and the views are never set up.
 * initView builds the header and the base tabs, then, when online, asks the presenter for eligible
 * plans or for purchased enrollments. The presenter's callbacks store plan groups, pending
 * enrollments and purchased enrollments, then rebuild the tabs. Event bus updates replace the
 * product, and two of them mark it to be rebound on the next resume.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import devicedetails.DeviceDetailsListener;
import devicedetails.DeviceDetailsView;

import app.config.DeviceInfo;
import app.config.EventBus;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.PlanHelper;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.base.sdk.android.AppState;
import app.onboarding.FragmentTabAdapter;
import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import com.google.gson.Gson;
import com.bumptech.glide.load.DataSource;
import mvp.BaseView;

public class DeviceDetailsActivity extends BaseActivity implements DeviceDetailsView, DeviceDetailsListener, DynamicDeviceInfoFragment.GetConsumerProductCallback {

    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;

    RequestManager imageLoader;

    @BindView(R.id.tlProductDetails)
    TabLayout tlProductDetails;

    @BindView(R.id.ivPopUpMenu)
    ImageView ivPopUpMenu;

    @BindView(R.id.llDeleteItemsContainer)
    LinearLayout llDeleteItemsContainer;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvBrandName)
    TextView tvBrandName;

    @BindView(R.id.tvDeleteDevice)
    TextView tvDeleteDevice;

    @BindView(R.id.tvInRepair)
    TextView tvInRepair;

    DeviceDetailsPresenter presenter;

    /**
     * Pending enrollments from the presenter, which refreshTabs merges into enrollmentPlans.
     */
    private ArrayList<EnrollmentPlanDetail> pendingEnrollmentPlans;
    private ArrayList<PlanGroup> planGroups;
    private ArrayList<EnrollmentPlanDetail> enrollmentPlans;
    private FragmentTabAdapter tabsAdapter;
    private ConsumerProduct product;
    private String screenTag;
    /**
     * Set by bus updates and cleared in onResume, so the header is rebound once per batch of
     * updates.
     */
    private boolean productUpdated = false;
    private boolean editMode = false;
    /**
     * Read from the intent and 0 when absent. Ids 26 and 27 change back navigation in the
     * add-device flow.
     */
    private int listenerId;
    private EnrollmentPlanDetail enrollmentPlanDetail;
    /**
     * Set in initView, and isOwnDevice depends on it. It stays null if the product extra was
     * missing.
     */
    private DeviceInfo deviceIdentity;
    private TabLayoutMediator tabMediator;
    /**
     * True while the last tab is a plans tab, so refreshTabs knows it must rebuild the tabs before
     * adding another.
     */
    private boolean plansTabAdded = false;
    /**
     * The pending list that was last appended to enrollmentPlans, kept so the next refresh can
     * remove those entries again.
     */
    private ArrayList<EnrollmentPlanDetail> mergedPendingPlans;

    /**
     * On this device the delete option is hidden, and an empty tag name falls back to the
     * this_device string formatted with the product name. For any other device, delete shows only
     * when the service request id is 0, the product is deletable and PlanHelper finds no
     * enrollment with a status in its set. Because it reads enrollmentPlans, it is run again after
     * they change.
     */
    private void updateProductHeader() {
        if (isOwnDevice()) {
            llDeleteItemsContainer.setVisibility(View.GONE);
            String tagName = product.getTagName();
            tvProductName.setText(TextUtils.isEmpty(tagName) ? String.format(getString(R.string.this_device),
                    product.getConsumerProductName()) : tagName);
        } else {
            tvProductName.setText(product.getConsumerProductName());
            if (product.getConsumerServiceRequestID() == 0 && product.isDeletable()
                    && !PlanHelper.anyEnrollmentHasStatusInSet(enrollmentPlans))
                llDeleteItemsContainer.setVisibility(View.VISIBLE);
            else
                llDeleteItemsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every optional view is reset to hidden first, so repeated calls after a product change start
     * from the same state before each part is shown again. Tablets get the popup menu and phones
     * get the plain delete text.
     */
    private void bindProductViews() {
        ivPopUpMenu.setVisibility(FeatureFlags.isTablet ? View.VISIBLE : View.GONE);
        tvDeleteDevice.setVisibility(FeatureFlags.isTablet ? View.GONE : View.VISIBLE);
        llDeleteItemsContainer.setVisibility(View.GONE);
        tvBrandName.setVisibility(View.GONE);
        tvInRepair.setVisibility(View.GONE);
        // CENTER_INSIDE keeps the loading placeholder at its own size; a successfully loaded image
        // switches the view to FIT_CENTER.
        ivProductImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        String productImageUrl = product.getConsumerProductImageUrl();

        if (!TextUtils.isEmpty(productImageUrl)) {
            imageLoader.load(productImageUrl)
                    .placeholder(R.drawable.loading_animation)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still handles the result itself;
                        // the listener only changes the scale type on success.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivProductImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }
                    })
                    .into(ivProductImage);
        }
        if (product.getBrand() != null && product.getBrand().getBrandName() != null) {
            tvBrandName.setVisibility(View.VISIBLE);
            tvBrandName.setText(product.getBrand().getBrandName());
        }
        // A product with show-track set and a positive service request id shows the in-repair
        // label with its layout text. Otherwise a non-empty device state name is shown as a
        // bulleted label in the general text colour.
        if (product.isShowTrackRequest() && product.getConsumerServiceRequestID() > 0)
            tvInRepair.setVisibility(View.VISIBLE);
        else if (!TextUtils.isEmpty(product.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(activityContext, R.color.general_text));
            tvInRepair.setText(String.format("\u2022 %s", product.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }
    }


    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Creates a new adapter on every call, so calling it again drops any plans tab. Tab order is
     * services (unless a flag hides it), then bills (only with a brand, a product and a non-zero
     * product id), then device info, which is always present. refreshTabs appends the plans tab
     * after these.
     */
    private void setupTabs() {
        tabsAdapter = new FragmentTabAdapter(this);
        if (!FeatureFlags.isServicesHidden) {
            Fragment servicesFragment = ServicesFragment.newInstance();
            tabsAdapter.addFragment(servicesFragment, getString(R.string.services_tab));
        }

        if (product.getBrand() != null && product.getProduct() != null && product.getConsumerProductID() != 0) {
            Fragment billsFragment = DeviceBillsFragment.newInstance();
            tabsAdapter.addFragment(billsFragment, getString(R.string.bills_tab));
        }

        DynamicDeviceInfoFragment fragment = DynamicDeviceInfoFragment.newInstance(editMode, false, false, true, false);
        // The device info fragment reads the current product back through getConsumerProduct.
        fragment.setProductCallback(this);
        tabsAdapter.addFragment(fragment, getString(R.string.device_details_tab));

        viewPager.setAdapter(tabsAdapter);
    }

    /**
     * Pending enrollments merged by an earlier call are taken out before the current ones are
     * appended, and an earlier plans tab is dropped by rebuilding the tabs, so repeated calls do
     * not duplicate entries or tabs.
     */
    private void refreshTabs() {
        if (plansTabAdded) {
            // The new adapter has no plans tab. Detaching and reattaching the mediator makes the
            // tab strip read the titles again from the new adapter.
            setupTabs();
            tabMediator.detach();
            tabMediator.attach();
            plansTabAdded = false;
        }
        // removeAll drops every element equal to one in the last merged list, including equal
        // entries that arrived in enrollmentPlans itself.
        if (enrollmentPlans != null && mergedPendingPlans != null) enrollmentPlans.removeAll(mergedPendingPlans);
        mergedPendingPlans = null;
        if (pendingEnrollmentPlans != null && pendingEnrollmentPlans.size() > 0) {
            if (enrollmentPlans == null) enrollmentPlans = new ArrayList<>();
            enrollmentPlans.addAll(pendingEnrollmentPlans);
            // For example, enrollments [A] and pending [P] give [A, P]. On the next call [P] is
            // removed first, so the result is [A, P] again rather than [A, P, P].
            mergedPendingPlans = pendingEnrollmentPlans;
        }
        // The plans tab is added when there are purchasable plan groups or, failing that, when
        // there is at least one enrollment. Both branches append it as the last tab.
        if (planGroups != null && planGroups.size() > 0) {
            tabsAdapter.addFragmentAt(tabsAdapter.getItemCount(), DeviceDetailPlanTabFragment.newInstance(planGroups, enrollmentPlans, "MyDevices", "Buy a Plan"), getString(R.string.plans_tab));
            tabsAdapter.notifyDataSetChanged();
            plansTabAdded = true;
        } else if (enrollmentPlans != null && enrollmentPlans.size() > 0) {
            tabsAdapter.addFragmentAt(tabsAdapter.getItemCount(), DeviceDetailPlanTabFragment.newInstance(planGroups, enrollmentPlans, "MyDevices", "Buy a Plan"), getString(R.string.plans_tab));
            tabsAdapter.notifyDataSetChanged();
            plansTabAdded = true;
        }
        // Runs after the merge because the visibility of the delete option depends on
        // enrollmentPlans.
        updateProductHeader();
        // In edit mode the pager jumps to the device info tab.
        if (editMode)
            viewPager.setCurrentItem(tabsAdapter.findDeviceInfoPosition());
    }


    /**
     * Opens in view mode with a screen tag, which onBackPressed uses to choose plain back
     * navigation.
     */
    public static Intent createScreenIntent(Context context, ConsumerProduct consumerProduct, String screenTag, String flow) {
        Intent intent = createIntent(context, consumerProduct, false, flow);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * Adds a plan type and a multiple flag on top of the screen intent.
     */
    public static Intent createPlanIntent(Context context, ConsumerProduct consumerProduct, String screenTag, String planType, boolean isMultiple, String flow) {
        Intent intent = createScreenIntent(context, consumerProduct, screenTag, flow);
        intent.putExtra("planType", planType);
        intent.putExtra("isMultiple", isMultiple);
        return intent;
    }

    /**
     * Base intent for the other factories; its keys must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, boolean editMode, String flow) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("IsEditMode", editMode);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * createIntent sets edit mode to false, then the extra is overwritten with the caller's
     * editMode.
     */
    public static Intent createListenerIntent(Context context, ConsumerProduct consumerProduct, boolean editMode, String flow, int listener, EnrollmentPlanDetail enrollmentPlanDetail) {
        Intent intent = createIntent(context, consumerProduct, false, flow);
        intent.putExtra("listener", listener);
        intent.putExtra("IsEditMode", editMode);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    /**
     * Eligible plans are fetched only for a saved product (non-zero id) that is this device, and
     * only under the tablet, simplified or retail flag. Every other case goes straight to
     * purchased enrollments.
     */
    private void refreshDeviceDetails() {
        if (product.getConsumerProductID() != 0 && isOwnDevice() && (FeatureFlags.isTablet || FeatureFlags.isSimplifiedFlow || FeatureFlags.isRetailFlow)) {
            presenter.fetchEligiblePlans(session.getConsumerId(), product, deviceIdentity);
        } else {
            this.fetchDeviceDetails();
        }
    }

    /**
     * initView runs only when a product is present, so everything it sets up, deviceIdentity
     * included, stays unset otherwise.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        product = intent.getParcelableExtra("ConsumerProduct");
        screenTag = intent.getStringExtra("screenTag");
        editMode = intent.getBooleanExtra("IsEditMode", false);
        listenerId = intent.getIntExtra("listener", 0);
        enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");
        if (product == null) {
            showToastMessage((getString(R.string.something_went_wrong)),true);
        } else
            initView();
    }


    /**
     * Matches by unique id or by downloaded key, ignoring case. Because && binds tighter than ||,
     * a comparison counts only when both of its values are non-empty. This needs deviceIdentity
     * from initView.
     */
    private boolean isOwnDevice() {
        String deviceUniqueId = deviceIdentity.getUniqueId();
        String downloadedKey = deviceIdentity.getDownloadedKey();

        return !TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(deviceUniqueId) &&
                product.getProductUniqueID().equalsIgnoreCase(deviceUniqueId) ||
                (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(downloadedKey) && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(downloadedKey));
    }

    private void finishEditing() {
        // Tracks the removal with the product's subcategory, brand and name before leaving the
        // screen.
        presenter.trackProductRemoved(product.getProductSubcategoryName(), product.getBrandName(), product.getConsumerProductName());
        onBackPressed();
    }

    /**
     * Called by the tab mediator for each position; if no adapter exists yet, the tab gets no
     * title.
     */
    private void configureTab(TabLayout.Tab tab, int i) {
        if (tabsAdapter != null)
            tab.setText(tabsAdapter.getPageTitle(i));
    }


    /**
     * Payloads that are not a ConsumerProduct are ignored. The product is replaced and flagged
     * here, but the views are rebound in onResume.
     */
    private void onDeviceUpdatedWithId(Object data) {
        Logger.debug("Update Bus Called Device Detail Activity");
        if (data instanceof ConsumerProduct) {
            Logger.debug("Came here : " + new Gson().toJson(data));
            this.product = (ConsumerProduct) data;
            productUpdated = true;
        }
    }

    /**
     * Same handling as onDeviceUpdatedWithId, for updates posted from a fragment.
     */
    private void onDeviceDetailsUpdated(Object data) {
        Logger.debug("Update Bus Called From Fragment");
        if (data instanceof ConsumerProduct) {
            this.product = (ConsumerProduct) data;
            productUpdated = true;
        }
    }

    /**
     * Replaces the product without setting productUpdated, so the header is not rebound on resume.
     */
    private void onProductVerified(Object data) {
        if (data instanceof ConsumerProduct) {
            product = (ConsumerProduct) data;
        }
    }

    /**
     * This handler is subscribed only between onResume and onPause, so going online while the
     * screen is paused triggers nothing here.
     */
    private void onAppOnline(Object o) {
        if (AppState.shouldRefreshOnAppOnline(previousState)) {
            Logger.info("App Online. Refreshing device details");
            // Product details are fetched only for a non-zero product id, with the app state set
            // to loading first. Device details are refreshed in either case.
            if (product.getConsumerProductID() != 0) {
                AppState.setAppState(AppState.STATE_LOADING);
                presenter.fetchProductDetails(product.getConsumerProductID());
            }
            refreshDeviceDetails();
            // previousState is set to online after the refresh starts, which prevents a second
            // refresh until the network changes again.
            previousState = AppState.STATE_ONLINE;
        }
    }

    private void applyTabLayoutStyle() {
        AppHelper.applyTabTypeface(activityContext, tlProductDetails);
        // Tablets pass 5 as the tab margin and phones pass 30.
        AppHelper.setTabMargins(tlProductDetails, FeatureFlags.isTablet ? 5 : 30);
    }

    @Override
    public void onProductLoaded(ConsumerProduct product) {
        this.product = product;
        bindProductViews();
        updateProductHeader();
        applyTabLayoutStyle();
    }

    @OnClick(R.id.ivPopUpMenu)
    public void editDeviceDetails(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        View deviceDetailsBottomSheet = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_device_details,
                null, false);
        RelativeLayout rlDeleteDevice = deviceDetailsBottomSheet.findViewById(R.id.rlDeleteDevice);
        rlDeleteDevice.setOnClickListener(this::onDeleteItemClicked);

        // hide the delete option for this device itself
        if (product != null && !TextUtils.isEmpty(product.getProductUniqueID())
                && product.getProductUniqueID().equalsIgnoreCase(deviceIdentity.getUniqueId())) {
            rlDeleteDevice.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(deviceDetailsBottomSheet);
        bottomSheetDialog.show();
    }

    public void initView() {
        baseToolbar.setVisibility(View.GONE);
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activityContext, R.color.white), this);

        // Must be set before anything calls isOwnDevice, which bindProductViews and the refresh
        // both lead to.
        deviceIdentity = DeviceInfo.getInstance(this);
        bindProductViews();
        setupTabs();
        // Attached after setupTabs so that the tab titles come from the first adapter.
        tabMediator = new TabLayoutMediator(tlProductDetails, viewPager,
                this::configureTab);
        tabMediator.attach();
        AppHelper.applyTabTypeface(activityContext, tlProductDetails);
        AppHelper.setTabMargins(tlProductDetails, FeatureFlags.isTablet ? 5 : 30);
        // While offline, no plan or enrollment data is requested, and the screen shows only the
        // product from the intent.
        if (AppState.isAppOnline()) {
            refreshDeviceDetails();
        }
    }

    @Override
    public void onPlanGroupsLoaded(ArrayList<PlanGroup> data) {
        // Null or empty data keeps any earlier plan groups. In either case purchased enrollments
        // are requested next.
        if (data != null && data.size() > 0) {
            this.planGroups = (ArrayList<PlanGroup>) PlanHelper.filterPurchasableGroups(data);
        }
        fetchDeviceDetails();
    }


    @Override
    public void onPendingEnrollmentsLoaded(ArrayList<EnrollmentPlanDetail> data) {
        // Null or empty data keeps any earlier pending list, and purchased enrollments are
        // requested next.
        if (data != null && data.size() > 0) {
            ArrayList<EnrollmentPlanDetail> consumerEnrollmentPlanDetailList = new ArrayList<>();
            this.pendingEnrollmentPlans = data;
        }
        requestDeviceDetails();
    }

    @Override
    public void onEnrollmentPlansLoaded(ArrayList<EnrollmentPlanDetail> data) {
        // Null or empty data keeps the previous enrollments, but the tabs are rebuilt in every
        // case.
        if (data != null && data.size() > 0) {
            ArrayList<EnrollmentPlanDetail> consumerEnrollmentPlanDetailList = new ArrayList<>();
            this.enrollmentPlans = data;
        }
        refreshTabs();
        applyTabLayoutStyle();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // In the add-device flow, listener ids 26 and 27 return to My Devices with listener 28 and
        // the enrollment plan from the intent. Activities above it are cleared and nothing further
        // runs here.
        if (FeatureFlags.isAddDeviceFlow && (listenerId == 26 || listenerId == 27)) {
            Intent intent = MyDevicesActivity.createPlanDetailIntent(activityContext, "", 28, "fetch_added_device", flow, enrollmentPlanDetail);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.exit_to_right);
            return;
        }
        // Otherwise, the return-to-home flag restarts Home in a new task. A My Devices or Home
        // screen tag pops back normally, and any other tag, or none, opens Home on the My Devices
        // tab.
        if (FeatureFlags.isReturnToHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        } else if (screenTag != null && (screenTag.equalsIgnoreCase("My Devices") || screenTag.equalsIgnoreCase("Home"))) {
            super.onBackPressed();
        } else {
            openMyDevicesHome();
        }
        overridePendingTransition(R.anim.fadein, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device_screen);
        readIntentExtras();
        // These three subscriptions are made once at creation, while appOnline is subscribed again
        // on each resume.
        EventBus.subscribe("deviceUpdatedWithConsumerProductID", this, data -> onDeviceUpdatedWithId(data));
        EventBus.subscribe("deviceUpdatedWithDetails", this, data -> onDeviceDetailsUpdated(data));
        EventBus.subscribe("productVerified", this, data -> onProductVerified(data));
        setConnectionListener(presenter);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the subscription made in onResume.
        EventBus.unsubscribe("appOnline", this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus updates that arrived while the screen was paused rebind the product and restyle the
        // tabs once, when the screen comes back.
        if (productUpdated) {
            productUpdated = false;
            // deviceIdentity is null when the product extra was missing, so the header is rebound
            // only after initView has run.
            if (deviceIdentity != null) {
                bindProductViews();
                updateProductHeader();
            }
            applyTabLayoutStyle();
        }
        EventBus.subscribeAgain("appOnline", this, o -> onAppOnline(o));
    }

    @OnClick(R.id.tvDeleteDevice)
    public void showDeleteBottomSheet(View view) {
        // Closes the popup menu sheet before showing the confirmation; the method is also bound
        // directly to the phone's delete text. Confirming the sheet calls deleteDevice.
        bottomSheetDialog.dismiss();
        String description = getString(R.string.sure_want_to_delete);
        String posBtnText = getString(R.string.yes);
        String negBtnText = getString(R.string.no);
        BottomSheetUtils.showBottomSheetWithDescriptionSize(this, "", "",
                description, posBtnText, negBtnText, true, this::deleteDevice, null, null, false, (FeatureFlags.isTablet? 18 : 24));
    }

    public void openMyDevicesHome(){
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle arguments = new Bundle();
        arguments.putInt("fragId", R.id.navMyDevices);
        intent.putExtras(arguments);
        this.startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    /**
     * Both refreshDeviceDetails and onPlanGroupsLoaded end in this purchased-enrollment request.
     */
    private void fetchDeviceDetails() {
        requestDeviceDetails();
    }

    private void requestDeviceDetails() {
        presenter.fetchPurchasedEnrollmentPlan(session.getConsumerId(), product);
    }

    private void onDeleteClicked(View view) {
        showDeleteBottomSheet(view);
    }

    private void onDeleteItemClicked(View view) {
        // The confirmation sheet is reached only through runNetworkDependentTask, and no
        // alternative action is passed.
        runNetworkDependentTask(() -> onDeleteClicked(view), null);
    }

    private void deleteDevice() {
        presenter.deleteProduct(product);
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectDeviceDetailsActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // The activity itself serves as the network view for the base class.
        return this;
    }

    @Override
    public ConsumerProduct getConsumerProduct() {
        // The device info fragment reads the product through GetConsumerProductCallback.
        return this.product;
    }

    @OnClick(R.id.backButton)
    public void back() {
        onBackPressed();
    }

    @Override
    public void clickedBack() {
        // Posted to the UI thread because finishEditing navigates back, which touches views and
        // starts activities.
        runOnUiThread(this::finishEditing);

    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showAppStatus() {
        // Details shown while offline are the saved ones, so the user is told.
        if (!isNetworkOnline()) {
            alrelioToast(getString(R.string.no_internet_connection), Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void setProduct(ConsumerProduct product) {
        // Only stores the product; no views are rebound here.
        this.product = product;
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
