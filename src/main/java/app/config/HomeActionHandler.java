/*
 * Builds the list of home-screen action tiles for one consumer product or, when no product is
 * given, for the app-wide home screen, and runs the flow behind each tile when it is tapped.
 * buildActions picks integer action ids from product flags, feature flags and app config.
 * buildAction turns each id into an ActionItem whose runnable logs the click and then usually
 * opens a screen through the activity's network-dependent task runner. The same instance is passed
 * to the diagnosis and mirror-test SDKs as their completion callback, so onComplete and
 * sendAnalyticsEvent receive results of flows started here. Whether product is null decides both
 * the branches taken and the "home" or "device" origin written into logged events.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import claim.ClaimRaisePresenter;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import analytics.AnalyticsManager;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import list.holder.ViewItemClickListener;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;

/**
 * Holds no state of its own beyond what the constructors set. Every tile runnable reads the fields
 * when tapped, not when built, so the activity must still be usable at tap time.
 */
public class HomeActionHandler implements OnCompletionCallback {
    /**
     * Used for strings, intents, transitions, the preference store that logs events and the
     * session store that holds the IMEI.
     */
    private final BaseActivity activity;
    /**
     * Null means the home-screen variant; non-null means a device page. Many methods branch on
     * this, and openTrackRequest dereferences it without a check.
     */
    private final ConsumerProduct product;
    /**
     * Only checked for being non-empty, to decide whether the guide tile (id 10) appears for a
     * product.
     */
    private final ArrayList<GuideTopic> guideTopics;
    private final String phoneLabel = "phone";
    private final String emailLabel = "email";
    /**
     * Passed with trackingSource to every logActionClick call, so each tile click records which
     * screen and source it came from.
     */
    String trackingScreen;
    String trackingSource;
    /**
     * Receives the configured link for link-driven tiles (6, 8, 11, 12, 13). It stays null with
     * the five-argument constructor, and then those tiles only log the click.
     */
    private ViewItemClickListener listener;

    /**
     * Leaves listener null, so tiles that hand a link to the listener do nothing visible after
     * logging.
     */
    public HomeActionHandler(ConsumerProduct product, BaseActivity activity, ArrayList<GuideTopic> guideTopics, String trackingSource, String trackingScreen) {
        this.product = product;
        this.activity = activity;
        this.guideTopics = guideTopics;

        this.trackingScreen = trackingScreen;
        this.trackingSource = trackingSource;
    }

    /**
     * Use this constructor when link-based tiles must open something; the listener is the only
     * path by which their configured URLs leave this class.
     */
    public HomeActionHandler(ConsumerProduct product, BaseActivity activity, ArrayList<GuideTopic> guideTopics,
                             ViewItemClickListener listener, String trackingSource, String trackingScreen) {
        this.product = product;
        this.activity = activity;
        this.guideTopics = guideTopics;
        this.listener = listener;
        this.trackingScreen = trackingScreen;
        this.trackingSource = trackingSource;
    }

    /**
     * Opens a URL with empty title strings and all boolean options off. startRepairRequest uses it
     * for the configured repair link, id 2.
     */
    public static Intent webViewIntent(Context context, String url) {
        return WebViewActivity.createIntentWithMargin(context, url,
                "", "",
                false, false,
                false, false,
                false, false);
    }

