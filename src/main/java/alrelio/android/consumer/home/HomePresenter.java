/*
 * Runs the consumer home screen's data loading: each fetch method sends a remote request through
 * RequestSubscriber under a request name, and onSuccess, onError and onFailure switch on that name
 * to update the view or preferences. Loads that the screen waits for are recorded in
 * pendingRequests, and finishIfIdle tells the view once that list is empty. Plan creations and
 * activations are recorded in activationRequests instead. Eligible plans go from
 * fetchEligiblePlans to onPlansFetched, then partitionPlans and autoActivate, which may start
 * activatePlan or createSoldPlan for the default product. A presenter built with a BadgeView only
 * keeps the unread notification count.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import com.alrelio.kaspersky.welratia.R;

import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.DateFormats;
import app.config.DeviceInfo;
import app.config.EventBus;
import app.config.PlanHelper;
import app.config.RequestSubscriber;
import app.config.TradeInDialogsKt;

import app.data.AlrelioLocalDataSource;

import app.config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import preferences.ServifyPreferences;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.insurance.models.CreatePlan;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.util.Optional;

import prefs.AppPrefs;

import app.home.BadgeView;
import app.home.HomeView;

/**
 * Callbacks match requests only by the exact name string passed to RequestSubscriber, so a name
 * changed in a fetch method must also be changed in every switch below, for example
 * "fethEligiblePlans".
 */
public class HomePresenter extends BasePresenter {
    /**
     * Home view of the full presenter. fetchEligiblePlans, fetchConsumerProductDetails, the
     * trade-in fetches, createSoldPlan and activatePlan call it without a null check, so they need
     * a presenter built with the HomeView constructor.
     */
    private HomeView view;
    private final ServifyPreferences preferences;
    private final AlrelioLocalDataSource repository;
    private BadgeView badgeView;
    /**
     * Names of the loads the screen waits for. Each name is added after its request is subscribed
     * and removed at the start of every callback. It is a list, so two fetchBanners calls add
     * "getBanners" twice, and both answers must arrive before finishIfIdle sees it empty.
     */
    private List<String> pendingRequests;
    /**
     * Reset to null by fetchBanners and filled by onBannersFetched. onPlansFetched passes whatever
     * is here, so plans answered before banners are shown with null banners.
     */
    private ArrayList<Banner> banners;
    /**
     * Replaced only when an activation response yields at least one plan, and shown again by
     * openActivatedPlans.
     */
    private ArrayList<SoldPlan> activatedPlans;
    /** Plan creations and activations sent and not yet answered. */
    private final List<String> activationRequests = new ArrayList<>();

    /**
     * Sets where updateUnreadCount writes the count. A presenter built with a HomeView has no
     * badge target until this is called, so getNotifications answers change nothing before then.
     */
    void setBadgeView(BadgeView view) {
        this.badgeView = view;
    }

    /**
     * Badge-only presenter: the BadgeView is both the base presenter's view and the unread-count
     * target.
     */
    public HomePresenter(RemoteDataSource apiClientImpl,
                         AlrelioLocalDataSource repo,
                         BadgeView view,
                         SchedulerProvider schedulerProvider,
                         Context context,
                         AnalyticsManager analytics,
                         ServifyPreferences preferences) {
        super(apiClientImpl, repo, schedulerProvider, view, context, analytics);
        this.badgeView = view;
        this.repository = repo;
        this.preferences = preferences;
        this.pendingRequests = new ArrayList<>();
    }

    /**
     * Only this constructor sets view; a presenter built with the BadgeView constructor keeps view
     * null, so onSuccess (past the unread count), onError and onFailure return early for it
     * after removing the request name.
     */
    public HomePresenter(RemoteDataSource apiClient,
                         AlrelioLocalDataSource repo,
                         HomeView view,
                         SchedulerProvider schedulerProvider,
                         Context context,
                         AnalyticsManager analytics,
                         ServifyPreferences preferences) {
        super(apiClient, repo, schedulerProvider, view, context, analytics);
        this.view = view;
        this.repository = repo;
        this.preferences = preferences;
        this.pendingRequests = new ArrayList<>();
    }

    /**
     * True when any one of the four flags is set; shouldShowBottomDrawer requires it to be false.
     */
    public boolean isFeatureEnabled() {
        return FeatureFlags.tradeInEnabled || FeatureFlags.plansEnabled || FeatureFlags.repairEnabled || FeatureFlags.insuranceEnabled;
    }

