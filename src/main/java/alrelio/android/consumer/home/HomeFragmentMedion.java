/*
 * Runs the home screen: a banner pager that advances on its own, a two-column grid of action
 * cards, an about-us or powered-by image and an app version label, all reloaded by
 * pull-to-refresh. initView fills the screen and asks the presenter for banners and, when a
 * default product exists, for diagnosis data. The presenter answers through showBanners and
 * showDiagnosisCount, which rebuild the pager and swap the diagnose card. A banner tap opens an
 * activity, opens a web view built from a configured action link, or starts the diagnosis SDK with
 * this fragment as callback; onComplete then turns the SDK result into a repair web page or a
 * retry. One Handler and one Runnable drive the auto-scroll, and onDestroyView cancels it.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.home.BannerView;
import app.home.HomePresenter;
import app.map.BaseFragment;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.DeviceInfo;
import app.config.DiagnosisParamsFactory;
import app.config.EventBus;
import app.config.HomeActionHandler;
import app.di3.ActivityInjector;
import app.di5.HomeModule;
import app.onboarding.IndicatorAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import analytics.AnalyticsManager;

import analytics.AnalyticsListener;

import logging.Logger;

import resources.DrawableUtils;

import list.holder.ViewItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

import app.component.ActivityComponent;

import mvp.BaseView;

public class HomeFragmentMedion extends BaseFragment implements BannerView, SwipeRefreshLayout.OnRefreshListener, AnalyticsListener, OnCompletionCallback {
    @BindView(R.id.llAboutUsContainer)
    LinearLayout llAboutUsContainer;
    @BindView(R.id.llAboutUsContainerScrollView)
    LinearLayout llAboutUsContainerScrollView;
    @BindView(R.id.ivAboutUs)
    ImageView ivAboutUs;
    @BindView(R.id.rvActions)
    RecyclerView rvActions;
    @BindView(R.id.rvTrackService)
    RecyclerView rvTrackService;
    @BindView(R.id.llTrackService)
    LinearLayout llTrackService;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.rlHomeBanner)
    RelativeLayout rlHomeBanner;
    @BindView(R.id.vpHomeBanner)
    ViewPager2 vpHomebanner;
    @BindView(R.id.nsvHomeFragment)
    NestedScrollView nsvHomeFragment;
    @BindView(R.id.tvHomeToolbar)
    TextView tvHomeToolbar;
    @BindView(R.id.srlGetHomePage)
    VerticalSwipeRefresh srlGetHomePage;

    /**
     * Attached in onViewCreated only after initView has already called fetchBanners on it, and
     * detached in onDestroy.
     */
    HomePresenter homePresenter;
    RequestManager glideRequestManager;
    /**
     * Filled by setupActionsList; showDiagnosisCount later removes and adds items in place.
     */
    ActionsAdapter actionsAdapter;
    DeviceInfo deviceHelper;

    /**
     * Banners currently shown; showBanners replaces it with a new list on every call.
     */
    private ArrayList<Banner> banners;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Rebuilt on each setupActionsList run. showDiagnosisCount reads it to find and rebuild the
     * diagnose card, so it must be set before that callback arrives.
     */
    private HomeActionHandler actionsBuilder;
    /**
     * Created once and reused across setupBannerPager calls, so removeCallbacks always targets the
     * same queue as earlier posts.
     */
    private Handler bannerHandler;
    private Runnable bannerAutoScroll;

    /**
     * Fallback used when no banners arrive: three local images whose actions are diagnosis,
     * bookRepair and addDevice, all of which onBannerClick handles.
     */
    private ArrayList<Banner> createDefaultBanners() {
        ArrayList<Banner> defaultList = new ArrayList<>();

        Banner banner1 = new Banner();
        banner1.setPostId(1);
        banner1.setLocalImage("banner_diagnose");
        banner1.setAction("diagnosis");
        defaultList.add(banner1);

        Banner banner2 = new Banner();
        banner2.setPostId(2);
        banner2.setLocalImage("banner_premium_service");
        banner2.setAction("bookRepair");
        defaultList.add(banner2);

        Banner banner3 = new Banner();
        banner3.setPostId(3);
        banner3.setLocalImage("banner_add_device");
        banner3.setAction("addDevice");
        defaultList.add(banner3);

        return defaultList;
    }

    /**
     * Appends to the banners field each banner whose action is non-empty and drops the rest. Every
     * action value, known or not, is kept; only bookRepair and unknown actions are logged.
     * Example: actions "diagnosis", "" and "promo" leave two banners and log "Showing promo".
     */
    private void addBannersByAction(ArrayList<Banner> bannerArrayList) {
        for (Banner banner : bannerArrayList) {
            if (!TextUtils.isEmpty(banner.getAction())) {
                switch(banner.getAction()){
                    case "bookRepair":
                        banners.add(banner);
                        Logger.debug("Showing book repair");
                        break;
                    case "addDevice":
                        banners.add(banner);
                        break;
                    case "diagnosis":
                        banners.add(banner);
                        break;
                    default:
                        banners.add(banner);
                        Logger.debug("Showing " + banner.getAction());
                        break;
                }
            }
        }

    }

    /**
     * Builds a new dot indicator with dot 0 selected and does nothing while the fragment is not
     * added. The list is looked up through the activity rather than the fragment's root view. A
     * count of 1 hides the dots; any other count shows them.
     */
    private void setupIndicator(int count) {
        if (isAdded()) {
            indicatorAdapter = new IndicatorAdapter(count, 0);
            RecyclerView indicatorList = activity.findViewById(R.id.rvCircleIndicator);
            indicatorList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            indicatorList.setAdapter(indicatorAdapter);
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            indicatorList.setItemAnimator(itemAnimator);
            indicatorList.setHasFixedSize(false);
            indicatorList.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * overridePendingTransition must follow startActivity for the slide-up enter and stay exit
     * animations to apply to this launch.
     */
    private void launchIntentWithAnimation(Intent intent) {
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    @Override
    protected void setupComponent(ActivityComponent component) {
        // Builds the home component from a HomeModule that holds this fragment and from the
        // hosting activity's component, then binds this fragment into it.
        HomeComponent
                .builder()
                .homeModule(new HomeModule(this))
                .activityComponent(component)
                .build()
                .bindMedionFragment(this);
    }

    @Override
    protected void injectActivity(ActivityInjector injector) {
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onAccessTokenExpired(int code) {
        accessTokenExpired();
    }

    @Override
    public void showToastMessage(String message, boolean isShortToast) {
        alrelioToast(message, Toast.LENGTH_SHORT, isShortToast);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Pull-to-refresh reruns all of initView, which reloads banners, actions and diagnosis data.
     * The spinner is stopped later in onNoPendingRequests.
     */
    @Override
    public void onRefresh() {
        initView();
    }

    /**
     * Unlike initView, this requests diagnosis data even when no default product is set, and then
     * fetches banners.
     */
    private void refreshHome() {
        homePresenter.loadDiagnosisData(activity);
        fetchHomeData();
    }

    /**
     * Handler for the "appOnline" bus event. The payload is ignored; the screen refreshes only
     * when the previous app state calls for it and the app is in the foreground.
     */
    private void onAppOnlineEvent(Object object) {
        if (AppState.shouldRefreshOnAppOnline(getPreviousState())
                && !AppHelper.isAppInBackground(context)) {
            Logger.info("App is online. Refreshing home");
            refreshHome();
        }
    }

    /**
     * Rebuilds the diagnose card only when a default device exists and the card titled
     * getActionTitle(1) was actually removed. If removal fails nothing is added, so the card count
     * stays the same. The rebuilt card carries diagnosisCount.
     */
    @Override
    public void showDiagnosisCount(boolean isDefaultDevicePresent, int diagnosisCount) {
        if (isDefaultDevicePresent) {
            if (actionsAdapter.removeItem(actionsBuilder.getActionTitle(1))) {
                actionsAdapter.addItem(actionsBuilder.buildDiagnoseAction(isDefaultDevicePresent, diagnosisCount), true);
            }
        }
    }


    /**
     * The argument bundle is empty; nothing in this fragment reads from it.
     */
    public static HomeFragmentMedion newInstance() {
        HomeFragmentMedion homeFragment = new HomeFragmentMedion();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }


    /**
     * Results come back asynchronously through showBanners.
     */
    private void fetchHomeData() {
        homePresenter.fetchBanners();
    }

    private void loadActions() {
        setupActionsList();
    }

    /**
     * Called by the presenter when its requests are done; stops the pull-to-refresh spinner if it
     * is showing.
     */
    @Override
    public void onNoPendingRequests() {
        if (srlGetHomePage.isRefreshing()) {
            srlGetHomePage.setRefreshing(false);
        }
    }

    /**
     * Page callbacks can arrive after the fragment is detached or hidden, or before setupIndicator
     * has run; in all three cases the guard makes this a no-op.
     */
    private void updateIndicator(int currentPosition) {
        if (isAdded() && isVisible() && indicatorAdapter != null) {
            this.indicatorAdapter.setSelectedPosition(currentPosition);
        }
    }

    /**
     * Rebuilds actionsBuilder and the item list on every call. The layout manager refuses vertical
     * scrolling, so the grid never scrolls on its own.
     */
    public void setupActionsList() {
        final int spanSize = 2;
        // The activity is cast to both BaseActivity and ViewItemClickListener, so a host that does
        // not implement both fails here with ClassCastException.
        actionsBuilder =
                new HomeActionHandler(null, (BaseActivity) activity,
                        null, ((ViewItemClickListener) getActivity()), Optional.orElse(screenName, "").get(), "Home");
        ArrayList<ActionItem> actionItems = actionsBuilder.buildActions();

        actionsAdapter.setItems(actionItems);
        // The minimum line count comes from the new items, so it is recomputed each time the list
        // is rebuilt.
        actionsAdapter.setMinLines(ActionsAdapter.getMaxLineCount(actionItems, context));

        GridLayoutManager layoutManager = new GridLayoutManager(context, spanSize) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With no item animator, the remove-and-add done in showDiagnosisCount appears without
        // animation.
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(layoutManager);
        rvActions.setAdapter(actionsAdapter);

    }

    /**
     * Runs on view creation and on every pull-to-refresh. It shows the scroll-view about-us
     * container and hides the other one, styles the spinner and sets the version label. It then
     * requests banners, rebuilds the actions and sets up the about-us image. Diagnosis data is
     * requested only when a default product is set.
     */
    public void initView() {
        llAboutUsContainerScrollView.setVisibility(View.VISIBLE);
        llAboutUsContainer.setVisibility(View.GONE);
        srlGetHomePage.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        tvAppVersion.setVisibility(View.VISIBLE);
        tvAppVersion.setText(AppHelper.getAppVersionLabel(getActivity()));
        fetchHomeData();
        loadActions();
        setupAboutUsIcon();
        DeviceInfo.initialize(getActivity());

        if (AlrelioApp.getDefaultProduct() != null) {
            homePresenter.loadDiagnosisData(activity);
        }
    }

    /**
     * The two flags are checked independently. hideAboutUs hides the image, and showPoweredBy
     * swaps in the powered-by image with no padding and a 32dp bottom margin. With both flags set,
     * the image is restyled but stays hidden.
     */
    private void setupAboutUsIcon() {
        if (FeatureFlags.hideAboutUs) {
            ivAboutUs.setVisibility(View.GONE);
        }
        if (FeatureFlags.showPoweredBy) {
            ivAboutUs.setPadding(0, 0, 0, 0);
            // The margin is applied only when the parent is a LinearLayout; otherwise only padding
            // and image change.
            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams())
                        .setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            }
            ivAboutUs.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.powered_by_alrelio));
        }
    }

    // Swaps the pager's scroller for one with a fixed scroll duration
    private void applyBannerScroller() {
        // Any reflection failure, such as a missing field or denied access, is caught and only
        // logged, and the pager keeps its own scrolling.
        try {
            Field mScroller = ViewPager2.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // Every scroll takes 250 ms, whatever duration the caller asks for.
            DurationScroller scroller = new DurationScroller(context, 250);
            mScroller.set(vpHomebanner, scroller);
        } catch (Exception e) {
            Logger.debug("error of change scroller ");
        }
    }


    /**
     * Null or empty input falls back to the three default banners; otherwise the input is filtered
     * by addBannersByAction. Example: five banners, two of them with empty actions, give a pager
     * of three.
     */
    @Override
    public void showBanners(ArrayList<Banner> bannerArrayList) {
        banners = new ArrayList<>();

        if (bannerArrayList == null || bannerArrayList.size() == 0) {
            banners = createDefaultBanners();
        } else {

            Logger.debug("Banners size : " + bannerArrayList.size());

            addBannersByAction(bannerArrayList);
        }
        setupBannerPager(banners);
    }

    /**
     * Shows the banner area at AppHelper.getBannerHeight() height and installs a new adapter with
     * this fragment as click listener. It then rebuilds the dot indicator and wires the
     * auto-scroll.
     */
    private void setupBannerPager(ArrayList<Banner> bannerList) {
        rlHomeBanner.setVisibility(View.VISIBLE);
        rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppHelper.getBannerHeight()));
        ImagesPagerAdapter<Banner> pagerAdapter = new ImagesPagerAdapter<>(context, bannerList, glideRequestManager);

        pagerAdapter.setListener(this);
        vpHomebanner.setAdapter(pagerAdapter);
        setupIndicator(bannerList.size());

        if (bannerHandler == null) {
            bannerHandler = new Handler();
        }
        // Built only on the first call; later calls reuse the same runnable.
        if (bannerAutoScroll == null) {
            // Advances to the next banner, wrapping around after the last one
            bannerAutoScroll = new Runnable() {
                @Override
                public void run() {
                    int currentItem = vpHomebanner.getCurrentItem();
                    // Example: with 3 banners at item 2, currentItem becomes -1 and the pager
                    // moves to item 0.
                    if (currentItem == bannerList.size() - 1) {
                        currentItem = -1;
                    }
                    vpHomebanner.setCurrentItem(currentItem + 1, true);
                    // The runnable reposts itself, so it keeps advancing every 2.5 seconds until
                    // its callbacks are removed.
                    bannerHandler.postDelayed(this, 2500L);
                }
            };
        }
        // Clears any pending advance; the next one is posted from onPageScrolled below.
        bannerHandler.removeCallbacks(bannerAutoScroll);
        // Every scroll event, including user swipes, moves the dot and restarts the 2.5 second
        // timer, so auto-advance waits until paging has been idle that long.
        vpHomebanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicator(position);
                bannerHandler.removeCallbacks(bannerAutoScroll);
                bannerHandler.postDelayed(bannerAutoScroll, 2500L);

            }

            @Override
            public void onPageScrollStateChanged(int state) {/*Do nothing*/}

            @Override
            public void onPageSelected(int position) {/*Do nothing*/}
        });
        applyBannerScroller();
    }


    /**
     * Logs the action to analytics, then routes on it. addDevice and bookRepair build an intent
     * that is launched only through runNetworkDependentTask. diagnosis starts the SDK, and the
     * three web actions open their configured links at once. registerDefaultDevice opens a link
     * only when its feature flag is on. Other actions open nothing.
     */
    @Override
    public void onBannerClick(Banner banner) {
        if (banner != null) {
            Intent intent = null;
            if (banner.getAction() != null) {
                analyticsHelper.trackAction(banner.getAction(), "Banner - ", screenName);
            }
            switch (banner.getAction()) {
                case "addDevice":
                    intent = SelectSubCategoryActivity.createIntent(context, "", 3, "Banner", false, "Add a Device");
                    break;
                case "bookRepair":
                    intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
                    break;
                case "diagnosis":
                    startDiagnosis();
                    return;
                case "milaService":
                    context.startActivity(HomeActionHandler.webViewIntent(context, AppConfigHelper.getActionLink(22)));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    break;
                case "servicePortal":
                    context.startActivity(HomeActionHandler.webViewIntent(context, AppConfigHelper.getActionLink(23)));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    break;
                case "troubleshooter":
                    context.startActivity(HomeActionHandler.webViewIntent(context, AppConfigHelper.getActionLink(24)));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    break;
                case "registerDefaultDevice":
                    if (FeatureFlags.enableDefaultDeviceRegistration) {
                        // The configured link is a format string filled with deviceHelper's device
                        // id.
                        context.startActivity(HomeActionHandler.webViewIntent(context, String.format(AppConfigHelper.getActionLink(20), deviceHelper.getDeviceId())));
                        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    }
                    return;
            }
            if (intent != null) {
                // Copied to an effectively final local so the lambda can capture it.
                Intent finalIntent = intent;
                runNetworkDependentTask(() -> launchIntentWithAnimation(finalIntent), null);
            }
        }
    }

    /**
     * Also bound to the image's click by the view binding class.
     */
    @OnClick(R.id.ivAboutUs)
    public void navigateToAboutUsActivity() {
        startActivity(new Intent(context, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Resolves the IMEI and stores it in session prefs only while none is stored. It then starts
     * diagnosis assistance with this fragment as completion callback and 2 as the final argument.
     */
    private void startDiagnosis() {
        if (TextUtils.isEmpty(sessionPrefs.getString("IMEI")))
            sessionPrefs.putString("IMEI", DeviceInfo.resolveImei(context));

        DiagnosisFeatureParameter params = DiagnosisParamsFactory.create(sessionPrefs, true, 1, context);

        AlrelioApp.getDiagnosisSdk(appContext).startDiagnosisAssistance(activity, 0, params, null, HomeFragmentMedion.this, 2);
    }

    @Override
    public void onComplete(int requestCode, String transactionStatus, String message, HashMap<String, Object> data, Bundle bundle, int id) {

        // Only ids 1 and 2 are acted on; startDiagnosis passes 2. Any other id is ignored.
        if (id == 1 || id == 2) {

            // Request code BOOK_A_REPAIR carries the diagnosis result. Any other code only decides
            // whether to start diagnosis again.
            if (requestCode == DiagnosisConstantKt.BOOK_A_REPAIR) {
                // A missing result bundle ends handling here.
                if (bundle == null)
                    return;

                boolean isResultFaulty = bundle.getBoolean("isResultFaulty");
                ArrayList<String> detectedIrisCodes = bundle.getStringArrayList("DiagnosisIrisCodesArray");
                String irisCodePattern = bundle.getString("iris_code_pattern");


                // A faulty result opens action link 21, formatted with the stored IMEI and the
                // iris code pattern. It opens only when that link, at least one detected code and
                // the pattern are all present; otherwise nothing opens.
                if (isResultFaulty) {
                    if (TextUtils.isEmpty(AppConfigHelper.getActionLink(21)) || detectedIrisCodes == null ||
                            detectedIrisCodes.size() <= 0 || TextUtils.isEmpty(irisCodePattern)) {

                    } else {
                        String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(21), sessionPrefs.getString("IMEI"), irisCodePattern);
                        Logger.debug("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice);
                        context.startActivity(WebViewActivity.createIntent(
                                context,
                                finalLinkForRepaiDefaultDevice,
                                "",
                                "", false, false, false, false, false));
                    }
                } else {
                    // A result that is not faulty opens action link 19, formatted with the stored
                    // IMEI, when that link is configured.
                    if (TextUtils.isEmpty(AppConfigHelper.getActionLink(19))) {

                    } else {
                        String finalLinkForRepairDefaultDevice = String.format(AppConfigHelper.getActionLink(19), sessionPrefs.getString("IMEI"));

                        context.startActivity(WebViewActivity.createIntent(
                                context,
                                finalLinkForRepairDefaultDevice,
                                "",
                                "", false, false, false, false, false));
                    }
                }
            } else {
                // shouldRetry reads the bundle to decide whether diagnosis starts again.
                if (DiagnosisParamsFactory.shouldRetry(bundle)) {
                    startDiagnosis();
                }
            }

        }
    }

    /**
     * The runnable reposts itself, so it is removed here before the pager's view goes away.
     */
    @Override
    public void onDestroyView() {
        if (bannerHandler != null)
            bannerHandler.removeCallbacks(bannerAutoScroll);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (homePresenter != null)
            homePresenter.detachView();
        super.onDestroy();
    }

    /**
     * Stops a showing refresh spinner and its animation when the fragment pauses; the view is
     * null-checked first.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
    }

    /**
     * Order: the refresh listener and view flag are set first, then initView issues the first
     * requests, and only then is the presenter attached. The fragment then subscribes to
     * "appOnline" and hides the track-service section.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        this.isViewCreated = true;

        nsvHomeFragment.setVerticalScrollBarEnabled(true);
        initView();
        // noinspection unchecked
        attachPresenter(homePresenter);
        EventBus.subscribe("appOnline", this, this::onAppOnlineEvent);
        llTrackService.setVisibility(View.GONE);
    }

    /**
     * Drops events that have null data or an empty name. Id 1 tags origin "home" and id 2 "Home
     * banner"; any other id is logged with no origin. Default properties are added before logging.
     */
    @Override
    public void sendAnalyticsEvent(String name, HashMap<String, Object> data, int id) {
        if (data != null && !TextUtils.isEmpty(name)) {
            switch (id) {
                case 1:
                    data.put("origin", "home");
                    break;
                case 2:
                    data.put("origin", "Home banner");
                    break;
            }
            AnalyticsManager.addDefaultProperties(data, null);
            analyticsHelper.logEvent(data, name);
        }
    }

    /**
     * Both startScroll overloads ignore the requested duration and use the one given at
     * construction.
     */
    private class DurationScroller extends Scroller {
        private int duration;

        DurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