    /**
     * Maps an action id to its display string; unknown ids give an empty string rather than
     * failing. buildAction and buildDiagnoseAction use the same ids, so a new action needs a case
     * here and in buildAction.
     */
    public String getActionTitle(int actionId) {
        switch (actionId) {
            case 1:
                return activity.getString(R.string.diagnose_action_util);
            case 2:
                return activity.getString(R.string.book_repair_action_util);
            case 3:
                return activity.getString(R.string.install_demo_action_util);
            case 4:
                return activity.getString(R.string.maintenance_action_util);
            case 5:
                return activity.getString(R.string.estimate_action_util);
            case 6:
                return activity.getString(R.string.get_in_touch_action_util);
            case 7:
                return activity.getString(R.string.track_action_util);
            case 8:
                return activity.getString(R.string.faq_action_util);
            case 9:
                return activity.getString(R.string.service_center_util);
            case 10:
                return activity.getString(R.string.guide);
            case 11:
                return activity.getString(R.string.community_connect);
            case 12:
                return activity.getString(R.string.medion_youTube_kanal);
            case 13:
                return activity.getString(R.string.medion_shop);
            case 14:
                return activity.getString(R.string.raise_claim);
            case 35:
                return activity.getString(R.string.crack_detection);
            case 15:
                return activity.getString(R.string.my_plans_actions);
            default:
                return "";
        }
    }

    @SuppressLint("WrongConstant")
    public ArrayList<ActionItem> buildActions() {

        ArrayList<ActionItem> deviceActions = new ArrayList<>();

        // The product branch decides tiles from the product's own flags. The else branch decides
        // them from app-wide config and feature flags.
        if (product != null) {
            // Both identifiers are read up front so either can match the product in the two checks
            // below.
            String deviceUniqueID = DeviceInfo.getInstance(activity).getUniqueId();
            final String uniqueKey = DeviceInfo.getInstance(activity).getUniqueKey();

            // The diagnose tile appears only in fully restricted mode and only when this phone is
            // the product. The match is first on unique ID and then, via else-if, on the
            // downloaded unique key, so at most one diagnose tile is added. For example, a product
            // ID "abc" and a device ID "ABC" match, because the comparison ignores case.
            if (FeatureFlagsKt.isFullyRestricted() && !TextUtils.isEmpty(product.getProductUniqueID()) && !TextUtils.isEmpty(deviceUniqueID) && product.getProductUniqueID().equalsIgnoreCase(deviceUniqueID)) {
                deviceActions.add(buildAction(1));
            } else if (FeatureFlagsKt.isFullyRestricted() && !TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(uniqueKey) && product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(uniqueKey)) {
                deviceActions.add(buildAction(1));
            }

            if (guideTopics != null && !guideTopics.isEmpty() && product.isShowAlrelioGuide()) {
                deviceActions.add(buildAction(10));
            }

            // Products without a positive consumer product ID get no request, tracking, estimator
            // or service-center tiles; only guide, diagnose and get-in-touch can still appear.
            if (product.getConsumerProductID() > 0) {
                // Request tiles need brand and product set and no open service request (ID 0). The
                // track tile below needs a non-zero ID, so the two groups never appear together.
                if (product.getBrand() != null && product.getProduct() != null && product.getConsumerServiceRequestID() == 0) {
                    final ProductSubCategory productSubCategory = product.getProductSubCategory();
                    if (productSubCategory != null) {
                        final ArrayList<String> supportedModes = productSubCategory.getSupportedModes();
                        if (supportedModes != null && supportedModes.size() > 0) {
                            // Tiles follow the order of the subcategory's supported modes. A mode
                            // listed twice adds its tiles twice, and unknown mode strings are
                            // ignored.
                            for (String mode : supportedModes) {
                                switch (mode) {
                                    case "repair":
                                        // Repair also requires a serviceable plan from AppHelper,
                                        // while raise claim (id 14) below needs only the product's
                                        // own flags.
                                        if (product.isShowRepair() && product.isServiceable() && AppHelper.hasServiceablePlan(product)) {
                                            deviceActions.add(buildAction(2));
                                        }

                                        if (product.isShowRaiseClaim() && product.isServiceable()) {
                                            deviceActions.add(buildAction(14));
                                        }
                                        break;
                                    case "install":
                                        if (product.isServiceable() && product.isShowInstallAndDemo())
                                            deviceActions.add(buildAction(3));
                                        break;
                                    case "service":
                                        if (product.isServiceable() && product.isShowService())
                                            deviceActions.add(buildAction(4));
                                        break;
                                }
                            }
                        }
                    }
                }

                if (product.getConsumerServiceRequestID() != 0 && product.isShowTrackRequest()) {
                    deviceActions.add(buildAction(7));
                }

                if (product.isShowServiceEstimator()) {
                    deviceActions.add(buildAction(5));
                }

                if (product.isShowFindServiceCenter()) {
                    deviceActions.add(buildAction(9));
                }
            }

            if (product.isShowGetInTouch()) {
                deviceActions.add(buildAction(6));
            }

        } else {
            // Home-screen branch: each tile is controlled by a separate app-config or feature-flag
            // switch, independent of any device.
            if (AppConfigHelper.isMyPlanShown()) {
                deviceActions.add(buildAction(15));
            }
            if (FeatureFlagsKt.isFullyRestricted()) {
                deviceActions.add(buildAction(1));
            }

            if (AppConfigHelper.isGuideShown()) {
                deviceActions.add(buildAction(10));
            }

            if (AppConfigHelper.isRepairOptionsShown()) {
                deviceActions.add(buildAction(2));
            }

            if (AppConfigHelper.isRaiseClaimShown()) {
                deviceActions.add(buildAction(14));
            }

            if (AppConfigHelper.isInstallAndDemoShown()) {
                deviceActions.add(buildAction(3));
            }

            if (AppConfigHelper.isServicingShown()) {
                deviceActions.add(buildAction(4));
            }

            if (AppConfigHelper.isServiceEstimatorShown()) {
                deviceActions.add(buildAction(5));
            }

            if (AppConfigHelper.isFindServiceCenterShown()) {
                deviceActions.add(buildAction(9));
            }

            if (AppConfigHelper.isFaqShown()) {
                deviceActions.add(buildAction(8));
            }

            // Community, video channel and shop tiles exist only in link-based builds. Their
            // handlers pass configured links to the listener.
            if (FeatureFlags.linkBasedActions) {
                deviceActions.add(buildAction(11));
                deviceActions.add(buildAction(12));
                deviceActions.add(buildAction(13));

            }

            if (!FeatureFlags.hideGetInTouch) {
                deviceActions.add(buildAction(6));
            }
        }
        return deviceActions;
    }