    /**
     * Repeats partitionPlans' checks on the groups it collected and sends at most one request,
     * because each branch returns right after its call. Without a default product nothing is sent.
     */
    private void autoActivate(ArrayList<PlanGroup> activatables) {
        ConsumerProduct default_product = AlrelioApp.getDefaultProduct();

        if (default_product == null) {
            return;
        }

        // Only the first plan group that qualifies is activated or created
        for (PlanGroup group : activatables) {
            // Groups that can't be activated, or that have no plan entry, are passed over; only
            // the first plan of a group is considered.
            if (!group.canBeActivated() || group.getPlanObject() == null || group.getPlanObject().size() <= 0) {
                continue;
            }
            PlanDetail planDetail = group.getPlanObject().get(0);

            if (planDetail.getPlanConfig() == null) {
                continue;
            }
            // A null allowAutoActivation counts as false. A purchased, eligibility-free plan is
            // activated with the stored consumer id; otherwise a purchasable plan that allows
            // creation and needs no purchase-date check gets a new sold plan.
            if (Optional.orElse(planDetail.getPlanConfig().getAllowAutoActivation(), false).get() && group.isPurchased() && PlanHelper.skipsEligibilityCheck(planDetail)) {
                activatePlan(planDetail, preferences.getConsumerId(), default_product);
                return;
            } else if (group.canBePurchased() && PlanHelper.isPlanCreationAllowed(planDetail) && !PlanHelper.requiresPurchaseDateCheck(planDetail) && PlanHelper.skipsEligibilityCheck(planDetail)) {
                createSoldPlan(default_product, planDetail);
                return;
            }
        }
    }

    private void showErrorToast() {
        if (view != null) {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * The toast appears only when devicesEnabled is off, the same case in which
     * onDevicesUnderRepair shows products. Its only caller in onError runs after the view null
     * check.
     */
    private void showDevicesErrorAndFinish() {
        if (!FeatureFlags.devicesEnabled) {
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
        finishIfIdle();
    }

    /**
     * The request name has already been removed in onSuccess, so finishIfIdle here can report
     * idle. Null data returns before caching, so the previous "eligiblePlansLocal" entry stays in
     * place.
     */
    private void onPlansFetched(AlrelioResponse<ArrayList<PlanGroup>> result, HashMap<String, Object> bundle_data) {
        finishIfIdle();
        if (result.getData() == null) return;

        // May start an activation or plan creation as a side effect; only groups that are not
        // auto-handled are cached and shown.
        ArrayList<PlanGroup> planGroups = partitionPlans(result.getData());

        AppPrefs.put("eligiblePlansLocal", planGroups);
        PlanHelper.storePlanGroups(planGroups);

        Logger.info("Fetch Plans completed");
        if (view != null) {
            // "listener" is the Integer that fetchEligiblePlans put in the bundle; -1 is used when
            // the key is absent.
            view.showHomeContent(banners, planGroups, (Integer) Optional.orElse(bundle_data.get("listener"), -1).get());
            view.showPlanList(planGroups);

            // The drawer lists only non-custom groups and appears only when every condition in
            // shouldShowBottomDrawer holds.
            if (shouldShowBottomDrawer()) {
                view.showPlanGroups((ArrayList<PlanGroup>) PlanHelper.filterOutCustomGroups(planGroups), "Bottom Drawer");
            }

            view.showRecommendedPlans(planGroups);
        }
    }

    /**
     * Called after submitActivationData succeeds; both flags are set together.
     */
    private void markWarrantyRegistered() {
        preferences.putBoolean("WarrantyRegisteredOnServer", true);
        preferences.putBoolean("WarrantyRegistration", true);
    }

    /**
     * Used when banners fail: the cached plan list is shown without banners and with listener -1.
     */
    private void showLocalPlans() {
        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) AppPrefs.get("eligiblePlansLocal");
        if (view != null) {
            view.showHomeContent(null, planGroups, -1);
        }
        finishIfIdle();
    }

    /**
     * Stores the data even when it is null. Offline and online answers are displayed the same way,
     * with the cached plans; only the log line differs.
     */
    private void onBannersFetched(AlrelioResponse<ArrayList<Banner>> result) {
        banners = result.getData();

        if (result.isOffline() || result.getData() == null) {
            Logger.info("Displaying locally saved results");
        } else {
            Logger.info("Saving banners result from api");
        }

        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) AppPrefs.get("eligiblePlansLocal");
        if (view != null) {
            view.showHomeContent(result.getData(), planGroups, -1);
        }
        finishIfIdle();
    }

    /**
     * Counts entries whose isRead is 0. For isRead values 0, 1, 0 the badge shows 2. Null data or
     * no badge target leaves the badge unchanged.
     */
    private void updateUnreadCount(AlrelioResponse<ArrayList<Notification>> result) {
        if (result.isSuccess()) {
            result.isOffline();
        }

        if (badgeView != null && result.getData() != null) {
            int count = 0;
            for (Notification notification : result.getData()) {
                if (notification.getIsRead() == 0) {
                    count++;
                }
            }
            badgeView.setBadgeCount(count);
        }
    }

    /**
     * Casts the data to TradeInDetailResponse without a view null check; it is reached only from
     * onSuccess after that check.
     */
    private void onTradeInDetail(AlrelioResponse result) {
        finishIfIdle();
        if (result != null && result.getData() != null) {
            view.showTradeInDetail((TradeInDetailResponse) result.getData());
        }
    }

    /**
     * Saves the consumer with the current session info. The view receives the consumer only when
     * isProfileValid returns false.
     */
    private void onConsumerProfile(AlrelioResponse<Consumer> result) {
        Consumer consumer = result.getData();
        if (consumer != null) {
            AppHelper.saveConsumer(consumer, preferences, preferences.getSessionInfo());

            if (view != null && !isProfileValid(consumer)) {
                view.showConsumer(consumer);
            }
        }
    }

    /**
     * Null data only ends loading. When isFromBus is false, the update is posted on the EventBus;
     * a reload that an event started skips the post so the event doesn't start another reload.
     */
    private void onDevicesUnderRepair(AlrelioResponse<ArrayList<ConsumerProduct>> result, boolean isFromBus) {
        if (result.getData() == null) {
            finishIfIdle();
            return;
        }

        if (result.isOffline()) {
            Logger.info("Displaying locally saved results");
        } else {
            Logger.info("Saving devices under repair data");
        }
        if (view != null) {
            if (!FeatureFlags.devicesEnabled) {
                view.showProducts(result.getData());
                if (!isFromBus) {
                    EventBus.post("serviceRequestUpdatedFromHome", "serviceRequestUpdatedFromHome");
                }
            }
            finishIfIdle();
        }
    }

    /**
     * Passes the data on even when it is null.
     */
    private void onAvailableOptions(AlrelioResponse<UpgradeDetails> result) {
        view.showUpgradeDetails(result.getData());
        finishIfIdle();
    }

    /**
     * As written, only a null or empty name yields false. An empty email goes through the flag
     * checks but leaves the result true.
     */
    private boolean isProfileValid(Consumer consumer) {
        boolean isValid = true;

        if (TextUtils.isEmpty(consumer.getName())) {
            isValid = false;
            Logger.debug("NAMEfalse");
        } else if (TextUtils.isEmpty(consumer.getEmailID())) {
            if (!FeatureFlags.emailOptional) {
                if (FeatureFlags.emailRequired) {

                }
            }
        }
        Logger.debug("CONSUMER_EMAIL" + isValid);
        return isValid;
    }

    /**
     * Builds the add-device request from DeviceInfo and preferences. DeviceInfo.release runs after
     * every read from info, so no field is read after release.
     */
    private HashMap<String, Object> buildDeviceMap(androidx.appcompat.app.AppCompatActivity activity, Fragment homeFragment) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfo info = DeviceInfo.create(activity, homeFragment);

        params.put("ConsumerID", preferences.getConsumerId());
        params.put("ProductName", info.getProductName());
        params.put("Brand", info.getBrand());
        params.put("Manufacturer", info.getManufacturer());
        params.put("Device", info.getDevice());
        params.put("DownloadedDeviceUniqueKey", info.getDownloadedDeviceUniqueKey());
        params.put("StorageCapacity", info.getStorageCapacity());
        params.put("RAM", info.getRam());
        params.put("ProductUniqueID", info.getProductUniqueId());
        params.put("AlternateUniqueKey", info.getAlternateUniqueKey());
        params.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
        params.put("IsActive", true);

        // DeviceToken is sent only when a non-empty push token is stored.
        String fcmToken = preferences.getString("pushToken");
        if (fcmToken != null && !fcmToken.isEmpty()) {
            params.put("DeviceToken", fcmToken);
        }

        // Greater than P means API level 29 and above; older devices send no DeviceID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceInfo.readDeviceId(context));
        }

