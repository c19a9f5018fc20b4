/*
 * Sends the user to the screen that a Firebase Dynamic Link names in its query parameters.
 * openDeepLink first requires a restored login, and otherwise hands the intent's data to the login
 * screen. Once the user is logged in, it asks Firebase for the link, and handleDeepLink routes on
 * benefit_type, plan_type and dp in that order, with startNextActivity doing each navigation. The
 * static handled flag is shared by every caller: openDeepLink sets it before the asynchronous
 * lookup, each navigation sets it again, and a failed lookup clears it.
 */
package app.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Flowable;

import preferences.ServifyPreferences;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.base.sdk.util.Optional;

public class DeepLinkHandler {
    /**
     * Process-wide and read through isHandled; it stays true after a successful lookup that
     * carried no link, since only the failure path clears it.
     */
    private static boolean handled = false;

    public static boolean isHandled() {
        return handled;
    }

    /**
     * True only for a wrapper that has plans and whose plan type, taken through Optional.orElse
     * with "", equals the link's plan_type value exactly, case included.
     */
    private static boolean matchesPlanType(Uri deepLink, PlanTypeWrapper wrapper) {
        if (!wrapper.hasPlans()) {
            return false;
        }
        return Optional.orElse(wrapper.getPlanType(), "").get().equals(deepLink.getQueryParameter("plan_type"));
    }

    /**
     * A missing utm_ parameter goes in as a null value; the keys, including the capitalised
     * "Source", are handed unchanged to the plan screens.
     */
    private static HashMap<String, String> extractUtmParams(Uri dl) {
        HashMap<String, String> utmParams = new HashMap<>();
        utmParams.put("campaign", dl.getQueryParameter("utm_campaign"));
        utmParams.put("medium", dl.getQueryParameter("utm_medium"));
        utmParams.put("Source", dl.getQueryParameter("utm_source"));
        return utmParams;
    }

    private static void startNextActivity(Activity activity, Intent intent) {
        Logger.debug("deeplink: next activity:" + intent.toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        // Only the splash screen is finished, so any other calling screen stays on the back stack
        // under the new one.
        if (activity instanceof SplashActivity) {
            activity.finish();
        }
        handled = true;
    }

    /**
     * A null link, or a link with none of the handled parameters, starts nothing.
     */
    private static void handleDeepLink(Activity activity, ServifyPreferences pref, PendingDynamicLinkData dynamicLink) {
        Uri dl = dynamicLink != null ? dynamicLink.getLink() : null;
        Logger.debug("--- DEEPLINK RECEIVED ---");
        if (dl != null) {
            Logger.debug("deeplink: " + dl.toString());
            Set<String> params = dl.getQueryParameterNames();
            Log.v("DeepLink :", dl.toString());
            // This branch does not return, so a dp parameter on the same link is still acted on
            // below.
            if (params.contains("benefit_type")) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("benefit_type", true);
                startNextActivity(activity, intent);
            } else if (params.contains("plan_type")) {
                // A cold Flowable over the purchasable plan-type wrappers of the saved plan
                // groups; each blocking call below walks the list again and reruns
                // matchesPlanType.
                Flowable cycler = Flowable.fromIterable(PlanUtils.getPurchasablePlanTypeWrappers(PlanUtils.getSavedPlanGroups())).filter(w -> matchesPlanType(dl, w));
                Logger.debug("deeplink: flowble:" + cycler.count().blockingGet());
                if (!(Boolean) cycler.isEmpty().blockingGet()) {
                    HashMap<String, String> utmParams = extractUtmParams(dl);
                    PlanTypeWrapper wrapper = (PlanTypeWrapper) cycler.blockingFirst();
                    // More than one plan detail opens the plan selection screen for the group;
                    // otherwise the first detail opens the details screen directly, with the
                    // calling screen's local class name as the source.
                    if (wrapper.getAllPlanDetails().size() > 1) {
                        startNextActivity(activity, SelectPlanActivity.newIntentForGroup(activity, wrapper, "deeplink", false, utmParams));
                    } else {
                        PlanDetail planDetail = wrapper.getAllPlanDetails().get(0);
                        startNextActivity(activity, PlanDetailsActivity.newDeepLinkIntent(activity, wrapper.getPlanGroup(planDetail.getGroup()), planDetail, activity.getLocalClassName(), false, utmParams));
                    }
                    return;
                }
                // plan_type matched no purchasable group, so the home screen opens instead.
                startNextActivity(activity, new Intent(activity, HomeActivity.class));
                return;
            }
            if (params.contains("dp")) {
                // The dp value is stored under "SalesAgentID" before any screen or dialog is
                // shown.
                pref.putString("SalesAgentID", dl.getQueryParameter("dp"));
                List list = PlanUtils.getPurchasableGroups(PlanUtils.getSavedPlanGroups());
                // The buy-plan bottom sheet needs a BaseActivity, so with no purchasable groups or
                // another kind of screen the home screen opens instead.
                if (list.isEmpty() || !(activity instanceof BaseActivity)) {
                    startNextActivity(activity, new Intent(activity, HomeActivity.class));
                } else {
                    AppHelper.showBuyPlanDialog(((BaseActivity) activity).bottomSheet, activity, new ArrayList(list));
                }
            }
            params.contains("article_id");
        }
    }

    /**
     * Clearing the flag lets isHandled report that no link was acted on.
     */
    private static void onDynamicLinkFailure(Exception e) {
        Logger.warn("getDynamicLink:onFailure");
        AlrelioApp.logException(e);
        handled = false;
    }

    public static void openDeepLink(final ServifyPreferences pref, final Activity activity) {
        // A null activity returns without touching the flag.
        if (activity == null) {
            return;
        }
        handled = true;
        if (!AppHelper.restoreLogin(pref)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // The login screen is started with the same link data, so the link reaches that
            // screen.
            intent.setData(activity.getIntent().getData());
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            return;
        }
        // The success listener gets null when the intent carries no dynamic link; the failure
        // listener is registered against the activity, so the Tasks API removes it when that
        // activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(activity.getIntent()).addOnSuccessListener(dynamicLink -> DeepLinkHandler.handleDeepLink(activity, pref, dynamicLink)).addOnFailureListener(activity, e -> DeepLinkHandler.onDynamicLinkFailure(e));
    }
}