    /**
     * The title is localized for display, while the label is requested in Locale.ENGLISH and used
     * only for click logging, so analytics names stay the same across languages. An id with no
     * case returns null.
     */
    private ActionItem buildAction(int actionID) {

        ActionItem actionItem = null;
        final String actionTitle = getActionTitle(actionID);
        final String label = ListUtilsKt.getActionLabel(actionID, Locale.ENGLISH, activity);
        switch (actionID) {
            case 1:
                actionItem = new ActionItem(R.drawable.ic_dignose, actionTitle, () -> diagnoseAction(label));
                break;
            case 2:
                actionItem = new ActionItem(R.drawable.ic_request_repair, actionTitle, () -> repairAction(label));
                break;
            case 3:
                actionItem = new ActionItem(R.drawable.ic_demo_install, actionTitle, () -> installAction(label));
                break;
            case 4:
                actionItem = new ActionItem(R.drawable.ic_routine_service, actionTitle, () -> serviceAction(label));
                break;
            case 5:
                actionItem = new ActionItem(R.drawable.ic_service_estimator, actionTitle, () -> startServiceEstimate(label));
                break;
            case 6:
                // Get in touch opens a configured link in link-based builds and a call/email
                // bottom sheet otherwise.
                if (FeatureFlags.linkBasedActions) {
                    actionItem = new ActionItem(R.drawable.ic_get_in_touch, actionTitle, () -> getInTouchAction(label));
                } else {
                    actionItem = new ActionItem(R.drawable.ic_get_in_touch, actionTitle, () -> contactDialogAction(label));
                }

                break;
            case 7:
                actionItem = new ActionItem(R.drawable.ic_request_repair, actionTitle, () -> trackRequestAction(label));
                break;
            case 8:
                actionItem = new ActionItem(R.drawable.ic_faq, actionTitle, () -> faqAction(label));
                break;
            case 9:
                actionItem = new ActionItem(R.drawable.ic_find_service_center, actionTitle, () -> serviceCenterAction(label));
                break;
            case 10:
                actionItem = new ActionItem(R.drawable.ic_guide, actionTitle, () -> guideAction(label));
                break;
            case 11:
                actionItem = new ActionItem(R.drawable.community_connect, actionTitle, () -> communityConnectAction(label));
                break;
            case 12:
                actionItem = new ActionItem(R.drawable.medion_youtube_channel, actionTitle, () -> youtubeChannelAction(label));
                break;
            case 13:
                actionItem = new ActionItem(R.drawable.ic_store, actionTitle, () -> shopAction(label));
                break;
            case 14:
                actionItem = new ActionItem(R.drawable.ic_request_repair, actionTitle, () -> raiseRequestAction(label));
                break;
            case 35:
                actionItem = new ActionItem(R.drawable.ic_camera_alt, actionTitle, () -> velsaRenAction(label));
                break;
            case 15:
                // Unlike the other cases, this one passes the displayed title, not the English
                // label, to the logging call.
                actionItem = new ActionItem(R.drawable.my_plan, actionTitle, () -> openEnrollmentPlans(actionTitle));
                break;
        }
        return actionItem;
    }