        // IsUnderWarranty starts as false before the map is handed to the two AppHelper calls.
        params.put("IsUnderWarranty", false);
        AppHelper.addWarrantyIfEligible(info, params);
        AppHelper.addWarrantyForDevice(activity, info, params);

        DeviceInfo.release(activity);

        return params;
    }

    /**
     * All four conditions must hold. With AppLogin 10 days ago the gap is 864,000,000 ms, which is
     * below 1,296,000,000, so that condition is true. With the default 0 the gap is the whole
     * epoch time, which makes it false. Callers reach this only inside a view null check.
     */
    private boolean shouldShowBottomDrawer() {
        boolean planGroups = !view.isDataLoaded();
        // logged in within the last 15 days
        boolean old_install = System.currentTimeMillis() - preferences.getLong("AppLogin", 0) < 1296000000L;
        boolean showActivation = AppPrefs.getOrDefault("showActivation", true);
        boolean tradeInEligible = isFeatureEnabled();

        return planGroups
                && old_install
                && showActivation
                && !tradeInEligible;
    }

    // Add default device
    public void addDefaultDevice(androidx.appcompat.app.AppCompatActivity context, Fragment homeFragment, boolean shouldShowSheet) {

        String req_name = "addDefaultDevice";
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("ShouldShowSheet", shouldShowSheet);

        // The request is sent only when AppHelper.hasDeviceId accepts the map. ShouldShowSheet
        // travels in the bundle and comes back to onSuccess for onDefaultDeviceAdded. The request
        // is not recorded in pendingRequests.
        HashMap<String, Object> params = buildDeviceMap(context, homeFragment);
        boolean has_devices = AppHelper.hasDeviceId(params);

        if (has_devices) {
            compositeDisposable.add(RequestSubscriber.subscribeRequest(req_name, remoteDataSource.addDefaultDevice(params), schedulerProvider, this, bundle));
        }
    }

    /**
     * ConsumerID and CountryID are always present, so the map is never empty and the emptiness
     * check in fetchEligiblePlans passes even with no default product. The device fields are added
     * only when a default product exists.
     */
    private HashMap<String, Object> buildEligibilityParams(DeviceInfo info) {
        ConsumerProduct defaultProduct = AlrelioApp.getDefaultProduct();
        HashMap<String, Object> params = new HashMap<>();

        // Fetching eligible Plans
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("CountryID", AppConfigHelper.getCountryId());

        if (defaultProduct != null) {
            params.put("ProductID", defaultProduct.getProductID());
            params.put("ConsumerProductID", defaultProduct.getConsumerProductID());
            // The same storage value is sent as StorageCapacity and as the ExtraFilter value.
            String storage = defaultProduct.getStorageCapacity(info);
            params.put("StorageCapacity", storage);
            params.put("RAM", info.getRam());
            params.put("SKU", defaultProduct.getFinishedGoodID());

            // The product's purchase date is sent only when the product reports none stored.
            if (!defaultProduct.hasDopExists()) {
                params.put("DateOfPurchase", defaultProduct.getDateOfPurchase());
            }
            params.put("AllowPlanRegistration", true);

            HashMap<String, String> extraFilter = new HashMap<>();
            Logger.info("Storage: " + info.getStorageCapacity());
            extraFilter.put("Type", "StorageCapacity");
            extraFilter.put("Value", storage);
            params.put("ExtraFilter", extraFilter);
            params.put("PurchaseCountry", defaultProduct.getPurchaseCountry());
            // May be null, and the null value is still put in the map.
            params.put("SpecialPlanBenefitType", getSpecialPlanBenefitType());

            // Each identifier is added only when it is non-null and non-empty.
            String productUniqueID = info.getProductUniqueId();
            String devicId = info.getAlternateUniqueKey();
            String downloadKey = info.getDownloadedDeviceUniqueKey();
            if (!TextUtils.isEmpty(productUniqueID))
                params.put("ProductUniqueID", productUniqueID);
            if (!TextUtils.isEmpty(downloadKey))
                params.put("DownloadedDeviceUniqueKey", downloadKey);
            if (!TextUtils.isEmpty(devicId))
                params.put("AlternateUniqueKey", info.getAlternateUniqueKey());
        }
        return params;
    }

    private String getSpecialPlanBenefitType() {
        boolean isOpenId = AppHelper.isLinkedWithOpenId(preferences);
        // Returns "MembershipPlan1" for an account linked with OpenId, otherwise null.
        return isOpenId ? "MembershipPlan1" : null;
    }

    /**
     * Callbacks remove their name before calling this. Example: fetchHomePage records three names;
     * the first two answers leave entries in the list, and the third one makes the view receive
     * onNoPendingRequests.
     */
    private void finishIfIdle() {
        if (pendingRequests.isEmpty()) {
            if (view != null) {
                view.onNoPendingRequests();
            }
        }
    }

    /**
     * Requires a product with a non-empty ProductUniqueID; createSoldPlan and activatePlan send
     * nothing without one.
     */
    private boolean isProductActivatable(ConsumerProduct product) {
        return product != null && !TextUtils.isEmpty(product.getProductUniqueID());
    }

    /**
     * Logs "product_added" with a fixed category and method, the product's brand and name, and the
     * stored SalesAgentID.
     */
    void logProductAdded(ConsumerProduct product, Activity view) {
        String method = "default";

        Bundle bundle = new Bundle();
        bundle.putString("category", "Mobile");
        bundle.putString("brand", product.getBrandName());
        bundle.putString("product", product.getConsumerProductName());
        bundle.putString("method", method);
        bundle.putString("dp_id", preferences.getString("SalesAgentID"));
        analyticsManager.logEvent("product_added", bundle);
    }

    // Returns the groups that are not auto-activated; the auto-activatable ones are handed to autoActivate
    private ArrayList<PlanGroup> partitionPlans(ArrayList<PlanGroup> data) {
        ArrayList<PlanGroup> leftovers = new ArrayList<>();
        ArrayList<PlanGroup> activatables = new ArrayList<>();
        for (PlanGroup group : data) {
            // Groups failing these checks go into neither list, so they are neither auto-handled
            // nor returned for display.
            if (!group.canBeActivated() || group.getPlanObject() == null || group.getPlanObject().size() <= 0) {
                continue;
            }
            PlanDetail planDetail = group.getPlanObject().get(0);
            if (planDetail.getPlanConfig() == null) {
                continue;
            }

            // The same two branches as autoActivate. Matching groups are handed to autoActivate,
            // which acts on the first one only.
            if (PlanHelper.allowsAutoActivation(planDetail) && group.isPurchased() && PlanHelper.skipsEligibilityCheck(planDetail)) {
                activatables.add(group);
            } else if (group.canBePurchased() && PlanHelper.isPlanCreationAllowed(planDetail) && !PlanHelper.requiresPurchaseDateCheck(planDetail) && PlanHelper.skipsEligibilityCheck(planDetail)) {
                activatables.add(group);
            } else {
                leftovers.add(group);
            }
        }

        autoActivate(activatables);
        return leftovers;
    }

    /**
     * isNewProduct is read before the product is saved. With skipDefaultDeviceSheet the product
     * and device ids are still saved, but the view gets neither call.
     */
    private void onDefaultDeviceAdded(AlrelioResponse<ConsumerProduct> result, boolean shouldShowSheet) {
        Logger.info("Added default device");
        if (view != null && result.getData() != null) {

            boolean isNewProduct = !AppPrefs.getOrDefault("defaultDevice", false);
            PlanHelper.saveCurrentProduct(result.getData());
            AppHelper.saveDeviceIds(result.getData(), preferences);

            if (FeatureFlags.skipDefaultDeviceSheet) return;

            if (shouldShowSheet) {
                // A sheet request refreshes, passing whether no default device was recorded
                // before; otherwise the no-plans state is shown.
                view.setRefreshing(isNewProduct);
            } else {
                view.showNoPlans();
            }
        }
    }

    /**
     * Null data or an existing plan only logs. A new plan is shown and logged for analytics. The
     * view is used without a check, which relies on onSuccess's null check.
     */
    private void onSoldPlanCreated(AlrelioResponse<CreatePlan> response, PlanDetail planDetail, ConsumerProduct consumerProduct) {

        if (response.getData() == null || !response.getData().isNewPlan()) {
            Logger.info("Complimentary plan exists");
        } else {
            view.showPlanDetail(null, planDetail);
            AppHelper.logPlanActivated(consumerProduct, planDetail, analyticsManager);
        }
    }

    /**
     * Reuses the cached "FirstBoot" map, so ActivationDate and the Build fields keep the values
     * from the first call. Serial and the two ids are read again on every call. The map is stored
     * before the consumer fields are added. The request is not recorded in pendingRequests.
     */
    void submitFirstBootData() {
        String req_name = "submitActivationData";
        // Device Centric
        HashMap<String, Object> params = AppPrefs.getOrDefault("FirstBoot", null);
        if (params == null) {
            params = new HashMap<>();

            // Milliseconds divided by 1000 give whole seconds: 1,234,567 ms becomes 1,234.
            params.put("ActivationDate", System.currentTimeMillis() / 1000L);
            params.put("Manufacturer", Build.MANUFACTURER);
            params.put("Product", Build.PRODUCT);
            params.put("Device", Build.DEVICE);
            params.put("Model", Build.MODEL);
            params.put("DeviceID", DeviceInfo.readDeviceId(context));
        }

        params.put("Serial", DeviceInfo.readSerial(context));
        params.put("ProductUniqueID", DeviceInfo.readProductUniqueId(context));
        params.put("AlternateUniqueKey", DeviceInfo.readAlternateUniqueKey(context));

        AppPrefs.put("FirstBoot", params);// Cache

        // Consumer Centric
        params.put("Name", preferences.getString("ConsumerName"));
        AppConfigHelper.addConsumerDetails(params, preferences);
        // TimeSinceBoot is 0 when no total boot time is stored.
        params.put("TimeSinceBoot", AppPrefs.getOrDefault("TotalBootTime", 0));

        RequestSubscriber.subscribe(req_name,
                remoteDataSource.submitActivationData(params),
                schedulerProvider,
                this);
    }

    /**
     * Clears earlier banners so onPlansFetched never shows stale ones, then records "getBanners"
     * as pending.
     */
    public void fetchBanners() {
        HashMap<String, Object> params = new HashMap<>();
        banners = null;
        params.put("ConsumerID", preferences.getConsumerId());

        RequestSubscriber.subscribe(
                "getBanners",
                remoteDataSource.getBanners(params),
                schedulerProvider,
                this);

        pendingRequests.add("getBanners");
    }

    /**
     * The body key is "consumerID" with a lower-case c, sent to the consumer service URL. The
     * request is not recorded in pendingRequests.
     */
    public void fetchConsumerProfile(int consumerId) {
        String req_name = "getConsumerProfile";

        HashMap<String, Object> string_map = new HashMap<>();
        string_map.put("consumerID", consumerId);

        compositeDisposable.add(
                RequestSubscriber.subscribe(
                        req_name,
                        remoteDataSource.getConsumerProfile(AppConfigHelper.getConsumerServiceUrl(), string_map),
                        schedulerProvider,
                        this)
        );
    }

    /**
     * Does nothing without a default product. Offline shows the cached product at once. Online
     * sends a request whose success replaces the default product when data is present; errors and
     * failures show the cached one.
     */
    public void fetchConsumerProductDetails() {
        ConsumerProduct current = AlrelioApp.getDefaultProduct();
        if (current != null) {
            view.showProgress();
            if (!AppState.isAppOnline()) {
                view.hideProgress();
                view.showProduct(current);
            } else {
                HashMap<String, Object> requestBodyMap = new HashMap<>();
                requestBodyMap.put("ConsumerProductID", current.getConsumerProductID());
                compositeDisposable.add(RequestSubscriber.subscribe("getConsumerProductDetails", remoteDataSource.getConsumerProductDetails(requestBodyMap), schedulerProvider, this));
            }
        }
    }

    /**
     * Offline returns before showLoading, so no loading state starts. listener reaches
     * showHomeContent through the bundle.
     */
    public void fetchEligiblePlans(DeviceInfo info, int listener) {
        String req_name = "fethEligiblePlans";
        if (!AppState.isAppOnline()) {
            return;
        }

        view.showLoading();
        HashMap<String, Object> params = buildEligibilityParams(info);
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("listener", listener);

        if (!params.isEmpty()) {
            compositeDisposable.add(RequestSubscriber.subscribeRequest(req_name, remoteDataSource.fetchEligiblePlans(params), schedulerProvider, this, bundle));
            pendingRequests.add(req_name);
        }
    }

    /**
     * Not recorded in pendingRequests. Both presenter kinds route the answer to updateUnreadCount.
     */
    public void fetchNotifications() {
        String req_name = "getNotifications";

        HashMap<String, Object> string_map = new HashMap<>();
        string_map.put("ConsumerID", preferences.getConsumerId());

        compositeDisposable.add(RequestSubscriber.subscribe(req_name, remoteDataSource.getNotifications(string_map), schedulerProvider, this));
    }

    /**
     * The flag rides in the bundle as "ISFromRxBus" and is read back in onSuccess. The request is
     * recorded in pendingRequests.
     */
    public void fetchDevicesUnderRepair(boolean isFromRxBus) {
        String req_name = "getDevicesUnderRepair";
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", preferences.getConsumerId());
        params.put("getActiveRequests", true);

        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("ISFromRxBus", isFromRxBus);

        RequestSubscriber.subscribeRequest(req_name, remoteDataSource.getDevicesUnderRepair(params), schedulerProvider, this, bundle);
        pendingRequests.add(req_name);
    }

    /**
     * Trade-In Api calls with Endpoints
     **/
    public void fetchTradeInFeatureFlag(String state, String pincode) {
        String req_name = "get_tradein_feature_flag";
        // Nothing is sent unless trade-in is shown. The answer sets the title to "DIAGNOSIS_FIRST"
        // or to an empty string.
        if (AppConfigHelper.isTradeInShown()) {
            view.showProgress();
            HashMap<String, Object> body_params = new HashMap<>();
            body_params.put("State", state);
            body_params.put("Pincode", pincode);

            compositeDisposable.add(RequestSubscriber.subscribeRequest(req_name,
                    remoteDataSource.getTradeInFeatureFlag(AppConfigHelper.getTradeInBaseUrl(), body_params),
                    schedulerProvider,
                    this, null));
            pendingRequests.add(req_name);
        }
    }

    public void fetchTradeInRequest(ConsumerProduct default_product) {
        String req_name = "getTradeInRequest";
        // Sent only when trade-in is shown and the product has a non-empty ProductUniqueID. The
        // bundle keeps the ConsumerProductID with the request.
        if (AppConfigHelper.isTradeInShown() && default_product != null && !TextUtils.isEmpty(default_product.getProductUniqueID())) {
            view.showProgress();
            HashMap<String, Object> body_params = new HashMap<>();
            body_params.put("ProductUniqueID", default_product.getProductUniqueID());
            HashMap<String, Object> bundle = new HashMap<>();
            bundle.put("ConsumerProductID", default_product.getConsumerProductID());
            compositeDisposable.add(RequestSubscriber.subscribeRequest(req_name,
                    remoteDataSource.getTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), body_params),
                    schedulerProvider,
                    this,
                    bundle));
            pendingRequests.add("getTradeInRequest");
        }
    }

    void fetchSoldPlansUnderReview() {
        HashMap<String, Object> body_params = new HashMap<>();

        body_params.put("ConsumerID", preferences.getConsumerId());
        body_params.put("Source", context.getString(R.string.rest_client_app_name));
        body_params.put("CountryID", AppConfigHelper.getCountryId());
        HashMap<String, Object> bundle = new HashMap<>();
        // Asks for page 1 with 2 items. This map goes into the request body as "pagination", not
        // into the callback bundle.
        bundle.put("currentPage", 1);
        bundle.put("itemsPerPage", 2);

        body_params.put("pagination", bundle);
        String reqname = "fetch_sold_plans_under_review";
        compositeDisposable.add(RequestSubscriber.subscribeRequest(reqname, remoteDataSource.fetchSoldPlansUnderReview(body_params), schedulerProvider, this, null));
        pendingRequests.add(reqname);
    }

    /**
     * A product without a unique id gets a toast carrying the request name, and nothing is sent.
     */
    public void createSoldPlan(ConsumerProduct consumerProduct, PlanDetail planDetail) {
        String req_name = "createSoldPlan";
        if (!isProductActivatable(consumerProduct)) {
            view.showToast("createSoldPlan");
            return;
        }

        HashMap<String, Object> param_bundle = new HashMap<>();
        param_bundle.put("planDetail", planDetail);
        param_bundle.put("ConsumerProduct", consumerProduct);

        HashMap<String, Object> string_map = new HashMap<>();
        string_map.put("ConsumerID", preferences.getConsumerId());
        string_map.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        string_map.put("PlanID", planDetail.getPlanID());
        string_map.put("FirstName", preferences.getString("ConsumerName"));
        string_map.put("EmailID", preferences.getString("ConsumerEmail"));
        string_map.put("MobileNo", preferences.getMobileNumber());
        // DateOfPurchase is today's date for the plan, while DeviceDateOfPurchase carries the
        // product's own purchase date.
        string_map.put("DateOfPurchase", DateFormats.getCurrentDate(context));
        string_map.put("DeviceDateOfPurchase", consumerProduct.getDateOfPurchase());
        string_map.put("Status", 1);
        string_map.put("Source", context.getString(R.string.rest_client_app_name));

        compositeDisposable.add(RequestSubscriber.subscribeRequest(req_name,
                remoteDataSource.createSoldPlan(string_map),
                schedulerProvider,
                this,
                param_bundle));
        // Keeps isActivationPending true until a callback removes the name.
        activationRequests.add(req_name);
    }

    /**
     * A product that fails isProductActivatable gets a toast. A zero ConsumerProductID or
     * SoldPlanID sends nothing and shows nothing.
     */
    void activatePlan(PlanDetail planDetail, int consumerID, ConsumerProduct consumerProduct) {
        String req_name = "activatePlans";
        if (!isProductActivatable(consumerProduct)) {
            view.showToast("activatePlans");
        } else if (!(consumerProduct.getConsumerProductID() == 0) && !(planDetail.getSoldPlanID() == 0)) {

            HashMap<String, Object> string_map = new HashMap<>();
            string_map.put("ConsumerID", consumerID);
            string_map.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            string_map.put("Status", 1);
            string_map.put("SoldPlanArray", new int[]{planDetail.getSoldPlanID()});

            // The purchase date is sent only when the product has none stored and the value is
            // non-empty.
            if (!consumerProduct.isDopExists() && consumerProduct.getDateOfPurchase() != null && !consumerProduct.getDateOfPurchase().isEmpty()) {
                string_map.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }

            compositeDisposable.add(RequestSubscriber.subscribe(req_name,
                    remoteDataSource.activatePlans(string_map),
                    schedulerProvider,
                    this));
            activationRequests.add(req_name);
        }
    }

    /**
     * Writes through badgeView, so a presenter built with a HomeView shows nothing here unless
     * setBadgeView was called.
     */
    private void showFallbackError() {
        if (badgeView != null) {
            badgeView.showToastMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> body_params) {
        // Both lists are cleared of the name before anything else, so finishIfIdle in the cases
        // below sees the updated state. The badge presenter returns here and skips super.onError.
        pendingRequests.remove(requestName);
        activationRequests.remove(requestName);
        if (view == null) {
            return;
        }
        switch (requestName) {
            case "getConsumerProfile":
                view.hideProgress();
                showFallbackError();
                break;
            case "getConsumerProductDetails":
                view.hideProgress();
                view.showProduct(AlrelioApp.getDefaultProduct());
                break;
            case "getDevicesUnderRepair":
                view.hideProgress();
                showDevicesErrorAndFinish();
                break;
            case "verifyAndActivatePlans":
                view.hideProgress();
                break;
            case "fethEligiblePlans":
            case "addDefaultDevice":
                view.hideProgress();
                showErrorToast();
                break;
            case "getBanners":
                view.hideProgress();
                showLocalPlans();
                // return rather than break, so super.onError is not called for "getBanners".
                return;
            case "fetch_sold_plans_under_review":
                finishIfIdle();
                break;
            case "getTradeInRequest":
                finishIfIdle();
                view.showDialog(context.getString(R.string.something_went_wrong), false);
                break;

            case "get_tradein_feature_flag":
                finishIfIdle();
                view.showTitle("");
                break;
            case "getAvailableOptions":
                view.hideProgress();
                finishIfIdle();
                break;
        }

        // Names not handled above reach only the base presenter's handling.
        super.onError(requestName, throwable, body_params);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse result, HashMap<String, Object> bundle) {
        // Clears the name the same way as onError. Names not listed below, such as "getBanners"
        // and "getDevicesUnderRepair", are only removed, and finishIfIdle is not called for them
        // here.
        pendingRequests.remove(requestName);
        activationRequests.remove(requestName);
        if (view == null) {
            return;
        }
        switch (requestName) {
            case "addDefaultDevice":
                view.hideProgress();
                view.showMessage(result.getMsg());
                break;
            case "fethEligiblePlans":
                view.hideProgress();
                break;
            case "fetch_sold_plans_under_review":
                finishIfIdle();
                break;
            case "getConsumerProductDetails":
                view.hideProgress();
                view.showProduct(AlrelioApp.getDefaultProduct());
                break;
            case "getTradeInRequest":
                finishIfIdle();
                // The dialog's second argument comes from the response's status code through
                // isVersionOutOfRange.
                view.showDialog(result.getMsg(), TradeInDialogsKt.isVersionOutOfRange(result.getStatusCode()));
                break;
            case "get_tradein_feature_flag":
                finishIfIdle();
                view.showTitle("");
                break;
            case "getAvailableOptions":
                view.hideProgress();
                finishIfIdle();
                break;
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse result, HashMap<String, Object> body_params) {
        // Removed first, so the handlers' finishIfIdle calls can report idle.
        pendingRequests.remove(requestName);
        activationRequests.remove(requestName);
        if (view == null) {
            // The badge presenter has no home view: it only sets the unread count.
            if ("getNotifications".equals(requestName)) {
                updateUnreadCount(result);
            }
            return;
        }

        switch (requestName) {
            case "submitActivationData":
                view.hideProgress();
                markWarrantyRegistered();
                break;
            case "getConsumerProfile":
                view.hideProgress();
                onConsumerProfile(result);
                break;
            case "getConsumerProductDetails":
                view.hideProgress();
                ConsumerProduct default_product_ = AlrelioApp.getDefaultProduct();
                if (result.getData() != null) {
                    default_product_ = (ConsumerProduct) result.getData();
                    AlrelioApp.setDefaultProduct(default_product_);
                }
                view.showProduct(default_product_);
                break;
            case "getNotifications":
                view.hideProgress();
                updateUnreadCount(result);
                break;
            case "getDevicesUnderRepair":
                view.hideProgress();
                boolean isFromBus = false;
                // Defaults to false when the bundle lacks the key.
                if (body_params.containsKey("ISFromRxBus")) {
                    isFromBus = (boolean) body_params.get("ISFromRxBus");
                }
                onDevicesUnderRepair(result, isFromBus);
                break;
            case "activatePlans":
                view.hideProgress();
                onActivatePlans(result);
                break;
            case "addDefaultDevice":
                view.hideProgress();
                // ShouldShowSheet defaults to false when absent.
                onDefaultDeviceAdded(result, body_params.containsKey("ShouldShowSheet") ? (boolean) body_params.get("ShouldShowSheet") : false);
                break;
            case "createSoldPlan":
                view.hideProgress();
                onSoldPlanCreated(result, (PlanDetail) body_params.get("planDetail"), (ConsumerProduct) body_params.get("ConsumerProduct"));
                break;
            case "fethEligiblePlans":
                view.hideProgress();
                onPlansFetched(result, body_params);
                break;
            case "getBanners":
                view.hideProgress();
                onBannersFetched(result);
                break;
            case "fetch_sold_plans_under_review":
                // The data is cast unchecked to a list of plans under review; a null list shows
                // nothing.
                onSoldPlansUnderReview((ArrayList<SoldPlanUnderReview>) result.getData());
                finishIfIdle();
                break;
            case "getAvailableOptions":
                view.hideProgress();
                onAvailableOptions(result);
                break;
            case "getTradeInRequest":
                // onTradeInDetail calls finishIfIdle itself.
                onTradeInDetail(result);
                break;
            case "get_tradein_feature_flag":
                finishIfIdle();
                // A null list, or one without the flag, sets an empty title.
                if (result.getData() != null && TradeInDialogsKt.hasDiagnosisFirstFlag((ArrayList) result.getData())) {
                    view.showTitle("DIAGNOSIS_FIRST");
                } else {
                    view.showTitle("");
                }
                break;
        }
    }

    private void onSoldPlansUnderReview(ArrayList<SoldPlanUnderReview> data) {
        if (data == null) return;
        view.showPlansUnderReview(data);
    }

    /**
     * Needs an overall success. Each inner response is unwrapped, and null ones are skipped. For
     * entries [plan, null, empty data] one plan results. An all-empty result leaves activatedPlans
     * unchanged.
     */
    private void onActivatePlans(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> result) {
        if (!result.isSuccess() || view == null) return;

        if (result.getData() == null || result.getData().isEmpty()) return;

        ArrayList<SoldPlan> data = new ArrayList<>();

        for (AlrelioResponse<SoldPlan> pi : result.getData()) {
            if (pi == null || pi.getData() == null) continue;
            data.add(pi.getData());
        }
        if (!data.isEmpty()) {
            activatedPlans = data;
            view.showSoldPlans(data);
        }
    }

    // The home screen drives the presenter through these steps.

    /**
     * Loads what the home page shows besides the plans: banners, the devices under repair, the
     * plans under review and the notification count. forceRefresh marks a reload that an update
     * event started, so it does not announce the update again.
     */
    public void fetchHomePage(boolean forceRefresh) {
        // Banners, devices under repair and plans under review are recorded in pendingRequests, so
        // onNoPendingRequests comes after all three answer; notifications are not waited for.
        fetchBanners();
        fetchDevicesUnderRepair(forceRefresh);
        fetchSoldPlansUnderReview();
        fetchNotifications();
    }

    /**
     * Reloads the signed-in consumer's profile.
     */
    public void fetchUserSession() {
        // Nothing is requested while no consumer id above 0 is stored.
        if (preferences.getConsumerId() > 0) {
            fetchConsumerProfile(preferences.getConsumerId());
        }
    }

    /**
     * The diagnostics-only home shows the banners.
     */
    public void loadDiagnosticsHome() {
        fetchBanners();
    }

    /**
     * Back on the home screen: the notification count may have changed meanwhile.
     */
    public void onHomeResumed() {
        fetchNotifications();
    }

    /**
     * True while a plan is being created or activated for the default device.
     */
    public boolean isActivationPending() {
        // Becomes true when createSoldPlan or activatePlan sends its request and false once every
        // sent one has been answered. Two sends need two answers.
        return !activationRequests.isEmpty();
    }

    /**
     * Shows the plans activated last, if any.
     */
    public void openActivatedPlans() {
        // Re-shows the last non-empty activation result without a new request.
        if (view != null && activatedPlans != null && !activatedPlans.isEmpty()) {
            view.showSoldPlans(activatedPlans);
        }
    }

}
