/*
 * Runs the home screen: a banner carousel, a grid of action tiles, a horizontal row of tracked
 * service requests or plans under review, and the bottom sheets and screens these open. The
 * fragment is the view for HomePresenter. initView asks the presenter for session, profile,
 * eligible plans and the home page. The presenter answers through HomeView methods such as
 * showHomeContent, showPlanList and showProducts, while banners and plans cached in AppPrefs are
 * drawn straight away. Banner taps, tiles and activity results meet in shared plan helpers such as
 * openPlanActivation and buildPlanIntent, and a trade-in request passes through a location lookup
 * before its result is shown. Most layout and banner choices switch on static FeatureFlags.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.kaspersky.welratia.R;

import app.plan.ActivationListener;
import app.plan.PlanActivationHandler;
import adapters.RecyclerAdapterBuilder;
import address.AddressFormPresenter;
import analytics.AnalyticsManager;
import banner.BannerClickListener;
import app.di4.AppComponent;
import app.config.FeatureFlags;
import app.home.HomeView;
import app.map.BaseFragment;
import app.onboarding.IndicatorAdapter;
import app.component.ActivityComponent;
import com.google.gson.Gson;
import location.LocationHelper;
import location.LocationItem;
import logging.Logger;
import app.di5.HomeModule;
import mvp.BaseView;
import preferences.ServifyPreferences;
import prefs.AppPrefs;
import io.reactivex.rxjava3.core.Flowable;
import app.config.AppConfigHelper;
import app.config.AppHelper;
import app.config.BottomSheetUtils;
import app.config.DeepLinkHandler;
import app.config.DeviceInfo;
import app.config.DiagnosisParamsFactory;
import app.config.EventBus;
import app.config.FeatureFlagsKt;
import app.config.HomeActionHandler;
import app.config.ListUtilsKt;
import app.config.PermissionHelper;
import app.config.PlanHelper;
import app.config.TradeInDialogsKt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AvailableOption;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Disclaimer;
import alrelio.android.consumer.data.models.Instruction;
import alrelio.android.consumer.data.models.SoldPlanUnderReview;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInHomeRetailActivity;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.BottomSheetText;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.upgrade.tallaRel.TallaRelActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.common.OnActivityResultListener;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.WordUtils;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;

public class HomeFragment extends BaseFragment implements HomeView,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, BannerClickListener, OnActivityResultListener, ActivationListener,
    OnCompletionCallback, LocationHelper.Callback {

  @BindView(R.id.rvActions)
  RecyclerView rvActions;
  @BindView(R.id.rlHomeBanner)
  RelativeLayout rlHomeBanner;
  @BindView(R.id.ivAboutUs)
  ImageView ivAboutUs;
  @BindView(R.id.iv_home_toolbar)
  ImageView ivHomeToolbar;
  @BindView(R.id.srlGetHomePage)
  VerticalSwipeRefresh srlGetHomePage;
  @BindView(R.id.header_home_background)
  View headerHomeBackground;
  @BindView(R.id.tv_actions)
  TextView tvActions;
  @BindView(R.id.tv_track_services)
  TextView tvTrackService;
  @BindView(R.id.tv_home_toolbar)
  TextView tvHomeToolbar;
  @BindView(R.id.rl_home_toolbar)
  RelativeLayout rlHomeToolbar;

  @BindView(R.id.llTrackService)
  LinearLayout llTrackService;

  @BindView(R.id.rv_track_service)
  RecyclerView rvTrackService;

  @BindView(R.id.tvAppVersion)
  TextView tvAppVersion;

  @BindView(R.id.vpHomebanner)
  ViewPager2 vpHomebanner;

  @BindView(R.id.nsvHomeFragment)
  NestedScrollView nsvHomeFragment;

  /**
   * The field names do not match the ids. This field binds llAboutUsContainer, the block that
   * setupAboutUsView hides in diagnostics-only mode. The next field binds the fixed about/version
   * block that it shows in that mode.
   */
  @BindView(R.id.llAboutUsContainer)
  LinearLayout llAboutUsContainerScrollView;

  @BindView(R.id.ll_AboutImageAndAppVersion)
  LinearLayout llAboutUsContainer;

  /**
   * Filled by injectDependencies and attached in onViewCreated after initView has already issued
   * its first requests. Detached in onDestroy, not in onDestroyView.
   */
  @Inject HomePresenter homePresenter;
  @Inject ActionsAdapter actionsAdapter;
  /**
   * Injected, but onViewCreated replaces it with DeviceInfo.create(activity, this). Every later
   * use (IMEI, serial number, eligible-plan fetches) sees that second instance.
   */
  @Inject DeviceInfo productManager;
  @Inject RequestManager glideRequestManager;
  private IndicatorAdapter bannerIndicatorAdapter;
  /**
   * Click and view factory shared by the track-service rows. setupRepairTrackAdapter and
   * setupTrackServiceAdapter each replace its single click listener, so whichever list was
   * rendered last decides what a row tap does.
   */
  private HomeItemViewFactory trackItemCallbacks;
  private boolean isRefreshPending = false;
  /**
   * Banners chosen for the carousel. showHomeContent resets it to an empty list,
   * filterBannersByState appends to it, and buildDefaultBanners may replace it when nothing
   * qualified.
   */
  private ArrayList<Banner> banners;
  private LocationRequest locationRequest;
  private com.google.android.gms.location.SettingsClient  locationSettingsRequest;
  /**
   * Scroll position of rvTrackService, saved before each re-render and restored after the new
   * adapter is set, so a refresh does not jump the row back to its first card.
   */
  private Parcelable trackLayoutState;
  protected LocationHelper locationController;
  /**
   * State of an in-flight trade-in check. The presenter result fills either tradeInResponse or
   * pendingMessage (showTradeInDetail / showDialog), each clearing the other. finishTradeInFlow
   * then opens the trade-in screen or shows the message once location handling ends.
   */
  TradeInDetailResponse tradeInResponse;
  String pendingMessage = "";
  boolean isPendingMessageToast = false;
  private UpgradeDetails upgradeDetails;
  private AddressFormPresenter addressGeocoder;
  private PlanActivationHandler planActivationFlow;
  /**
   * Created once by showBannerCarousel and kept for the fragment's life. onDestroyView removes the
   * pending auto-advance so it cannot touch the pager after the view is gone.
   */
  private Handler bannerHandler;
  private Runnable bannerRunnable;
  /**
   * Filled by showUpgradeDetails with the chosen option's sold plan and a claim flag, then handed
   * unchanged to the upgrade activity by onUpgradeConfirmed.
   */
  private HashMap<String, Object> requestParams = new HashMap<>();
  /**
   * Set by initView from the launching intent and read by isDataLoaded to decide whether deep-link
   * handling runs.
   */
  private boolean isDeepLink;


  /**
   * Shows the container at AppHelper.getBannerHeight, binds the pager and indicator, and sets up
   * auto-advance. The handler and runnable are created only on the first call and reused
   * afterwards.
   */
  private void showBannerCarousel(final List<Banner> bannerList) {
    rlHomeBanner.setVisibility(View.VISIBLE);
    rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        AppHelper.getBannerHeight()));

    // Precondition: the list must really be an ArrayList or this cast throws. The only shown
    // caller passes the banners field, which is always built as an ArrayList.
    ArrayList<Banner> banners = (ArrayList<Banner>) bannerList;
    setupBannerPager(banners);
    setupBannerIndicator(bannerList.size());

    if(bannerHandler == null){
      bannerHandler = new Handler();
    }

    if(bannerRunnable == null){
      bannerRunnable = new Runnable() {
        @Override
        public void run() {
          // Wraps around at the end. With 3 banners, item 2 gives postion -1 and the pager moves
          // to 0. Item 0 gives 0 and it moves to 1.
          int count = vpHomebanner.getCurrentItem();
          int postion = count == bannerList.size() - 1 ? -1 : count;
          vpHomebanner.setCurrentItem(postion + 1, true);
          // Re-posts itself so the carousel keeps advancing every 3000 ms until the callbacks are
          // removed in onDestroyView.
          bannerHandler.postDelayed(this, 3000);
        }
      };
    }

    // Clears any earlier scheduled advance. From here the timer is armed only from onPageScrolled
    // and from the runnable itself.
    bannerHandler.removeCallbacks(bannerRunnable);

    vpHomebanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          // Every scroll event, user or programmatic, moves the indicator dot and restarts the
          // 3000 ms countdown. A page the user is dragging is therefore not advanced mid-gesture.
          updateBannerIndicator(position);

          bannerHandler.removeCallbacks(bannerRunnable);
          bannerHandler.postDelayed(bannerRunnable, 3000);


      }
      @Override
      public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
      }
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
      }
    });

    // Applied after the adapter is set so the pager's page changes use the fixed scroll duration
    // below.
    setupBannerScroller();

  }
  /**
   * Scroller that ignores the duration asked for by its caller and always animates over the value
   * given at construction, for example 800 ms from setupBannerScroller.
   */
  private class FixedDurationScroller extends Scroller {
    private int scrollDuration;

    FixedDurationScroller(Context context, int scrollDuration) {
      super(context);
      this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
  }
  /**
   * Swaps the pager's internal scroller through reflection. If the field cannot be found or set,
   * the exception is caught and only logged, and the pager keeps its own animation timing.
   */
  private void setupBannerScroller(){
    try {
      // Dirty hack to adjust your banner scroll duration
      Field ScrollerField = ViewPager2.class.getDeclaredField("mScroller");
      ScrollerField.setAccessible(true);
      FixedDurationScroller scroller = new FixedDurationScroller(context,800);
      ScrollerField.set(vpHomebanner, scroller);
    } catch (Exception e) {
      Logger.debug("error of change scroller ");
    }
  }

  /**
   * Builds the location helper for the session type from AppHelper.initSession. Only session 1
   * also gets a settings client and a LocationRequest, so for other sessions getLocationRequest
   * returns null.
   */
  private void initLocationServices(){
    int session = AppHelper.initSession();

    locationController = LocationHelper.LocationHelperFactory.create(session, this);

    if (session == 1) {
      locationSettingsRequest = new com.google.android.gms.location.SettingsClient(context);
      createLocationRequest();
    }

  }

  /**
   * Both track-screen and device-service updates force a home-page reload with
   * fetchHomeData(true), so returning from those screens shows fresh request states.
   */
  private void registerRefreshListeners() {
    EventBus.subscribe("serviceRequestUpdatedFromTrack", this, this::onServiceRequestUpdated);
    EventBus.subscribe("serviceRequestUpdatedFromDeviceService", this, this::onDeviceServiceUpdated);
  }

  /**
   * Asks the presenter for eligible plans with listener code -1, which matches no auto-action in
   * showHomeContent. This is skipped when home refresh is disabled or the single-column action
   * layout is on.
   */
  private void refreshDeviceState(ConsumerProduct consumerProduct) {
    if (!FeatureFlags.homeRefreshDisabled && !FeatureFlags.singleColumnActions) {
      homePresenter.fetchEligiblePlans(productManager, -1);
    }
  }

  private void openContactUs(BaseActivity baseActivity) {
    if (getActivity() == null)
      return;
    HomeActionHandler.showContactDialog(baseActivity);
  }

  /**
   * Adds a trade-in tile for the default product when config allows it. No default product means
   * no tile. addItem is followed by a full notifyDataSetChanged.
   */
  private void refreshTradeInTile() {
    ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();

    if (consumerProduct == null) return;

    // The tile's click handler captures this product instance. A later change of default product
    // does not update an existing tile.
    ActionItem tradeItem = TradeInDialogsKt.createTradeInCard((BaseActivity) activity, consumerProduct, () -> onTradeInTileClicked(consumerProduct));

    if(actionsAdapter != null && AppConfigHelper.isTradeInShown()) {
      actionsAdapter.addItem(tradeItem, true);
      actionsAdapter.notifyDataSetChanged();
    }

  }

  /**
   * Appends to the banners field each server banner whose action the current plan state allows.
   * Banners with an empty action are skipped, and unknown actions are always kept. Note the
   * caller's argument order: showHomeContent passes its showPB (Protect buy) as showPB and its
   * showPB_Consumer as showBuyPlan, and always false for showCA.
   */
  private void filterBannersByState(ArrayList<Banner> bannerList,
                                    boolean showPA, boolean showPB, boolean showSB, boolean showBuyPlan,
                                    boolean showSA, boolean showCK, boolean showCA, boolean showComplimentary,
                                    boolean showNoPlan) {

    // showALC means an activated-plan banner should replace the activation prompt: the feature
    // flag is on and the default product already has active plans.
    boolean showALC = FeatureFlags.activatedPlanBannerEnabled && hasProductPlans();

    for (Banner banner : bannerList) {
      if (TextUtils.isEmpty(banner.getAction())) continue;
      switch (banner.getAction()) {

        case "buyPlan":
          if (showBuyPlan)
            banners.add(banner);
          break;
        case "activateProtect":
          // With the activated-plan flag on, an activate-protect banner is shown only when the
          // product has no active plans and activation is possible. Without the flag, showPA alone
          // decides.
          if (FeatureFlags.activatedPlanBannerEnabled) {
            if (!showALC) {
              if (showPA) {
                banners.add(banner);
                Logger.debug("Showing activate protect");
              }
            }
          } else {
            if (showPA) {
              banners.add(banner);
              Logger.debug("Showing activate protect");
            }
          }
          break;
        case "buyPlanLink":
          banners.add(banner);
          break;
        case "createKotakAccount":
          if (showCK) {
            banners.add(banner);
            Logger.debug("Showing create account");
          }
          break;
        case "activateABB":
          if (showCA) {
            banners.add(banner);
            Logger.debug("Showing activate ABB");
          }
          break;
        case "activateSecure":
          if (showSA) {
            banners.add(banner);
            Logger.debug("Showing activate secure");
          }
          break;
        case "addDevice":
          banners.add(banner);
          break;
        case "buyProtect":
          if (showPB)
            banners.add(banner);
          break;
        case "buySecure":
          if (showSB)
            banners.add(banner);
          break;
        case "addDefaultDevice":
          banners.add(banner);
          break;
        // Book-repair is the fallback when nothing can be bought or activated. Otherwise it still
        // shows if either book-repair flag is set. For example, showBuyPlan=true with both flags
        // off drops it.
        case "bookRepair":
          if (!showBuyPlan && !showPA && !showSA) {
            banners.add(banner);
            Logger.debug("Showing book repair");
          } else if (FeatureFlags.bookRepairAlwaysShown || FeatureFlags.bookRepairAllowed) {
            banners.add(banner);
          }
          break;
        case "complimentary":
          if (showComplimentary)
            banners.add(banner);
          break;
        case "noPlansEligible":
          if (showNoPlan && (FeatureFlags.noPlansBannerAllowed || FeatureFlags.noPlansBannerEnabled || FeatureFlags.noPlansEligibleShown))
            banners.add(banner);
          break;
        case "activatedPlan":
          if (showALC) {
            banners.add(banner);
          }
          break;
        case "diagnosis":
          banners.add(banner);
          break;
        // With the activated-plan flag on, the contact banner yields to the activate-protect or
        // activated-plan banner. If neither applies, it is kept.
        case "contact":
          if(FeatureFlags.activatedPlanBannerEnabled && (showPA || showALC)) {
            break;
          }
          banners.add(banner);
          break;
        default:
          banners.add(banner);
          Logger.debug("Showing " + banner.getAction());
          break;
      }
    }

    // If every server banner was filtered out, the carousel falls back to the locally built
    // defaults for the same state, so it is never left empty by filtering alone.
    if (banners.isEmpty()) {
      banners = buildDefaultBanners(showBuyPlan, showPA, showSA, showCK, showComplimentary, showNoPlan);
    }
  }

  /**
   * Shows a one-button bottom sheet with the disclaimer header, or the default disclaimer title
   * when that is absent, and its text. The button dismisses and then runs callback, which is how
   * showUpgradeDialog continues after the user acknowledges.
   */
  private void showDisclaimerSheet(final Disclaimer disclaimer, final Runnable callback) {
    if (getActivity() == null || !isAdded())
      return;

    View dialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

    TextView title = dialogView.findViewById(R.id.tvBottomSheetTitle);
    title.setText(Optional.orElse(disclaimer.getHeaderText(), getString(R.string.disclaimer)).get());

    final TextView tvAppreciate = dialogView.findViewById(R.id.tvBottomSheetDescription);
    tvAppreciate.setText(Optional.orElse(disclaimer.getText(), "").get());
    final Button btnDone = dialogView.findViewById(R.id.btnDone);
    btnDone.setText(getString(R.string.ok_got_it));

    btnDone.setOnClickListener(v -> onDisclaimerAcknowledged(callback, v));
    bottomSheetDialog.setContentView(dialogView);
    // In the legacy layout the sheet window is pinned to 300 dp wide, converted to pixels for this
    // device.
    if (FeatureFlags.legacyHomeLayout) {
      Window window = bottomSheetDialog.getWindow();
      if (window != null) {
        window.setLayout(ActivityUtilsKt.dpToPx(300.0F, context), ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }

    bottomSheetDialog.show();
  }

  /**
   * Walks activatable, non-empty groups. One whose first plan is complimentary immediately gets
   * its detail sheet. Every other group is collected into createdPlansToPurchase, which the caller
   * supplies and owns.
   */
  private void filterActivatablePlans(ArrayList<PlanGroup> planGroups, ArrayList<PlanGroup> createdPlansToPurchase) {
    for (PlanGroup planGroup : planGroups) {
      if (!planGroup.canBeActivated() || planGroup.getPlanObject() == null || planGroup.getPlanObject().size() <= 0)
        continue;

      if (PlanHelper.isComplimentary(planGroup.getPlanObject().get(0))) {
        showPlanDetail(planGroup, null);
        AppPrefs.put("showActivation", Boolean.FALSE);
      } else {
        createdPlansToPurchase.add(planGroup);
      }
    }
    // The "showActivation" preference is cleared after the loop even when no complimentary group
    // was found, so the flag is reset on every call.
    AppPrefs.put("showActivation", Boolean.FALSE);
  }

  /**
   * Creates the fragment with an empty argument bundle. No state is passed in, and everything is
   * loaded in onViewCreated.
   */
  public static HomeFragment newInstance() {
    HomeFragment mFragment = new HomeFragment();
    Bundle mBundle = new Bundle();
    mFragment.setArguments(mBundle);
    return mFragment;
  }

  /**
   * Chooses between a toast and an error dialog for the stored trade-in message, based on the flag
   * set together with it in showDialog.
   */
  private void showPendingMessage() {
    if (isPendingMessageToast)
      showToastMessage(pendingMessage, true);
    else
      TradeInDialogsKt.showErrorDialog(activity, pendingMessage);
  }

  /**
   * Returns an intent for buying the given plan type, or null when nothing should open. If the
   * default product lacks a unique ID, the serial/IMEI screen is opened with listener as its code,
   * so onActivityResult can resume the purchase.
   */
  private Intent buildPlanIntent(String planType, List<PlanGroup> planGroups, int listener) {
    ConsumerProduct product = AlrelioApp.getDefaultProduct();
    if (product != null && TextUtils.isEmpty(product.getProductUniqueID())) {
      AppHelper.openSerialImeiScreen(getActivity(), product, listener, "home");
      return null;
    }
    PlanTypeWrapper planTypeWrapped = PlanHelper.buildWrapperForPlanType(planGroups, planType);
    if (planTypeWrapped == null || planTypeWrapped.getPlanGroups() == null || planTypeWrapped.getPlanGroups().isEmpty())
      return null;

    PlanGroup planGroup = planTypeWrapped.getPlanGroups().get(0);

    // One group holding exactly one plan goes straight to its details. For example, one group with
    // 2 plans, or 2 groups, opens the plan selection screen instead.
    if (planTypeWrapped.getPlanGroups().size() > 1 || planGroup.getPlanObject().size() > 1) {
      return SelectPlanActivity.newIntentForGroups(context, ListUtilsKt.toArrayList(planTypeWrapped), "Banner", false);
    } else {
      PlanDetail planDetail = planTypeWrapped.getPlanDetailFromPlanGroup(planGroup);
      return PlanDetailsActivity.newPlanIntent(context, planGroup, planDetail, "Banner", false);
    }
  }

  @Override
  protected void injectDependencies(ActivityComponent activityComponent) {
    HomeComponent.builder()
        .homeModule(new HomeModule(this))
        .activityComponent(activityComponent)
        .build()
        .bindFragment(this);
  }

  /**
   * Adjusts the toolbar by feature flag. A disabled home refresh turns off pull-to-refresh and
   * skips the title-font branches. A font lookup failure is caught, and the HTML title is still
   * set.
   */
  private void setupToolbar() {
    if (FeatureFlags.homeRefreshDisabled) {
      srlGetHomePage.setEnabled(false);
    } else if (FeatureFlags.customToolbarFont || FeatureFlags.lightToolbarFont) {
      try {
        final Typeface typeface = AppHelper.getTypeface(context, 92);
        tvHomeToolbar.setTypeface(typeface);
      } catch (NullPointerException | Resources.NotFoundException e) {
        Logger.debug("Type Face Not Found");
      }
      tvHomeToolbar.setText(WordUtils.fromHtml(getString(R.string.home_app_name)));
    } else if(FeatureFlags.htmlToolbarTitle){
      tvHomeToolbar.setText(WordUtils.fromHtml(getString(R.string.home_app_name)));
    }

    // The non-legacy layout uses the coloured header view behind a transparent toolbar and hides
    // the section captions.
    if(!FeatureFlags.legacyHomeLayout) {
      headerHomeBackground.setVisibility(View.VISIBLE);
      tvActions.setVisibility(View.GONE);
      tvTrackService.setVisibility(View.GONE);
      rlHomeToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
      tvHomeToolbar.setTextColor(ContextCompat.getColor(context, R.color.general_text));
    }

    // Diagnostics-only mode shows a logo image in place of the text title.
    if(FeatureFlags.diagnosticsOnly){
      tvHomeToolbar.setVisibility(View.GONE);
      ivHomeToolbar.setVisibility(View.VISIBLE);
      ivHomeToolbar.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.care_plus_diagnostics_logo));
    }
  }

  /**
   * The dot indicator exists only in the legacy and diagnostics-only layouts, and it is found
   * through the activity's view hierarchy. In other layouts bannerIndicatorAdapter stays null and
   * updateBannerIndicator does nothing.
   */
  private void setupBannerIndicator(int size) {
    if (isAdded() && (FeatureFlags.legacyHomeLayout || FeatureFlags.diagnosticsOnly)) {
      bannerIndicatorAdapter = new IndicatorAdapter(size, 0);
      RecyclerView rvCircleIndicator = activity.findViewById(R.id.rvCircleIndicator);
      rvCircleIndicator.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
      rvCircleIndicator.setAdapter(bannerIndicatorAdapter);
      rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
      rvCircleIndicator.setHasFixedSize(false);
      // A single banner has nothing to page through, so its indicator is hidden.
      rvCircleIndicator.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Ends a trade-in attempt after location handling. A response that holds a trade-in request
   * opens that screen. Otherwise a stored non-empty message is shown. With neither, only the
   * progress dialog is dismissed.
   */
  private void finishTradeInFlow() {
    hideProgress();
    if (tradeInResponse != null && tradeInResponse.getTradeInRequest() != null) {
      TradeInDialogsKt.openTradeIn((BaseActivity) activity, tradeInResponse);
    } else if (!TextUtils.isEmpty(pendingMessage)) {
      showPendingMessage();
    }
  }

  /**
   * Binds a fresh image adapter that reports taps to onBannerClicked through this fragment.
   */
  private void setupBannerPager(ArrayList<Banner> banners) {
    ImagesPagerAdapter adapter = new ImagesPagerAdapter<>(context, banners, glideRequestManager);
    adapter.setListener(this);
    vpHomebanner.setAdapter(adapter);
    // The non-legacy layout lets neighbouring banners peek in. Clipping is off, pages are inset by
    // padding plus side offsets, 3 offscreen pages stay laid out, and MarginPageTransformer adds
    // the inter-banner gap.
    if (!FeatureFlags.legacyHomeLayout) {
      Resources r = context.getResources();
      vpHomebanner.setClipToPadding(false);
      vpHomebanner.setClipChildren(false);
      vpHomebanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
      vpHomebanner.setOffscreenPageLimit(3);

      int pageTranslationX = r.getDimensionPixelOffset(R.dimen.inter_banner_space);

      int rightOffset = r.getDimensionPixelOffset(R.dimen.right_banner_offset);
      int leftOffset = r.getDimensionPixelOffset(R.dimen.left_banner_offset);
      int margin = r.getDimensionPixelOffset(R.dimen.banner_padding);

      MarginPageTransformer pageTransform = new MarginPageTransformer(pageTranslationX);
      vpHomebanner.setPageTransformer(pageTransform);
      vpHomebanner.setPadding(leftOffset + margin, margin, rightOffset + margin, margin);
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlHomeBanner.getLayoutParams();
      // A negative bottom margin equal to the banner padding pulls the next view up over the
      // pager's bottom padding. For example, 16 px of padding gives a margin of -16 px.
      lp.bottomMargin = -margin;

    }

  }

  /**
   * Fetches the consumer profile only when a required field is missing. A name is always needed,
   * plus an email for email logins or a phone otherwise. An email login with a name and an email
   * returns early. A phone login with an empty phone triggers the fetch.
   */
  private void checkProfileFields() {
    String consumerName = alrelioPref.getString("ConsumerName");
    String phone = alrelioPref.getMobileNumber();
    String email = alrelioPref.getEmail();
    boolean isEmail = alrelioPref.isEmailLogin();
    if (!TextUtils.isEmpty(consumerName) && (isEmail || !TextUtils.isEmpty(phone)) && (!isEmail || !TextUtils.isEmpty(email))) {
      return;
    }

    homePresenter.fetchConsumerProfile(alrelioPref.getConsumerId());
  }

  /**
   * True only when there is a default product and AppHelper reports at least one active plan for
   * it.
   */
  private boolean hasProductPlans() {
    ConsumerProduct defaultProduct = AlrelioApp.getDefaultProduct();
    if (defaultProduct != null && !AppHelper.getActivePlans(defaultProduct).isEmpty()) {
      return true;
    }

    return false;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, parent, false);
  }

  /**
   * Starts through context, not the fragment, so no result is delivered back here. The slide-up
   * transition is applied on the activity.
   */
  private void startActivityFromBottom(Intent intent) {
    context.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Starts diagnosis assistance with parameters built for screen type 2 and with this fragment as
   * completion callback.
   */
  private void startDiagnosisAssistance() {
    Alrelio diagnosis = AlrelioApp.getDiagnosisAlrelio(appContext);
    diagnosis.startDiagnosisAssistance(activity, 0, DiagnosisParamsFactory.buildParams(
        alrelioPref, null, true, true, context, 2), null,
        HomeFragment.this, 2);
    overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Opens the upgrade flow with the parameters collected by showUpgradeDetails, then closes the
   * instructions dialog.
   */
  private void onUpgradeConfirmed(Dialog upgradeDialog, View v) {
    Intent intent = TallaRelActivity.newIntent(context, requestParams, "Upgrade");
    startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    upgradeDialog.dismiss();
  }

  private void startActivityFromRight(Intent intent) {
    startActivity(intent);
    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
  }

  /**
   * Refreshes the home screen on an "appOnline" event only if the app state says the previous
   * state warrants it, the app is in the foreground and the fragment is attached.
   */
  private void onAppOnline(Object appEvent) {
    if (AppState.shouldRefreshOnAppOnline(getPreviousState()) && !AppHelper.isAppInBackground(context) && isAdded()) {
      Logger.info("App is online. Refreshing home");
      refreshHome();
    }
  }

  /**
   * Precondition: item is a SoldPlanUnderReview, which holds when the under-review listener is the
   * one installed. Logs the product name, then shows an informational sheet whose button and
   * dismiss both just close the loading dialog.
   */
  private void showUnderReviewPopup(Object item) {
    SoldPlanUnderReview plan = (SoldPlanUnderReview) item;
    Bundle bundle = new Bundle();
    bundle.putString("patient_device_product_name", plan.getProductName());
    analyticsManager.logEvent("diagnosis_under_review_popup", bundle);
    BottomSheetUtils.showBottomSheet((BaseActivity) activity, getString(R.string.images_under_review), "",
        getString(R.string.diagnostics_under_review_will_contact),
        getString(R.string.okay), "", true,
        this::dismissLoadingDialog,
        null,
        this::dismissLoadingDialog, true);
  }

  /**
   * Precondition: item is a ConsumerProduct, as supplied by the rows that showProducts renders.
   * Opens tracking for that product's service request.
   */
  private void openTrackRequest(Object item) {
    ConsumerProduct product = (ConsumerProduct) item;
    Intent intent = TrackRequestActivity.newIntent(context, product, product.getConsumerServiceRequest(), "HomeFragment",
        0, "Track a Request");
    startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Forced reload so request state changed on the track screen is fetched again rather than served
   * from cache.
   */
  private void onServiceRequestUpdated(Object event) {
    Logger.debug("Update Bus Called Home Fragment");
    fetchHomeData(true);
  }

  private void onDeviceServiceUpdated(Object event) {
    Logger.debug("Update Bus Called Home Fragment");
    fetchHomeData(true);
  }

  /**
   * A product without a unique ID first goes to the serial/IMEI screen with code 25, which
   * onActivityResult turns back into a trade-in fetch. Otherwise the trade-in request is fetched
   * at once.
   */
  private void onTradeInTileClicked(ConsumerProduct consumerProduct) {
    if (TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
      AppHelper.openSerialImeiScreen(activity, consumerProduct, 25, "Trade In Tile");
    } else {
      homePresenter.fetchTradeInRequest(AlrelioApp.getDefaultProduct());
    }
  }

  /**
   * Closes the plan sheet, then starts activation for the group as a new plan addition from the
   * bottom drawer.
   */
  private void onActivationSheetAction(PlanGroup g, View view) {
    bottomSheetDialog.dismiss();
    openPlanActivation(true, "Bottom Drawer", g);
  }

  /**
   * If the product still has no unique ID, activation cannot proceed, so the serial/IMEI screen
   * opens (showNoPlans). Otherwise eligible plans are refreshed.
   */
  private void onDeviceAddedNext(ConsumerProduct consumerProduct, View view) {
    bottomSheetDialog.dismiss();

    if (TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
      showNoPlans();
      return;
    }
    refreshDeviceState(consumerProduct);
  }

  /**
   * Dismisses first so the next sheet can reuse the same bottomSheetDialog. A null callback just
   * closes.
   */
  private void onDisclaimerAcknowledged(Runnable callback, View v) {
    bottomSheetDialog.dismiss();
    if (callback != null)
      callback.run();
  }

  /**
   * Offline shows the network sheet instead of calling the presenter. Online saves the device with
   * the success sheet enabled.
   */
  private void requestDeviceSave() {
    if ( !AppState.isAppOnline() ) {
      showNetworkBottomSheet();
     } else {
      Logger.info("Saving device");
      saveDeviceIfNeeded(true);
    }
  }

  /**
   * Full refresh: saves the device when phone-state permission is granted and none is stored yet,
   * then repeats the session, profile, device and home-page steps that initView runs.
   */
  private void refreshHome() {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
      if (AlrelioApp.getDefaultProduct() == null) {
        Logger.info("Saving device");
        saveDeviceIfNeeded(true);
      }
    }

    loadUserSession();
    checkProfileFields();
    refreshDeviceData();
    if (!FeatureFlags.homeRefreshDisabled && !FeatureFlags.diagnosticsOnly) fetchHomeData(false);
  }

  /**
   * Used for the account-creation banner. An intent is built only when the first plan needs
   * account creation. Any plan with status 0 sends the user to the purchase-date screen (mode 1).
   * Otherwise the activation intro opens (mode 2).
   */
  private void activatePlanGroup(final PlanGroup protectGroup) {
    Intent intent = null;
    ArrayList<PlanGroup> listGroups = new ArrayList<>();
    boolean shouldAddPlan = false;
    for (PlanDetail planDetail : protectGroup.getPlanObject()) {
      if (PlanHelper.getStatusOrDefault(planDetail) == 0) {
        Logger.info("Adding plan");
        shouldAddPlan = true;
      }
    }
    if (PlanHelper.requiresAccountCreation(protectGroup.getPlanObject().get(0))) {
      listGroups.add(protectGroup);
      if (shouldAddPlan) {
        intent = DevicePurchaseDateActivity.createIntent(context, listGroups, 1, "Activate a Plan");
      } else {
        Logger.debug("1");
        intent = ActivationIntroActivity.newIntent(context, listGroups, 2);
      }
    }
    // A copy into an effectively final local so the lambda can capture it. The screen opens only
    // after the network check passes.
    Intent finalIntent = intent;
    if (finalIntent != null)
      runNetworkDependentTask(() -> startActivityFromRight(finalIntent), null);
  }

  /**
   * Common entry to plan activation. It needs a product with a unique ID, else the serial/IMEI
   * screen opens with code 20 and onActivityResult later re-fetches plans. It also needs at least
   * one group with plan details.
   */
  private void openPlanActivation(boolean shouldAddPlan, String origin, PlanGroup... planGroups) {
    ConsumerProduct product = AlrelioApp.getDefaultProduct();
    if (product != null && TextUtils.isEmpty(product.getProductUniqueID())) {
      AppHelper.openSerialImeiScreen(activity, product, 20, origin);
      return;
    }

    if (planGroups == null || planGroups.length == 0) return;

    if (PlanHelper.getPlanDetailsFromArray(planGroups).isEmpty()) {
      return;
    }

    Bundle b = new Bundle();
    b.putString("origin", origin);
    analyticsManager.logEvent("plan_activation_initiated", b);

    // The activation handler is created only when there is a product or some group has a TDD test.
    // With no product the purchase date passed is an empty string. The handler keeps this fragment
    // as listener for its results.
    if (product != null || PlanHelper.anyGroupHasTddTest(Collections.unmodifiableList(Arrays.asList(planGroups)))) {
      planActivationFlow = new PlanActivationHandler((product), (BaseActivity) getActivity(), new ArrayList<>(Arrays.asList(planGroups)),
          product != null ? product.getDateOfPurchase() : "", 0.0, 0, this);
      planActivationFlow.onDeviceCheckResult(shouldAddPlan);
    }
  }

  /**
   * Uses the system browser only when the external-links flag is on and a URL exists. An empty URL
   * always goes to the in-app web view instead.
   */
  private void openBuyPlanLink(String actionURL, String name) {
    if (FeatureFlags.externalBrowserLinks && !TextUtils.isEmpty(actionURL)) {
      BottomSheetUtils.openUri(context, Uri.parse(actionURL));
    } else {
      Context c = context;
      c.startActivity(WebViewActivity.createIntentWithMargin(c, actionURL, "", "" + name, true, true, false, false, false, false));
      overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }
  }

  /**
   * True when the group has a complimentary plan that needs no activation code and has status 0. A
   * null plan list counts as none.
   */
  private boolean hasUnactivatedPlan(PlanGroup protectGroup) {
    if(protectGroup.getPlanObject() == null) return false;

    for (PlanDetail planDetail : protectGroup.getPlanObject()) {
      if(PlanHelper.isComplimentary(planDetail) && !PlanHelper.requiresActivationCode(planDetail) && PlanHelper.getStatusOrDefault(planDetail) == 0)
        return true;
    }

    return false;
  }



  /**
   * Moves the highlighted dot only while the fragment is attached and visible and the indicator
   * exists, which is only in the legacy and diagnostics-only layouts.
   */
  private void updateBannerIndicator(int position) {
    if (isAdded() && isVisible() && bannerIndicatorAdapter != null) {
      bannerIndicatorAdapter.setSelectedPosition(position);
    }

  }

  /**
   * The protect tile carries the purchasable groups captured at build time and opens the buy-plan
   * sheet for them after a network check.
   */
  private void addProtectTile(final ArrayList<PlanGroup> eligible) {
    actionsAdapter.addItem(new ActionItem(R.drawable.ic_protect, getString(R.string.protect_this_device), (() -> openPlanSelection(eligible))), true);
  }


  /**
   * Does nothing once a default product exists, so repeated calls from resume, refresh and
   * permission paths do not add duplicates.
   */
  private void saveDeviceIfNeeded(boolean shouldShowSheet) {
    if (AlrelioApp.getDefaultProduct() == null) {
      Logger.info("Saving device");
      homePresenter.addDefaultDevice(activity, HomeFragment.this, shouldShowSheet);
    }
  }

  /**
   * Local banners name a drawable through setLocalImage, not a server image URL, and are matched
   * to behaviour by their action string in onBannerClicked.
   */
  private Banner createBanner(int i, String imagePathUrl, String action) {
    Banner banner = new Banner();
    banner.setPostId(i);
    banner.setLocalImage(imagePathUrl);
    banner.setAction(action);
    return banner;
  }

  private Banner defaultAddDeviceBanner() {
    return createBanner(11, "banner_add_default_device", "addDefaultDevice");
  }

  /**
   * Submits first-boot data until the "WarrantyRegisteredOnServer" preference is set, so every
   * home load retries until registration is recorded.
   */
  private void checkWarrantyRegistration() {
    boolean isAlreadyRegistered = alrelioPref.getBoolean("WarrantyRegisteredOnServer");
    Logger.info("Warranty registration on server " + isAlreadyRegistered);
    if (!isAlreadyRegistered) {
      homePresenter.submitFirstBootData();
    }
  }

  /* * * * * * * * * * * * * * * * * * * * * * * * *
   * Home contract methods
   * * * * * * * * * * * * * * * * * * * * * * * * */

  @Override
  public void showMessage(String message) {
    // Shows a title-only sheet with an Okay button. It is skipped when the fragment is detached,
    // because it inflates with context and shares bottomSheetDialog.
    if (getActivity() == null || !isAdded())
      return;

    View dialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

    TextView tvBottomSheetTitle = dialogView.findViewById(R.id.tvBottomSheetTitle);
    tvBottomSheetTitle.setText(message);

    dialogView.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
    final Button btnDone = dialogView.findViewById(R.id.btnDone);
    btnDone.setText(getString(R.string.okay));

    // Dismisses the shared bottomSheetDialog.
    btnDone.setOnClickListener(v -> onSheetOkClicked(v));
    bottomSheetDialog.setContentView(dialogView);

    bottomSheetDialog.show();
  }

  @Override
  public void showPlanGroups(ArrayList<PlanGroup> planGroups, String origin) {
    if (!isAdded())
      return;
    ArrayList<PlanGroup> createdPlansToPurchase = new ArrayList<>();
    // Complimentary groups get their detail sheet here as a side effect. The collected list is not
    // used afterwards.
    filterActivatablePlans(planGroups, createdPlansToPurchase);
    // Activation receives the full array of groups, not only the activatable ones filtered above.
    openPlanActivation(false, origin, planGroups.toArray(new PlanGroup[0]));
  }

  @Override
  public void showPlanDetail(PlanGroup g, PlanDetail complimentaryPlan) {
    // Builds one of two sheets. A non-null g gives a group activation sheet, and complimentaryPlan
    // is then ignored. Otherwise complimentaryPlan gives a congratulations or creation path. With
    // both null nothing happens.
    if (!isAdded())
      return;

    View dialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_image_with_action, null, false);

    ImageView ivBottomSheetImage = dialogView.findViewById(R.id.ivBottomSheetImage);
    ivBottomSheetImage.setImageResource(R.drawable.protect);
    final TextView tvBottomSheetTitle = dialogView.findViewById(R.id.tvBottomSheetTitle);
    final TextView tvBottomSheetDescription = dialogView.findViewById(R.id.tvBottomSheetDescription);
    final Button btnNext = dialogView.findViewById(R.id.btnNext);

    final ArrayList<PlanDetail> filteredPlans = new ArrayList<>();

    if (g != null) {
      PlanDetail planDetail = g.getPlanObject().get(0);

      ArrayList<BottomSheetText> bottomSheetText = planDetail.getPlanConfig().getBottomSheetText();

      // Picks the header, description and button text whose status matches the first plan's
      // status. If several match, the last one wins.
      if (bottomSheetText != null) {
        for (BottomSheetText bst : bottomSheetText) {
          if (PlanHelper.getStatusOrDefault(planDetail) == bst.getStatus()) {
            tvBottomSheetTitle.setText(bst.getHeader());
            tvBottomSheetDescription.setText(bst.getDescription());
            btnNext.setText(bst.getButton());
          }
        }
      }

      // The sheet is shown only if at least one plan in the group is new (status 0) or allows plan
      // creation.
      for (PlanDetail plan : g.getPlanObject()) {
        if ((PlanHelper.getStatusOrDefault(plan) == 0) || PlanHelper.isPlanCreationAllowed(plan)) {
          Logger.info("Adding plan");
          filteredPlans.add(planDetail);
        }
      }

      btnNext.setOnClickListener(v -> onActivationSheetAction(g, v));

      if (filteredPlans.size() > 0) {
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
      }
    } else if (complimentaryPlan != null) {
      // Uses the plan header as display name and falls back to the plan name when the header is
      // empty.
      final String planName = TextUtils.isEmpty(complimentaryPlan.getPlanHeader()) ? complimentaryPlan.getPlanName() : complimentaryPlan.getPlanHeader();

      if (FeatureFlags.warrantyRegistrationEnabled) {
        tvBottomSheetTitle.setText(planName);
        final String message = String.format(getString(R.string.congrats_compli_micromax_protect), planName);
        tvBottomSheetDescription.setText(message);
        btnNext.setText(getString(R.string.ok));
        btnNext.setOnClickListener(v -> onOkClicked(v));
        measureSheetHeight(dialogView, bottomSheet);
        bottomSheet.setContentView(dialogView);
        bottomSheet.show();
      }

      // Plan creation is offered once per install, guarded by the "createdPlanActivation"
      // preference. In this branch g is always null, because a non-null g took the first branch.
      if (PlanHelper.isPlanCreationAllowed(complimentaryPlan) && !alrelioPref.getBoolean("createdPlanActivation")) {

        if (PlanHelper.skipsEligibilityCheck(complimentaryPlan)) {
          startActivity(PurchaseSuccessfulActivity.newPlanIntent(context, g, complimentaryPlan, null, null, complimentaryPlan.getCountryID()));
          overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
          alrelioPref.putBoolean("createdPlanActivation", true);
        } else {
          openPlanActivation(true, "Bottom Drawer", g);
        }
      }
    }

  }

  @Override
  public void showNoPlans() {
    // Opens the serial/IMEI screen with listener code 17, which onActivityResult handles through
    // its default branch as a device refresh.
    if (isAdded()) {
      final ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
      AppHelper.openSerialImeiScreen(getActivity(), consumerProduct, 17, "home");
    }
  }

  @Override
  public void onResult(String act, HashMap<String, Object> data) {

    // Handles activation-flow results. A created sold plan shows its complimentary sheet when
    // "planDetail" is present. A request for more device detail opens the serial/IMEI screen
    // through showToast.
    if (TextUtils.isEmpty(act))
      return;

    switch (act) {
      case "createSoldPlan":
        if ( data == null || ! data.containsKey("planDetail") )
          break;
        showPlanDetail(null, (PlanDetail) data.get("planDetail"));
        break;
      case "ask_device_additional_detail":
        showToast("createSoldPlan");
        break;

    }
  }

  @Override
  public void showTradeInDetail(TradeInDetailResponse response) {
    // A response with an existing trade-in request opens at once. Otherwise it is stored, any old
    // message is cleared, and a location fix is requested. finishTradeInFlow or showTitle
    // completes the flow from the location callbacks.
    if (response == null) {
      return;
    }
    if (response.getTradeInRequest() != null) {
      hideProgress();
      TradeInDialogsKt.openTradeIn((BaseActivity) activity, response);
    } else {
      tradeInResponse = response;
      pendingMessage = "";
      requestLocationUpdates();
    }

  }

  @Override
  public void showPlanList(ArrayList<PlanGroup> eligibles) {

    // Rebuilds the tile list from scratch on each call, so tiles added earlier (trade-in, protect,
    // upgrade) are re-added below rather than kept.
    HomeActionHandler actionHandler = new HomeActionHandler(null, (BaseActivity) activity, new ArrayList<GuideTopic>(), actionListener, "Home");

    actionsAdapter.setItems(actionHandler.buildActions());

    // Must run after setItems, since setItems replaces the whole list.
    refreshTradeInTile();

    if (eligibles != null) {
      List<PlanGroup> purchasableGroups = PlanHelper.filterPurchasableGroups(eligibles);
      if (!purchasableGroups.isEmpty() && isAdded()) {
        addProtectTile(new ArrayList<>(purchasableGroups));
      }
    }

    // Legacy and diagnostics layouts give every tile the line count of the tallest label, so the
    // grid cells line up.
    if(FeatureFlags.legacyHomeLayout || FeatureFlags.diagnosticsOnly) {
      actionsAdapter.setMinLines(ActionsAdapter.getMaxLineCount(actionsAdapter.getItems(), context));
    }

    // Set up recycler view for actions
    RecyclerView.LayoutManager actionsManager = new GridLayoutManager(context, FeatureFlags.singleColumnActions ? 1 : 3) {
      // Stops the grid from handling vertical scrolling itself; the scroll is left to the views
      // around it.
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    rvActions.setItemAnimator(null);
    rvActions.setLayoutManager(actionsManager);
    rvActions.setAdapter(actionsAdapter);
    // Re-applies the last stored upgrade details, so the upgrade tile survives the list rebuild
    // above.
    showUpgradeDetails(upgradeDetails);
  }

  @Override
  public void showTitle(String title) {
    // "DIAGNOSIS_FIRST" sends the user to diagnosis before trade-in for the default product. Any
    // other title ends the trade-in flow normally.
    switch (title) {
      case "DIAGNOSIS_FIRST":
        hideProgress();
        Context c = context;
        c.startActivity(TradeInHomeRetailActivity.createIntentForProduct(c, AlrelioApp.getDefaultProduct()));
        break;
      default:
        finishTradeInFlow();
        break;
    }
  }

  @Override
  public void showConsumer(Consumer consumer) {
    // Does nothing while a bottom sheet is open, so the profile screen never covers a sheet that
    // is in progress.
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      return;
    }

    Intent intent = new Intent(context, EditProfileActivity.class);
    intent.putExtra("Consumer", consumer);
    intent.putExtra("FROM", 1);
    startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  @Override
  public void showToast(String string) {
    // Opens the serial/IMEI screen with listener code 19 and does not read its string argument.
    ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
    if (isAdded()) {
      AppHelper.openSerialImeiScreen(getActivity(), consumerProduct, 19, "home");
    }
  }

  @Override
  public void onNoPendingRequests() {
    // Stops the pull-to-refresh spinner when the presenter reports nothing pending.
    if(srlGetHomePage.isRefreshing()) {
      srlGetHomePage.setRefreshing(false);
    }
  }

  @Override
  public void showDialog(String string, boolean b) {
    // Stores the message for finishTradeInFlow, drops any trade-in response, and still asks for
    // location first, so a toast or dialog appears only after the location step ends.
    pendingMessage = string;
    isPendingMessageToast = b;
    tradeInResponse = null;
    requestLocationUpdates();
  }

  protected void createLocationRequest() {
    // Requests high-accuracy fixes every 10000 ms, with the fastest rate capped at the same 10000
    // ms.
    locationRequest = new LocationRequest();
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  @Override
  public void showRecommendedPlans(ArrayList<PlanGroup> o) {
    // Records once that eligible plans exist. An empty list still counts, since only null is
    // excluded.
    if (o != null && !AppPrefs.get("Eligible Plans", Boolean.FALSE))
      AppPrefs.put("Eligible Plans", Boolean.TRUE);
  }

  @Override
  public void showHomeContent(ArrayList<Banner> bannerList, ArrayList<PlanGroup> eligibles, int action) {

    // Derives banner state flags from eligible plans, picks the banners, starts the carousel, and
    // then, depending on action (20, 21, 23, 24), opens the matching flow. Action -1 from cached
    // loads opens nothing.
    banners = new ArrayList<>();

    boolean showPA = false, showSA = false, showPB = false, showSB = false;

    boolean showComplimentary = false, showCrA = false;
    boolean showPB_Consumer = false;
    if (eligibles != null) {
      // showPB_Consumer (any group purchasable) drives the generic buy-plan banner and dialog.
      // showPB and showSB below are per type.
      showPB_Consumer = PlanHelper.anyGroupPurchaseAllowed(eligibles);
      for (PlanGroup planGroup : eligibles) {
        if (planGroup.getPlanObject() == null || planGroup.getPlanObject().size() <= 0) continue;

        final PlanDetail planDetail = planGroup.getPlanObject().get(0);

        // A group whose first plan passes canPurchaseDetail only sets showComplimentary and skips
        // the Protect/Secure checks.
        if (PlanHelper.canPurchaseDetail(planGroup, planDetail)) {
          showComplimentary = true;
        } else {
          if (planDetail.getPlanType().equals("Protect")) {
            // The "|| showPB" makes the flag sticky: once any Protect group is purchasable it
            // stays true for the later groups.
            if (planGroup.isPurchaseAllowed() && planGroup.canBePurchased() || showPB) {
              showPB = true;
            } else {
              showPB = false;
            }

            // showCrA and showPA are not sticky, so the last Protect group decides them. Example:
            // an activatable group without account creation, followed by a non-activatable one,
            // ends with showPA false.
            if (planGroup.canBeActivated() && PlanHelper.requiresAccountCreation(planDetail) && planGroup.getGroupStatus() == -2) {
              showCrA = true;
            } else {
              showCrA = false;
            }

            if (planGroup.canBeActivated() && !showCrA) {
              showPA = true;
            } else {
              showPA = false;
            }

          } else if (planGroup.getPlanObject().get(0).getPlanType().equals("Secure")) {
            // Both Secure flags are sticky, like showPB: any qualifying Secure group keeps them
            // true.
            if (planGroup.isPurchaseAllowed() && planGroup.canBePurchased() || showSB) {
              showSB = true;
            } else {
              showSB = false;
            }

            if (planGroup.canBeActivated() || showSA) {
              showSA = true;
            } else {
              showSA = false;
            }
          }
        }
      }
    }

    if (eligibles != null) {
      for (PlanGroup planGroup : eligibles) {
        // Second pass over active groups only (group status 1), for one-time success screens.
        if (planGroup.getPlanObject() == null || planGroup.getPlanObject().size() <= 0 || planGroup.getGroupStatus() != 1)
          continue;

        final PlanDetail planObj = planGroup.getPlanObject().get(0);

        // A null first plan in an active group stops the whole method here. No banners are shown
        // and no action runs.
        if (planObj == null) return;

        // Each success screen is shown at most once per install, guarded by its own preference, so
        // later reloads do not reopen it.
        if (PlanHelper.isComplimentary(planObj) && PlanHelper.requiresAccountCreation(planObj)) {
          Logger.debug("Activated plan Northwind");
          if (!alrelioPref.getBoolean("kotakActivationShown")) {
            startActivity(PurchaseSuccessfulActivity.newPlanIntent(context, planGroup, planObj, null, null, planObj.getCountryID()));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            alrelioPref.putBoolean("kotakActivationShown", true);
          }
        }

        if (PlanHelper.isComplimentary(planObj) && PlanHelper.isPlanCreationAllowed(planObj) && !alrelioPref.getBoolean("createdPlanActivation")) {
          startActivity(PurchaseSuccessfulActivity.newPlanIntent(context, planGroup, planObj, null, null, planObj.getCountryID()));
          overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
          alrelioPref.putBoolean("createdPlanActivation", true);
        }

        Logger.debug("Activated plan");
      }
    }

    // No-plan state means nothing can be bought or activated, with all five flags false.
    final boolean showNoPlans = PlanHelper.areAllFalse(showPB, showSB, showPB_Consumer, showPA, showSA);

    if (bannerList == null || bannerList.size() == 0) {
      banners = buildDefaultBanners(showPB_Consumer, showPA, showSA, showCrA, showComplimentary, showNoPlans);
    } else {
      Logger.debug("Banners size : " + bannerList.size());
      Logger.debug(String.format("ShowPB : %s ShowPA : %s ShowSA : %s", showPB_Consumer, showPA, showSA));
      // showCA is always false from here, so "activateABB" banners from the server never pass the
      // filter.
      filterBannersByState(bannerList, showPA, showPB, showSB, showPB_Consumer, showSA, showCrA, false, showComplimentary, showNoPlans);
    }

    showBannerCarousel(banners);

    // Codes 20, 21, 23 and 24 are the listener codes this class gives the serial/IMEI screen.
    // onActivityResult re-fetches plans with the same code, so the interrupted flow resumes when
    // the flags allow it.
    if (action == 20 && (showPA || showSA)) {
      showPlanGroups(eligibles, "Home banner");
    } else if (action == 21 && showPB_Consumer) {
      AppHelper.showBuyPlanDialog(bottomSheetDialog, activity, new ArrayList<>(PlanHelper.filterPurchasableGroups(eligibles)));
    } else if (action == 23 && showPB) {
      Intent intent = buildPlanIntent("Protect", eligibles, 23);
      if (intent != null) {
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
      }
    } else if (action == 24 && showSB) {
      Intent intent = buildPlanIntent("Secure", eligibles, 24);
      if (intent != null) {
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
      }
    }
  }

  /**
   * Builds the local carousel for the given state. Flags are checked one after another and each
   * may append, so the same banner object can be added more than once. For example, account
   * banners and the activated-plan flag with showPA give activate-protect twice.
   */
  private ArrayList<Banner> buildDefaultBanners(boolean showPB, boolean showPA, boolean showSA, boolean showCK, boolean showComplimenetary, boolean showNoPlan) {
    final ArrayList<Banner> defaultBanners = new ArrayList<>();

    final Banner diagnosisBanner = createBanner(1, "banner_diagnose", "diagnosis");
    final Banner buyPlanBanner = createBanner(2, "banner_buy_plan", "buyPlan");
    final Banner activateProtectBanner = createBanner(3, "banner_activate_protect", "activateProtect");
    final Banner activateSecureBanner = createBanner(5, "banner_activate_secure", "activateSecure");
    final Banner premiumServiceBanner = createBanner(6, "banner_premium_service", "bookRepair");
    final Banner addDeviceBanne = createBanner(7, "banner_add_device", "addDevice");
    final Banner createBanner = createBanner(8, "banner_create_account", "createKotakAccount");
    final Banner activatedPlanBanner = createBanner(9, "banner_plan_activated", "activatedPlan");
    final Banner contactBanner = createBanner(10, "banner_contact", "contact");
    final Banner complimentaryBanner = createBanner(10, "banner_complimentary", "contact");
    // These three results are discarded. Only banners stored in locals above can be added below.
    defaultAddDeviceBanner();
    createBanner(11, "banner_buy_plan_link", "buyPlanLink");
    createBanner(12, "banner_no_plans", "noPlansEligible");

    if (FeatureFlags.accountBannersEnabled) {
      if (showPA)
        defaultBanners.add(activateProtectBanner);
      if (showCK)
        defaultBanners.add(createBanner);
    }

    if ((FeatureFlags.lightToolbarFont || FeatureFlags.noPlansBannerEnabled || FeatureFlags.noPlansBannerAllowed) && showPA) {
      defaultBanners.add(activateProtectBanner);
    }

    if (FeatureFlags.addDeviceBannerEnabled || FeatureFlags.warrantyRegistrationEnabled || FeatureFlags.specialDeviceOnly) {
      defaultBanners.add(addDeviceBanne);
    }

    if (FeatureFlagsKt.isNotLimited()) {
      defaultBanners.add(diagnosisBanner);
    }

    if (FeatureFlags.customToolbarFont) {
      if (showPB)
        defaultBanners.add(buyPlanBanner);
      if (showPA)
        defaultBanners.add(activateProtectBanner);
      if (showSA)
        defaultBanners.add(activateSecureBanner);

      defaultBanners.add(diagnosisBanner);
    }

    if (FeatureFlags.legacyHomeLayout) {
      if (showPB) defaultBanners.add(buyPlanBanner);
      if (showPA) defaultBanners.add(activateProtectBanner);
      if (showSA) defaultBanners.add(activateSecureBanner);
      if (showComplimenetary) defaultBanners.add(complimentaryBanner);

      // In the legacy layout, book-repair appears only when there is nothing to buy, activate or
      // claim as complimentary.
      if (!showPB && !showPA && !showSA && !showComplimenetary) {
        defaultBanners.add(premiumServiceBanner);
      }

      if (showCK) defaultBanners.add(createBanner);
    }

    if (FeatureFlags.accountBannersEnabled || FeatureFlags.warrantyRegistrationEnabled) {
      defaultBanners.add(addDeviceBanne);
    }

    // The activated-plan flag always adds exactly one of three: activate-protect if activation is
    // possible, else activated-plan if the product has active plans, else contact.
    if (FeatureFlags.activatedPlanBannerEnabled) {
        if(showPA) {
            defaultBanners.add(activateProtectBanner);
        }else if(hasProductPlans()) {
            defaultBanners.add(activatedPlanBanner);
        }else {
            defaultBanners.add(contactBanner);
        }
    }

    if (FeatureFlags.diagnosticsOnly) {
      defaultBanners.add(activateProtectBanner);
    }

    if (FeatureFlagsKt.isRestricted()) {
      defaultBanners.add(contactBanner);
    }

    return defaultBanners;
  }

  /**
   * Renders whatever banners and plans were cached in AppPrefs, possibly null, before the network
   * answer. Action -1 ensures no flow is auto-opened from stale data.
   */
  private void loadCachedPlans() {
    final ArrayList<Banner> cachedBanners = (ArrayList<Banner>) AppPrefs.get("Banners");
    ArrayList<PlanGroup> cachedPlans = (ArrayList<PlanGroup>) AppPrefs.get("eligiblePlansLocal");
    showPlanList(cachedPlans);
    showHomeContent(cachedBanners, cachedPlans, -1);
  }

  /**
   * forceRefresh true is used after request updates, false for normal loads.
   */
  private void fetchHomeData(boolean forceRefresh) {
    homePresenter.fetchHomePage(forceRefresh);
  }

  /**
   * Precondition: the group has at least one plan. The type is read from the first plan only. The
   * same holds for isSecureGroup.
   */
  private boolean isProtectGroup(PlanGroup segmentGroup) {
    return segmentGroup.getPlanObject().get(0).getPlanType().equals("Protect");
  }

  private boolean isSecureGroup(PlanGroup segmentGroup) {
    return segmentGroup.getPlanObject().get(0).getPlanType().equals("Secure");
  }

  /**
   * Opens the serial/IMEI screen with code 18, which onActivityResult handles through its default
   * branch.
   */
  private void openBannerProductFlow(ConsumerProduct consumerProduct) {
    AppHelper.openSerialImeiScreen(activity, consumerProduct, 18, "Home banner");
  }

  private void onDisclaimerResult(Disclaimer disclaimer) {
    showUpgradeDialog(disclaimer);
  }

  /**
   * The upgrade tile action: runs after the network check and then shows the disclaimer sheet
   * first when one is given.
   */
  private void showDisclaimerThenUpgrade(Disclaimer disclaimer) {
    runNetworkDependentTask(() -> onDisclaimerResult(disclaimer), null);
  }

  private void openPlanSheet(ArrayList eligible) {
    AppHelper.showBuyPlanDialog(bottomSheetDialog, activity, eligible);
  }

  /**
   * Network check first, then the buy-plan sheet for the captured groups.
   */
  private void openPlanSelection(ArrayList list) {
    runNetworkDependentTask(() -> openPlanSheet(list), null);
  }

  /** Shows the upgrade dialog without a disclaimer */
  private void showDefaultUpgradeDialog() {
    showUpgradeDialog(null);
  }

  /** Shows the upgrade instructions dialog with an optional disclaimer to display first */
  private void showUpgradeDialog(Disclaimer disclaimer) {
    // Guards in order: attached fragment, then a known IMEI (otherwise the serial/IMEI screen
    // opens), then an optional disclaimer. The disclaimer path calls back with no disclaimer, so
    // the second pass goes straight to the dialog.
    if (!isAdded()) {
      return;
    }

    if (TextUtils.isEmpty(productManager.getImei())) {
      showNoPlans();
      return;
    }

    if (disclaimer != null) {
      final Runnable callback = HomeFragment.this::showDefaultUpgradeDialog;
      showDisclaimerSheet(disclaimer, callback);
      return;
    }

    Dialog upgradeDialog = new Dialog(getContext());
    Window window = upgradeDialog.getWindow();
    if (window == null) {
      return;
    }
    WindowManager.LayoutParams wlp = window.getAttributes();


    upgradeDialog.setContentView(R.layout.dialog_upgrade_device);

    // Outside the legacy layout the dialog sits at the bottom at full width with height wrapping
    // its content.
    if (!FeatureFlags.legacyHomeLayout) {
      window.setGravity(Gravity.BOTTOM);
      wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    ((TextView) upgradeDialog.findViewById(R.id.tvTitle))
        .setText(upgradeDetails.getUpgradeInstructions().getTitle());

    List<Instruction> instructions = upgradeDetails.getUpgradeInstructions().getInstructions();
    // Sorts the list returned by the details object in place, by numeric step number.
    // Precondition: every number parses as an integer, otherwise parseInt throws.
    Collections.sort(instructions, HomeFragment::compareInstructions);

    RecyclerView recyclerView = upgradeDialog.findViewById(R.id.rvSteps);
    recyclerView.setAdapter(new RecyclerAdapterBuilder<>(getContext(),
        Instruction.class,
        VH_UpgradeStepItem.layoutRes,
        VH_UpgradeStepItem::new)
        .setItems(instructions)
        .build());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    Button btnYes = upgradeDialog.findViewById(R.id.btnYes);
    btnYes.setOnClickListener(v -> onUpgradeConfirmed(upgradeDialog, v));
    Button btnNo = upgradeDialog.findViewById(R.id.btnNo);
    btnNo.setOnClickListener(v -> HomeFragment.onUpgradeCancelled(upgradeDialog, v));
    upgradeDialog.show();
  }

  private static void onUpgradeCancelled(Dialog upgradeDialog, View v) {
    upgradeDialog.dismiss();
  }

  /**
   * Numeric, not text, order: "2" comes before "10", whereas string comparison would put "10"
   * first.
   */
  private static int compareInstructions(Instruction lhs, Instruction rhs) {
    return Integer.compare(Integer.parseInt(lhs.getNumber()), Integer.parseInt(rhs.getNumber()));
  }

  /**
   * Selects the option whose text is exactly "Upgrade". The match is case-sensitive.
   */
  private static boolean isUpgradeOption(AvailableOption o) {
    return o.getText().equals("Upgrade");
  }

  /**
   * Hides or restyles the about/version area by flag. Diagnostics-only mode swaps in the fixed
   * block and anchors the scroll view above it, but only when the scroll view's parent uses
   * RelativeLayout params.
   */
  private void setupAboutUsView() {

    if (FeatureFlagsKt.isStoreServiceEnabled()) {
      ivAboutUs.setVisibility(View.GONE);
    }

    if (FeatureFlags.legacyHomeLayout) {
      ivAboutUs.setPadding(0, 0, 0, 0);
      if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
      }
      ivAboutUs.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.powered_by_alrelio));
    }

    if(FeatureFlags.diagnosticsOnly){
      llAboutUsContainerScrollView.setVisibility(View.GONE);
      llAboutUsContainer.setVisibility(View.VISIBLE);

      if (nsvHomeFragment.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
        RelativeLayout.LayoutParams relativeLayoutParams = ((RelativeLayout.LayoutParams) nsvHomeFragment.getLayoutParams());
        relativeLayoutParams.addRule(RelativeLayout.ABOVE,R.id.llAboutUsContainer);
        nsvHomeFragment.setLayoutParams(relativeLayoutParams);
      }
    }

    if (!FeatureFlags.appVersionVisible) {
      tvAppVersion.setVisibility(View.GONE);
    }
  }

  /**
   * Refreshes plans for an existing default product and, for system apps with a warranty flag on,
   * retries warranty registration. Diagnostics-only mode also refreshes with no product.
   */
  private void refreshDeviceData() {
    ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();
    if (consumerProduct != null) {
      refreshDeviceState(consumerProduct);
      if (consumerProduct.getStorageCapacity() == null || consumerProduct.getStorageCapacity().isEmpty()) {
        saveDeviceIfNeeded(false);
      }
      if ((FeatureFlags.warrantyRegistrationEnabled || FeatureFlags.bootWarrantyRegistration || FeatureFlags.warrantyUploadEnabled)
          && AppHelper.isSystemApp(context)) {
        checkWarrantyRegistration();
      }

    }

    if(FeatureFlags.diagnosticsOnly){
      refreshDeviceState(null);
    }
  }

  /**
   * Row taps open request tracking after a network check. This replaces any under-review listener
   * on the shared factory.
   */
  private void setupRepairTrackAdapter() {
    trackItemCallbacks.setClickListener((v, item, position) -> onTrackItemClicked(v, item, position));
  }

  private void onTrackItemClicked(View v, Object item, int position) {
    runNetworkDependentTask(() -> openTrackRequest(item), null);
  }

  /**
   * Row taps show the under-review sheet after a network check. This replaces any tracking
   * listener on the shared factory.
   */
  private void setupTrackServiceAdapter() {
    trackItemCallbacks.setClickListener((v, item, position) -> onUnderReviewClicked(v, item, position));
  }

  private void onUnderReviewClicked(View v, Object item, int position) {
    runNetworkDependentTask(() -> showUnderReviewPopup(item), null);
  }

  private void loadHomeContent() {
    homePresenter.loadDiagnosticsHome();
  }

  private void resumePresenter() {
    homePresenter.onHomeResumed();
  }

  private void loadUserSession() {
    homePresenter.fetchUserSession();
  }

  private void onOkClicked(View v) {
    bottomSheet.dismiss();
  }

  private void onSheetOkClicked(View v) {
    bottomSheetDialog.dismiss();
  }

  /**
   * Adds a one-shot pre-draw listener that removes itself on first call and records the sheet's
   * measured height converted with dpToPx. Returning true lets that frame draw.
   */
  private void measureSheetHeight(final View sheetView, BottomSheetDialog bottomSheet) {
    final int[] height = {0};
    ViewTreeObserver vto_view = sheetView.getViewTreeObserver();
    vto_view.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        sheetView.getViewTreeObserver().removeOnPreDrawListener(this);
        height[0] = ActivityUtilsKt.dpToPx(sheetView.getMeasuredHeight(), context);
        return true;
      }
    });
  }

  /**
   * After phone-state permission is granted, the device save runs, with the offline check in
   * requestDeviceSave.
   */
  private void requestPhonePermission() {
    PermissionHelper.requestPermissionWithFragment(activity, HomeFragment.this, Manifest.permission.READ_PHONE_STATE, () -> requestDeviceSave());
  }

  /**
   * The tile click goes through the network check and the disclaimer before the upgrade dialog.
   */
  private ActionItem createUpgradeTile(String image, String text, Disclaimer disclaimer) {
    return new ActionItem(image, text, () -> showDisclaimerThenUpgrade(disclaimer));
  }

  /* * * * * * * * * * * * * * * * * * * * * * * * *
   * Implemented interface methods
   * * * * * * * * * * * * * * * * * * * * * * * * */

  @Override
  public void showLoading(String message) {
    // The false flag is passed to showLoadingDialog with every message shown from this fragment.
    showLoadingDialog(message,false);
  }

  @Override
  public void showLoading() {
    showLoading(getString(R.string.processing));
  }

  @Override
  public void onAddressFetched(double latitude, double longitude, List<? extends Address> addressList, String action) {

    // Takes the state from the first address through the geocoder helper and falls back to its
    // admin area. With no usable address the state stays empty, and the trade-in flag is still
    // requested with it.
    boolean hasAddress = addressList != null && !addressList.isEmpty() && addressList.get(0) != null;
    String state = "";
    if( hasAddress )
      state = addressGeocoder.getStateFromAddress(addressList.get(0));
    if( TextUtils.isEmpty(state) && hasAddress )
      state = addressList.get(0).getAdminArea();

    homePresenter.fetchTradeInFeatureFlag(state, action);
  }



  @Override
  public void showProducts(ArrayList<ConsumerProduct> consumerProducts) {
    // Renders service-request cards in a snapping horizontal row and hides the section when there
    // are none.
    Logger.debug("Set Up Track repair");

    if(rvTrackService.getLayoutManager() != null) {
      trackLayoutState = rvTrackService.getLayoutManager().onSaveInstanceState();
    }
    // With the single-column actions flag, an empty or null list becomes one blank product, so the
    // section still shows a card.
    if ((consumerProducts == null || consumerProducts.isEmpty()) && FeatureFlags.singleColumnActions) {
      consumerProducts = new ArrayList<>();
      consumerProducts.add(new ConsumerProduct());

    }

    if (consumerProducts != null && !consumerProducts.isEmpty()) {

      llTrackService.setVisibility(View.VISIBLE);

      RowsAdapter rowsAdapter = new RowsAdapter(consumerProducts, trackItemCallbacks);
      rvTrackService.setVisibility(View.VISIBLE);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
      rvTrackService.setHasFixedSize(false);
      rvTrackService.setLayoutManager(layoutManager);

      // LinearSnapHelper claims the RecyclerView's fling listener and throws if one is already
      // set, so it is attached only on the first render.
      if (rvTrackService.getOnFlingListener() == null) {
        LinearSnapHelper centeredScrollHelper = new LinearSnapHelper();
        centeredScrollHelper.attachToRecyclerView(rvTrackService);
      }

      rvTrackService.setAdapter(rowsAdapter);
      // Restores the position saved at the top of this method onto the new layout manager.
      if (trackLayoutState != null) {
        rvTrackService.getLayoutManager().onRestoreInstanceState(trackLayoutState);
      }
      // Installed after the adapter, so taps in these rows open tracking.
      setupRepairTrackAdapter();
    } else {
      llTrackService.setVisibility(View.GONE);
    }
  }

  @Override
  public void showPlansUnderReview(ArrayList<SoldPlanUnderReview> soldPlanUnderReviews) {
    // Same rendering as showProducts, but for sold plans under review, with taps opening the
    // review sheet. It shares rvTrackService and its saved scroll state with the product list.
    Logger.debug("Set Up Plan Review");

    if(rvTrackService.getLayoutManager() != null) {
      trackLayoutState = rvTrackService.getLayoutManager().onSaveInstanceState();
    }

    if (soldPlanUnderReviews != null && !soldPlanUnderReviews.isEmpty()) {
      llTrackService.setVisibility(View.VISIBLE);
      RowsAdapter rowsAdapter = new RowsAdapter(soldPlanUnderReviews, trackItemCallbacks);
      rvTrackService.setVisibility(View.VISIBLE);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
      rvTrackService.setHasFixedSize(false);
      rvTrackService.setLayoutManager(layoutManager);

      if (rvTrackService.getOnFlingListener() == null) {
        LinearSnapHelper centeredScrollHelper = new LinearSnapHelper();
        centeredScrollHelper.attachToRecyclerView(rvTrackService);
      }
      rvTrackService.setAdapter(rowsAdapter);

      if (trackLayoutState != null) {
        rvTrackService.getLayoutManager().onRestoreInstanceState(trackLayoutState);
      }
      setupTrackServiceAdapter();

    } else {
      llTrackService.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLocationsReceived(List<LocationItem> locations) {
  }

  /**
   * Fetches latest location
   */
  public void requestLocationUpdates() {
    // Creates the location helper on first use, turns off its own error display, allows reverse
    // geocoding, and requests permission. Results arrive through the LocationHelper callbacks that
    // finish the trade-in flow.
    if(!isAdded()) return;
    if(locationController == null) {
      initLocationServices();
    }
    locationController.setShowErrors(false);
    locationController.setReverseGeocodeAllowed(true);
    locationController.requestPermissionInFragment(LocationServices.getFusedLocationProviderClient(context), this);
  }

  @Override
  public void showProduct(ConsumerProduct consumerProduct) {
    // Opens the device details screen with a right-to-left transition, only while attached.
    if (isAdded()) {
      startActivity(DeviceDetailsActivity.createPlanIntent(context, consumerProduct, "Home", "Protect", false, "Add a Device"));
      overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }
  }

  @Override
  public void showProgress() {
    if (isAdded()) {
      showLoadingDialog(getString(R.string.processing), false);
    }
  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override
  public void onAccessTokenExpired(int errorCode) {
    accessTokenExpired();
  }


  @Override
  public boolean isDataLoaded() {

    // For a deep link carrying "benefit_type", shows the cached complimentary group's sheet and
    // reports true. Every other deep link is handed to DeepLinkHandler. Non-deep-link launches
    // return false.
    Logger.debug("deep link " + isDeepLink);

    if(isDeepLink){
      if (getActivity() != null &&
          getActivity().getIntent() != null && getActivity().getIntent().getBooleanExtra("benefit_type", false)) {

        Logger.debug("deep link for complimentary plan");

        List<PlanGroup> planGroups = (List<PlanGroup>) AppPrefs.get("eligiblePlansLocal");

        PlanGroup complimentaryGroup = PlanHelper.findComplimentaryGroup(planGroups);

        Logger.debug("plan groups local " + new Gson().toJson(complimentaryGroup));

        // Falls through to the generic deep-link handler when no cached complimentary group with
        // plans exists.
        if(complimentaryGroup != null && complimentaryGroup.getPlanObject() != null){
          PlanDetail complimentaryPlan = PlanHelper.findComplimentaryCreatablePlan(complimentaryGroup.getPlanObject());

          Logger.debug("complimentary plan " + new Gson().toJson(complimentaryPlan));

          showPlanDetail(complimentaryGroup, complimentaryPlan);

          return true;
        }
      }
      DeepLinkHandler.openDeepLink(alrelioPref, getActivity());
    }

    return isDeepLink;
  }

  @Override
  public void showSoldPlans(ArrayList<SoldPlan> sp) {
    // Hands the sold plans to the activated-plans screen as a parcelable list under
    // "activatedPlans".
    Intent intent = new Intent(context, PlanActivatedActivity.class);
    intent.putParcelableArrayListExtra("activatedPlans", sp);
    startActivity(intent);
  }

  @Override
  public void onAddressSelected(ConsumerAddress consumerAddress) {

  }

  /**
   * Starts the pull-to-refresh spinner. onNoPendingRequests and onPause stop it.
   */
  public void showRefreshing() {
    srlGetHomePage.setRefreshing(true);
  }

  @Override
  public AddressFormPresenter getAddressPresenter() {
    return addressGeocoder;
  }

  @Override
  protected void setupAppComponent(AppComponent appComponent) {
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reruns the whole initView sequence, including the analytics event, deep-link
    // check and cached render.
    initView();
  }


  @SuppressLint("SetTextI18n")
  @Override
  public void setRefreshing(boolean shouldAddPlan) {

    // For an existing product, false only refreshes eligible plans. True logs the product addition
    // and shows a "device added" sheet whose next button continues through onDeviceAddedNext.
    if(!isAdded()) return;

    final ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();

    if (consumerProduct != null && getActivity() != null && isAdded()) {

      if (!shouldAddPlan) {
        refreshDeviceState(consumerProduct);
        return;
      }

      homePresenter.logProductAdded(consumerProduct, activity);

      Logger.info("Showing bottom sheet");
      View dialogView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);

      TextView tvBottomSheetTitle = dialogView.findViewById(R.id.tvBottomSheetTitle);
      tvBottomSheetTitle.setText(R.string.great);

      final TextView tvAppreciate = dialogView.findViewById(R.id.tvBottomSheetDescription);
      String deviceStr = consumerProduct.getConsumerProductName();
      final String deviceMsg = String.format(getString(R.string.device_added), deviceStr);
      tvAppreciate.setText(deviceMsg);
      final Button btnDone = dialogView.findViewById(R.id.btnDone);
      btnDone.setText(R.string.awesome_next);

      btnDone.setOnClickListener(v -> onDeviceAddedNext(consumerProduct, v));
      // With the hidden-sheet flag the sheet is built but never shown, so the follow-up refresh in
      // onDeviceAddedNext does not run.
      if (FeatureFlags.deviceAddedSheetHidden) {
        return;
      }

      ArrayList<Integer> brandIds = AppConfigHelper.getBrandIdsForProducts();
      // With any brand filter flag on, the sheet appears only for products whose brand ID is in
      // the configured list. Other brands get no sheet.
      if (FeatureFlags.brandFilterEnabled || FeatureFlags.activatedPlanBannerEnabled || FeatureFlags.partnerBrandsOnly || FeatureFlags.brandListRestricted) {
        if (brandIds.contains(consumerProduct.getBrandID())) {
          bottomSheetDialog.setContentView(dialogView);
          bottomSheetDialog.show();
        }
      } else {
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
      }

    }
  }

  @Override
  public void onComplete(int action, String key, String browseType, HashMap<String, Object> data, Bundle bundle, int screenType) {
    // Restarts diagnosis assistance when a screen-type-2 completion's bundle asks for it.
    if (screenType == 2 && DiagnosisParamsFactory.shouldStartAssistance(bundle)) {
      startDiagnosisAssistance();
    }
  }


  /**
   * Runs the home load sequence: analytics, deep-link detection, swipe-refresh styling, session,
   * profile, device and home-page requests, then the cached render and the about area.
   */
  public void initView() {
    analyticsManager.logEvent("home_page", new Bundle());

    // A launch counts as a deep link when the intent carries data or a true "benefit_type" extra.
    // A loading dialog is shown while it is resolved.
    isDeepLink = getActivity() != null && getActivity().getIntent() != null
        && ((getActivity().getIntent().getData() != null) || (getActivity().getIntent().getBooleanExtra("benefit_type", false)));

    if(isDeepLink){
      showLoadingDialog(getString(R.string.initialising),false);
    }

    srlGetHomePage.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
    srlGetHomePage.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
    loadUserSession();
    checkProfileFields();
    refreshDeviceData();
    if (!FeatureFlags.homeRefreshDisabled && !FeatureFlags.diagnosticsOnly) fetchHomeData(false);
    // Cached content is drawn after the requests are issued. Presenter results may replace it
    // afterwards.
    loadCachedPlans();
    setupAboutUsView();

    DeviceInfo.initialize(getActivity());

    int color1 = ContextCompat.getColor(activity, R.color.status_bar_color_home);
    int color2 = ContextCompat.getColor(activity, R.color.home_background);
    // The status bar gets a blend of the home status colour and the page background.
    int mediumColor = BottomSheetUtils.blendColors(color1, color2);

    BottomSheetUtils.applyStatusBarColor(mediumColor, getActivity());
  }

  @Override
  public void onLocationDisabled() {
    // Location disabled, error or denied permission all end the trade-in flow the same way,
    // without a location.
    finishTradeInFlow();
  }

  @Override
  public void onLocationError() {
    finishTradeInFlow();
  }

  @Override
  public void onPermissionDenied() {
    finishTradeInFlow();
  }

  @Override
  public void onPermissionDeniedForever() {
    finishTradeInFlow();
  }

  @Override
  public void showToastMessage(String msg, boolean show) {
    alrelioToast(msg, Toast.LENGTH_SHORT, show);
  }

  @Override
  public LocationRequest getLocationRequest() {
    return locationRequest;
  }

  @Override
  public void startLocationUpdates() {
  }

  //Analytics interface methods
  @Override
  public AnalyticsManager getAnalyticsManager() {
    return analyticsManager;
  }

  @Override
  public void sendAnalyticsEvent(String eventName, HashMap<String, Object> bundle, int screen) {
    // Drops events with no name or no parameters. Screen 2 tags the origin as the home banner, and
    // product details are added before logging.
    if (bundle == null || TextUtils.isEmpty(eventName))
      return;
    if(screen == 2){
      bundle.put("origin", "Home banner");
    }

    AnalyticsManager.addProductDetails(bundle, AlrelioApp.getDefaultProduct());
    analyticsManager.logEventMap(bundle, eventName);
  }

  @Override
  public ServifyPreferences getAlrelioPref() {
    return alrelioPref;
  }

  @Override
  protected BaseView getBaseView() {
    return HomeFragment.this;
  }


  @Override
  public void onResume() {
    super.onResume();
    Logger.info("Inside on resume home");
    // Auto-saves the device on resume only outside diagnostics mode, with no stored product, on a
    // special device (or when the special-device flag is off), and only when the phone-state
    // permission check passes.
    if(!FeatureFlags.diagnosticsOnly && AlrelioApp.getDefaultProduct() == null  &&
        (AppHelper.isSpecialDevice(activity) || !FeatureFlags.specialDeviceOnly) &&
        PermissionHelper.checkAndRequestPermission(getActivity(),Manifest.permission.READ_PHONE_STATE)) {
      requestDeviceSave();
    }
    if(!FeatureFlags.diagnosticsOnly) {
      // The presenter's resume hook is skipped in diagnostics-only mode.
      resumePresenter();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must come before initView, which uses productManager indirectly through plan fetches.
    productManager = DeviceInfo.create(activity, this);
    if (addressGeocoder == null)
      addressGeocoder = new AddressFormPresenter(getActivity(), alrelioPref);
    srlGetHomePage.setOnRefreshListener(this);
    // trackItemCallbacks must exist before showProducts or showPlansUnderReview run, because both
    // hand it to RowsAdapter and then set its click listener.
    trackItemCallbacks = new HomeItemViewFactory(glideRequestManager);
    isReady = true;
    nsvHomeFragment.setVerticalScrollBarEnabled(false);
    setupToolbar();
    initView();
    registerRefreshListeners();
    if(FeatureFlags.diagnosticsOnly){
      // Diagnostics-only mode loads its own home content instead of the home page skipped in
      // initView.
      loadHomeContent();
    }
    attachPresenter(homePresenter);

    // Refreshes when the app comes back online, through onAppOnline's checks.
    EventBus.subscribeSticky("appOnline", this, this::onAppOnline);
    // Activity results reach this fragment only through this listener, so onActivityResult depends
    // on a BaseActivity host.
    if(getActivity() instanceof BaseActivity){
      Logger.debug("registering activity listener");
      ((BaseActivity)getActivity()).setActivityResultListener(this);
    }
  }

  @Override
  public void onPause() {
    // Stops any running refresh spinner when leaving, so it is not still spinning when the screen
    // comes back.
    super.onPause();
    if(srlGetHomePage != null) {
      srlGetHomePage.setRefreshing(false);
      srlGetHomePage.destroyDrawingCache();
      srlGetHomePage.clearAnimation();
    }
  }

  @Override
  public void showUpgradeDetails(UpgradeDetails upgradeDetails) {
    // Null leaves earlier details in place. Otherwise they are stored, so showPlanList can re-add
    // the tile after rebuilding the list.
    if (upgradeDetails == null)
      return;

    this.upgradeDetails = upgradeDetails;

    if (upgradeDetails.getAvailableOptions() == null || upgradeDetails.getAvailableOptions().isEmpty())
      return;

    // blockingGet on the first matching option returns null when none matches, which ends the
    // method below. The list is already in memory, so nothing waits.
    AvailableOption them = Flowable.fromIterable(upgradeDetails.getAvailableOptions())
        .filter(HomeFragment::isUpgradeOption)
        .firstElement().blockingGet();

    if (them == null)
      return;

    requestParams.put("SoldPlan", them.getSoldPlan());
    // A sold plan on the upgrade option marks the request as a claim. For example, a null sold
    // plan gives isClaimRequest false.
    requestParams.put("isClaimRequest", them.getSoldPlan() != null);

    // Removing by display text first means repeated calls replace the tile rather than adding a
    // second one.
    actionsAdapter.removeItem(them.getDisplayText());
    actionsAdapter.addItem(createUpgradeTile(them.getImage(), them.getDisplayText(), them.getDisclaimer()), true);
    actionsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onBannerClicked(Banner banner) {
    // Classifies the cached eligible groups by first-plan type. The last Protect and last Secure
    // group are kept for direct activation, and shouldAddPlan comes from the last Protect group. A
    // null cache leaves all of these empty.
    ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) AppPrefs.get("eligiblePlansLocal");

    ArrayList<PlanGroup> protectGroups = new ArrayList<>();
    ArrayList<PlanGroup> secureGroups = new ArrayList<>();


    PlanGroup protectGroup = null, complimentaryGroup = null, secureGroup = null;

    boolean shouldAddPlan = false;


    if (planGroups != null) {

      for (PlanGroup planGroup : planGroups) {
        complimentaryGroup =  PlanHelper.findComplimentaryGroup(planGroups);
        if (isProtectGroup(planGroup)) {
          protectGroups.add(planGroup);
          for (PlanDetail planDetail : planGroup.getPlanObject()) {
            if (PlanHelper.isComplimentary(planDetail)) {
              PlanHelper.isPlanCreationAllowed(planDetail);
            }
          }
          shouldAddPlan = hasUnactivatedPlan(planGroup);
          protectGroup = planGroup;
        } else if (isSecureGroup(planGroup)) {
          secureGroups.add(planGroup);
          secureGroup = planGroup;
        }
      }
    }

    Bundle b = new Bundle();

    // Checked only after the cache walk. A null banner leaves before any action.
    if (banner == null) return;

    Intent intent = null;

    switch (banner.getAction()) {
      case "activateProtect":
        b = new Bundle();
        if (AlrelioApp.getDefaultProduct() != null) {
          b.putString("brand", AlrelioApp.getDefaultProduct().getProductName());
          b.putLong("product_id", AlrelioApp.getDefaultProduct().getProductID());
          analyticsManager.logProductEvent(b, "activation_menu_clicked");
        } else {
          analyticsManager.logEvent("activation_menu_clicked", b);
        }

        // With Protect groups and no activation pending, the user picks among non-custom groups.
        // Otherwise the last Protect group is activated directly.
        if (protectGroups.size() > 0 && !homePresenter.isActivationPending()) {
          showPlanGroups((ArrayList<PlanGroup>) PlanHelper.filterOutCustomGroups(protectGroups), "Home banner");
        } else if (protectGroup != null) {
          openPlanActivation(shouldAddPlan, "Home banner", protectGroup);
        }

        return;
      case "activatedPlan":
        if (this.homePresenter != null) {
          homePresenter.openActivatedPlans();
        }
        return;
      case "contact":
        analyticsManager.logEvent("contact_us_click", b);
        if (getActivity() != null && getActivity() instanceof BaseActivity)
          openContactUs((BaseActivity) getActivity());
        return;
      case "buyPlanLink":
        if (FeatureFlagsKt.isLocalRepairEnabled())
          openBuyPlanLink(banner.getActionURL(), getString(R.string.buy_plan));
        // Without local repair enabled this banner does nothing.
        break;
      case "bookRepair":
        intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
        break;

      case "complimentary":
        if (complimentaryGroup == null)
          return;

        PlanDetail planDetail = PlanHelper.findComplimentaryPlanIn(complimentaryGroup);
        showPlanDetail(complimentaryGroup, planDetail);
        break;

      case "addDefaultDevice":
        requestPhonePermission();
        b = new Bundle();
        b.putString("origin", "Home banner");
        analyticsManager.logEvent("product_addition_initiated", b);
        break;
      case "registerDefaultDevice":
        if (FeatureFlags.appVersionVisible) {
          Context c = context;
          // Opens the configured action link 20, filled with the device serial number, in the web
          // view when the version-visible flag is on.
          c.startActivity(HomeActionHandler.webViewIntent(c, String.format(AppConfigHelper.getActionLink(20), productManager.getSerialNumber())));
          activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
        return;
      case "addDevice":
        b = new Bundle();
        b.putString("origin", "Home banner");
        analyticsManager.logEvent("product_addition_initiated", b);
        intent = SelectSubCategoryActivity.createIntent(context, "", 3, "Banner", false, "Add a Device");
        break;

      case "buyPlan":
        AppHelper.showBuyPlanDialog(bottomSheetDialog, activity, new ArrayList<>(PlanHelper.filterPurchasableGroups(planGroups)));
        break;

      case "activateSecure":
        if (secureGroups.size() > 0 && !homePresenter.isActivationPending()) {
          showPlanGroups((ArrayList<PlanGroup>) PlanHelper.filterOutCustomGroups(secureGroups), "Home banner");
        } else if (secureGroup != null) {
          openPlanActivation(false, "Home banner", secureGroup);
        }
        return;

      case "buyProtect":
        intent = buildPlanIntent("Protect", planGroups, 23);
        break;

      case "buySecure":
        intent = buildPlanIntent("Secure", planGroups, 24);
        break;

      case "createKotakAccount":
        if (protectGroup == null)
          return;
        activatePlanGroup(protectGroup);
        break;
      case "diagnosis":
        ConsumerProduct product = AlrelioApp.getDefaultProduct();
        if (product != null) {
          if (TextUtils.isEmpty(product.getProductUniqueID())) {
            runNetworkDependentTask(() -> openBannerProductFlow(product), null);
          } else {
            startDiagnosisAssistance();
          }
        }
        return;
    }
    // Cases that break with an intent open it after the network check with a slide-up transition.
    // Cases that return have already handled themselves.
    Intent finalIntent = intent;
    if (intent != null)
      runNetworkDependentTask(() -> startActivityFromBottom(finalIntent), null);
  }


  @OnClick(R.id.ivAboutUs)
  public void navigateToAboutUsActivity() {
    // Bound to the about icon by ButterKnife. Opens the about screen with a slide-up transition.
    Intent mIntent = new Intent(context, AboutUsActivity.class);
    startActivity(mIntent);
    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  //Activity result listener methods
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Request 102 carries the listener code given to the serial/IMEI screen. 20, 21, 23 and 24
    // re-fetch plans with that code so showHomeContent can resume the flow, 25 re-fetches the
    // trade-in request, and anything else refreshes plans.
    Logger.debug("onActivityResult called : " + resultCode + " " + requestCode);
    ConsumerProduct product = AlrelioApp.getDefaultProduct();

    if( requestCode == 102) {
      if( resultCode == Activity.RESULT_OK ) {
        int origin_type_code = data.getIntExtra("listener", -1);

        switch (origin_type_code) {
          case 20:
          case 21:
          case 23:
          case 24:
            homePresenter.fetchEligiblePlans(productManager, origin_type_code);
            return;
          case 25:
            homePresenter.fetchTradeInRequest(product);
            return;
          default:
            refreshDeviceState(product);
            return;
        }
      }
    } else if (requestCode == 1234) {
      // Request 1234 reports the location step. OK retries the permission and location request,
      // and cancel ends the trade-in flow without a location.
      if (resultCode == Activity.RESULT_OK) {
        if(locationController != null) {
          locationController.requestPermissionInFragment(LocationServices.getFusedLocationProviderClient(activity), this);
        }
      } else if (resultCode == Activity.RESULT_CANCELED) {
        onLocationDisabled();
      }
    }

    // Every result, including ones handled above, is also forwarded to an active plan-activation
    // flow for its payment step.
    if (planActivationFlow != null) {
      planActivationFlow.onPaymentActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroyView() {
    // Removes the pending auto-advance before the view is torn down, so the runnable cannot touch
    // a destroyed pager.
    if(bannerHandler != null)
      bannerHandler.removeCallbacks(bannerRunnable);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Detaches the presenter only when the fragment itself is destroyed, so it stays attached
    // across view recreation.
    if(homePresenter != null) {
      homePresenter.detachView();
    }
    super.onDestroy();
  }

}