    /**
     * The origin argument follows the same "home"/"device" rule as logRequestEvent, based on this
     * handler's product. The product argument is the one passed in.
     */
    private void startProductRequest(ConsumerProduct product) {
        AppHelper.openSerialImeiScreen(activity, product, 18,
                this.product == null ? "home" : "device");
    }

    /**
     * Builds a diagnose tile that launches startDiagnosis directly, without click logging or the
     * default-product check, and carries the install flag and order given by the caller.
     */
    public ActionItem buildDiagnoseAction(boolean isAppInstalled, int installOrder) {
        return new ActionItem(R.drawable.ic_dignose, getActionTitle(1), () -> startDiagnosis(), isAppInstalled, installOrder);
    }

    /**
     * Non-link builds need the app's default product: nothing happens if there is none. A product
     * without a unique ID is first sent to the serial/IMEI screen; otherwise assistance starts.
     * Link builds instead make sure the session holds an IMEI, which onComplete later formats into
     * result links.
     */
    private void diagnoseAction(String label) {
        activity.preferenceStore.logActionClick(label, trackingScreen, trackingSource);
        if (!FeatureFlags.linkBasedActions) {
            final ConsumerProduct defaultProduct = AlrelioApp.getDefaultProduct();
            if (defaultProduct != null) {
                if (TextUtils.isEmpty(defaultProduct.getProductUniqueID())) {
                    activity.runNetworkDependentTask(() -> startProductRequest(defaultProduct), null);
                } else {
                    startDiagnosisAssistance();
                }
            }
        } else {
            // The IMEI is stored only when missing, so a value already in the session is kept.
            if (TextUtils.isEmpty(activity.sessionComponent.getString("IMEI"))) {
                activity.sessionComponent.putString("IMEI", DeviceInfo.resolveImei(activity));
            }
            startDiagnosisAssistance();
        }
    }

    private void repairAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> startRepairRequest(), null);
    }

    private void raiseRequestAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> raiseRequest(), null);
    }

    private void installAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> startInstallRequest(), null);
    }

    /**
     * With a product, the claim presenter handles the "install" request. Without one, the user
     * first picks a device in MyDevicesActivity.
     */
    private void startInstallRequest() {
        logRequestEvent("Install/Demo");
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "install")
                    .startWhenNetworkReady();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "install", 2, "Action",
                    "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void serviceAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> startServiceRequest(), null);
    }

    /**
     * Same shape as startInstallRequest, with mode "service" and a "Service" request event.
     */
    private void startServiceRequest() {
        logRequestEvent("Service");
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "service")
                    .startWhenNetworkReady();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "service", 2, "Action",
                    "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void startServiceEstimate(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openServiceEstimate(), null);
    }

    /**
     * Without a product the user picks a device first; with one, the estimator opens directly for
     * it.
     */
    private void openServiceEstimate() {
        if (product == null) {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "", 1, "Action",
                    "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            activity.startActivity(ServiceEstimatorActivity.createIntent(activity,
                    product,
                    false, "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void getInTouchAction(String label) {
        activity.preferenceStore.logActionClick(label, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> requestGetInTouch(), null);
    }

    /**
     * Opens the contact sheet right away, without the network-dependent runner used by the other
     * tiles.
     */
    private void contactDialogAction(String label) {
        activity.preferenceStore.logActionClick(label, trackingScreen, trackingSource);
        showContactDialog(activity);
    }

    /**
     * Passes the configured link for id 6 to the listener; with no listener the tap only logs.
     */
    private void requestGetInTouch() {

        if (listener != null) {
            listener.onViewItemClick(null, AppConfigHelper.getActionLink(6));
        }

    }

    private void trackRequestAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openTrackRequest(), null);
    }

    /**
     * Precondition: product is non-null with an open request. buildActions adds tile 7 only in the
     * product branch when the request ID is non-zero. Only the ID is copied into a fresh request
     * object for the tracking screen.
     */
    private void openTrackRequest() {
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(product.getConsumerServiceRequestID());

        activity.startActivity(TrackRequestActivity.newIntent(activity, product, request, "ActionUtils", 0, "Track a Request"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void faqAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openFaq(), null);
    }

    /**
     * Non-link builds open the native FAQ list. Link builds pass the id 8 link to the listener and
     * need one to do anything.
     */
    private void openFaq() {
        if (!FeatureFlags.linkBasedActions) {
            activity.startActivity(FAQActivity.createIntent(activity, "FAQTopic", null, null, false, "Read Guide Article"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            if (listener != null) {
                listener.onViewItemClick(null, AppConfigHelper.getActionLink(8));
            }
        }

    }

    private void serviceCenterAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openServiceCenter(), null);
    }

    /**
     * With a product, search opens for it. Without one, config decides between picking a device
     * first or searching with no product.
     */
    private void openServiceCenter() {
        if (product == null) {
            if (AppConfigHelper.isProductRequiredForServiceCenter()) {
                activity.startActivity(MyDevicesActivity.createIntent(activity,
                        "", 4, "Action", "Locate Service Center"));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                activity.startActivity(SearchAreaActivity.createIntent(activity, null,
                        "", 6, false, true, null, null, true));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        } else {
            activity.startActivity(SearchAreaActivity.createIntent(activity, product,
                    "", 6, false, true, null, null, true));
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    private void guideAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openGuide(), null);
    }

    /**
     * The product may be null here on the home screen. It is passed to the guide screen as it is.
     */
    private void openGuide() {
        final Intent intent = FAQActivity.createGuideIntent(activity, "GuideTopic", activity.getString(R.string.select_topic), null, false, product, null, null, "Read Guide Article");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void communityConnectAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openCommunityConnect(), null);
    }

    private void openCommunityConnect() {
        if (listener != null) {
            listener.onViewItemClick(null, AppConfigHelper.getActionLink(11));
        }
    }

    private void youtubeChannelAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openYoutubeChannel(), null);
    }

    private void openYoutubeChannel() {
        if (listener != null) {
            listener.onViewItemClick(null, AppConfigHelper.getActionLink(12));
        }
    }

    private void shopAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> openShop(), null);
    }

    /**
     * Acts only in link-based builds with a listener. Tile 13 is only built in link-based builds,
     * so the flag check matches how it is reached.
     */
    private void openShop() {
        if (FeatureFlags.linkBasedActions) {
            if (listener != null) {
                listener.onViewItemClick(null, AppConfigHelper.getActionLink(13));
            }
        }
    }

    /**
     * Starts the repair claim with beginClaim(true), where startRepairRequest passes false.
     * Without a product, the claim-only device picker opens instead.
     */
    private void raiseRequest() {
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "repair")
                    .beginClaim(true);
        } else {
            activity.startActivity(MyDevicesActivity.createOnlyClaimIntent(activity, "repair",
                    11, "Action", true, "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The transition is applied right after scheduling the task, not after the mirror test
     * launches.
     */
    private void velsaRenAction(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.runNetworkDependentTask(() -> startVelsaRen(), null);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Requests that the mirror test push its result to diagnosis and registers this handler as
     * callback with flow 3. onComplete handles only flow 1, so completions from this flow are
     * ignored there.
     */
    private void startVelsaRen() {
        final VelsaRenParameters velsaRenParameters =
                DiagnosisParamsFactory.createVelsaRenParameters(activity.sessionComponent, activity);
        velsaRenParameters.setShouldPushToDiagnosis(true);
        AlrelioApp.getMirrorTestAlrelio(activity.getApplicationContext()).startAlrelioTestAssistant(activity, velsaRenParameters, this, 3);
    }

    /**
     * Link-based builds open the repair page in a web view; otherwise the native repair request flow starts.
     */
    private void startRepairRequest() {
        // Returning early means the web path logs only the tile click, not the request_initiated
        // event.
        if (FeatureFlags.linkBasedActions || FeatureFlags.webRepairFlow) {
            activity.startActivity(webViewIntent(activity, AppConfigHelper.getActionLink(2)));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            return;
        }
        logRequestEvent("Repair");
        if (product != null) {
            new ClaimRaisePresenter(product, activity, "repair").beginClaim(false);
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "repair", 2, "Action", "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }

    }

    private void startDiagnosis() {
        // Differs from startDiagnosisAssistance in the factory's last argument (0 vs 1) and the
        // assistance mode (1 vs 0). Both report back as flow 1.
        final DiagnosisFeatureParameter diagnosisFeatureParameter = DiagnosisParamsFactory.createDiagnosisParameter(activity.sessionComponent, null, false, true, activity, 0);
        AlrelioApp.getDiagnosisAlrelio(activity.getApplicationContext())
                .startDiagnosisAssistance(activity,
                        1, diagnosisFeatureParameter, null, this, 1);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Also called from onComplete when the diagnosis asks to be restarted, so a restart always
     * uses assistance mode, whichever method started the first run.
     */
    private void startDiagnosisAssistance() {
        final DiagnosisFeatureParameter diagnosisFeatureParameter = DiagnosisParamsFactory.createDiagnosisParameter(activity.sessionComponent, null, false, true, activity, 1);
        AlrelioApp.getDiagnosisAlrelio(activity.getApplicationContext())
                .startDiagnosisAssistance(activity,
                        0, diagnosisFeatureParameter, null, this, 1);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Static so other screens can show the same sheet with only an activity. A phone value of "0"
     * counts as absent. The three lists stay index-aligned because each option adds its title,
     * runnable and icon together. With neither phone nor email, the sheet still opens with no
     * buttons.
     */
    public static void showContactDialog(BaseActivity activity) {
        final String brandPhone = AppConfigHelper.getBrandPhone();
        final List<String> brandEmails = AppConfigHelper.getBrandEmails();

        final boolean isPhonePresent = !TextUtils.isEmpty(brandPhone) && !brandPhone.equalsIgnoreCase("0");
        final boolean isEmailPresent = brandEmails != null && brandEmails.size() > 0;

        ArrayList<String> contacts = new ArrayList<>();
        ArrayList<Runnable> runnables = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        if (isPhonePresent) {
            contacts.add(activity.getString(R.string.call_us));
            runnables.add(BottomSheetUtils.callSupportRunnable(activity));
            icons.add(R.drawable.ic_call);
        }
        if (isEmailPresent) {
            contacts.add(activity.getString(R.string.email_us));
            runnables.add(BottomSheetUtils.emailSupportRunnable(activity));
            icons.add(R.drawable.ic_email);
        }
        // The description text is chosen by the showHelpDescription flag.
        BottomSheetUtils.showDynamicButtonSheet(activity, AppConfigHelper.getBrandTitle(activity), "",
                FeatureFlags.showHelpDescription ? activity.getString(R.string.help_desc) : activity.getString(R.string.please_contact_us_using_the_below_options),
                contacts, runnables, icons, true, null,
                R.style.CleanButton);
    }

    @Override
    public void onComplete(int completionCode, String fileToUpload, String remarks, HashMap<String, Object> analyticsData, Bundle otherData, int diagnosisFlow) {
        if (diagnosisFlow == 1) {
            if (completionCode == 2345 && otherData != null) {
                final boolean isResultFaulty = otherData.getBoolean("isResultFaulty");
                final ArrayList<String> iriscodeArray = otherData.getStringArrayList("DiagnosisIrisCodesArray");
                final String str = otherData.getString("iris_code_pattern");
                // Faulty results need the id 21 link, a non-empty code list and a pattern. The
                // link is formatted with the session IMEI and the pattern, so a template "…/%s/%s"
                // with IMEI "123" and pattern "P1" becomes "…/123/P1". A null IMEI is formatted as
                // the text "null".
                if (isResultFaulty) {
                    if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(21)) && iriscodeArray != null && iriscodeArray.size() > 0 && !TextUtils.isEmpty(str)) {
                        final String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(21), activity.sessionComponent.getString("IMEI"), str);
                        Logger.debug("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice);
                        activity.startActivity(WebViewActivity.createIntent(activity, finalLinkForRepaiDefaultDevice, "", "", false, false, false, false, false));
                    }

                } else {
                    // Healthy results use the id 19 link with only the IMEI inserted. If that link
                    // is not configured, no page opens.
                    if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(19))) {
                        final String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(19), activity.sessionComponent.getString("IMEI"));
                        activity.startActivity(WebViewActivity.createIntent(activity, finalLinkForRepaiDefaultDevice, "", "", false, false, false, false, false));
                    }
                }
            } else if (DiagnosisParamsFactory.shouldRestartDiagnosis(otherData)) {
                startDiagnosisAssistance();
            }
        }
    }

    @Override
    public void sendAnalyticsEvent(String eventName, HashMap<String, Object> analyticsData, int eventType) {

        if (analyticsData != null && !TextUtils.isEmpty(eventName)) {
            if (eventType == 1 || eventType == 3) {
                analyticsData.put("origin", product == null ? "home" : "device");
            }
            AnalyticsManager.addProductProperties(analyticsData, product);
            activity.preferenceStore.logAnalyticsEvent(analyticsData, eventName);
        }
    }

    /**
     * Records which request flow started and whether it came from the home screen or a device
     * page. Callers pass "Install/Demo", "Service" or "Repair".
     */
    private void logRequestEvent(String actionTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("request_type", actionTitle);
        bundle.putString("origin", product == null ? "home" : "device");
        activity.preferenceStore.logEvent("request_initiated", bundle);
    }

    /**
     * Starts the plans screen directly, without the network-dependent runner.
     */
    private void openEnrollmentPlans(String actionNamePreference) {
        activity.preferenceStore.logActionClick(actionNamePreference, trackingScreen, trackingSource);
        activity.startActivity(new Intent(activity, EnrollmentPlanActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onAccessTokenExpired(int requestCode) {
        activity.accessTokenExpired();
    }

}
