/*
 * Every event, whichever method a screen calls, ends in logEvent(String, Bundle), which replaces a
 * null bundle with an empty one, writes a debug line and hands the event to FirebaseAnalytics for
 * the stored context. Most public methods only reorder their arguments and forward. Map parameters
 * become Bundle entries through putAll, which keeps integer, long, double and boolean values
 * typed, turns other objects into strings and drops nulls. Click and navigation events name the
 * tapped view through describe, and the static product helpers fill a caller's map through
 * putProduct.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import alrelio.android.consumer.data.models.ConsumerProduct;
import logging.Logger;
import preferences.ServifyPreferences;

/**
 * Sends the app's analytics events to Firebase Analytics; the screens and presenters build the
 * event parameters, as a Bundle or as a map.
 */
public class AnalyticsManager {

    /**
     * Used only to get the FirebaseAnalytics instance on each logEvent call.
     */
    private final Context context;
    /**
     * May be null; trackLogin then sends its event without a consumer id.
     */
    private final ServifyPreferences preferences;

    public AnalyticsManager(Context context, ServifyPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void logEvent(String eventName, Bundle params) {
        // A null bundle becomes an empty one, so Firebase always receives a Bundle.
        Bundle bundle = params != null ? params : new Bundle();
        Logger.debug("Analytics event " + eventName + " " + bundle);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    public void logEvent(Bundle params, String eventName) {
        logEvent(eventName, params);
    }

    /**
     * The extra values (a session's or a deep link's data) go into the event beside the bundle's.
     */
    public void logEvent(Bundle params, String eventName, Map<String, ?> extras) {
        // The extras are written into the caller's own bundle when one is passed, so that bundle
        // keeps them after the call. On a shared key the extra wins: bundle {"screen":"home"} with
        // extras {"screen":"plans","step":2} is sent as screen "plans" and step int 2.
        Bundle bundle = params != null ? params : new Bundle();
        putAll(bundle, extras);
        logEvent(eventName, bundle);
    }

    public void logEvent(Map<String, ?> params, String eventName) {
        // toBundle always builds a fresh bundle; a null map gives an event with no parameters.
        logEvent(eventName, toBundle(params));
    }

    public void logBundleEvent(Bundle params, String eventName, Map<String, ?> extras) {
        logEvent(params, eventName, extras);
    }

    public void logMapEvent(Map<String, ?> params, String eventName) {
        logEvent(params, eventName);
    }

    public void logEventMap(Map<String, ?> params, String eventName) {
        logEvent(params, eventName);
    }

    public void logProductEvent(Bundle params, String eventName) {
        logEvent(eventName, params);
    }

    public void trackEvent(Bundle params, String eventName) {
        logEvent(eventName, params);
    }

    /**
     * A tap on a view of a screen: the view is named by its id's resource name (or its text).
     */
    public void trackClick(View view, String screenName, String flow) {
        Bundle bundle = new Bundle();
        // describe never returns null, so "element" is always present, at worst as an empty
        // string.
        bundle.putString("element", describe(view));
        bundle.putString("screen", screenName);
        bundle.putString("flow", flow);
        logEvent("click", bundle);
    }

    public void logClick(View view, String screenName, String flow) {
        trackClick(view, screenName, flow);
    }

    /**
     * A tap on one of a screen's actions, named by the action.
     */
    public void logActionClick(String action, String screenName, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("screen", screenName);
        bundle.putString("source", source);
        logEvent("action_click", bundle);
    }

    public void trackAction(Object action, String prefix, String screenName) {
        // A null prefix counts as empty, while a null action is concatenated as the text "null";
        // prefix "plan_" with action 3 gives "plan_3". The source parameter is null for every
        // event built here.
        logActionClick((prefix != null ? prefix : "") + action, screenName, null);
    }

    public void logAnalyticsEvent(Map<String, ?> params, String eventName) {
        logEvent(params, eventName);
    }

    public void track(Bundle params, String eventName, Map<String, ?> extras) {
        logEvent(params, eventName, extras);
    }

    /**
     * A tap on a view of a screen, with the event's own values beside the view and screen.
     */
    public void trackClick(View view, String screenName, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        bundle.putString("element", describe(view));
        bundle.putString("screen", screenName);
        // The map is copied after element and screen, so a "screen" or "element" key in params
        // replaces those values.
        putAll(bundle, params);
        logEvent("click", bundle);
    }

    public void track(View view, String screenName, String flow) {
        trackClick(view, screenName, flow);
    }

    public void track(Bundle params, String eventName) {
        logEvent(eventName, params);
    }

    public void track(Map<String, ?> params, String eventName) {
        logEvent(params, eventName);
    }

    public void trackEvent(View view, String screenName, String flow) {
        trackClick(view, screenName, flow);
    }

    public void trackEvent(Map<String, ?> params, String eventName) {
        logEvent(params, eventName);
    }

    /**
     * A tap that leaves the screen for another one (the view names the way out).
     */
    public void logScreenNavigation(View view, String screenName, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("element", describe(view));
        bundle.putString("screen", screenName);
        bundle.putString("flow", flow);
        logEvent("screen_navigation", bundle);
    }

    private static String describe(View view) {
        // With no view the element is an empty string rather than a skipped key.
        if (view == null) {
            return "";
        }
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that isn't in the resources, which the
                // catch below swallows.
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // An id made in code has no resource name; fall through to the text.
            }
        }
        // TextView subclasses such as Button match here, so a view without a resource id is named
        // by its visible label.
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            return ((TextView) view).getText().toString();
        }
        // The last resort is the class name, e.g. "ImageView" for an unlabelled image with no id.
        return view.getClass().getSimpleName();
    }

    public void trackLogin() {
        Bundle bundle = new Bundle();
        if (preferences != null) {
            // The id is put as an int; with no preferences the event goes out with no consumer_id
            // key at all.
            bundle.putInt("consumer_id", preferences.getConsumerId());
        }
        logEvent("login", bundle);
    }

    /**
     * This helper and the five below all forward to putProduct, so they write the same four keys.
     */
    public static void addProductProperties(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    public static void addProductDetails(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    public static void addProductParams(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    public static void addProductInfo(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    public static void addCommonProperties(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    public static void addDefaultProperties(Map<String, Object> properties, ConsumerProduct product) {
        putProduct(properties, product);
    }

    /**
     * The product an event is about, under the keys the screens' own bundles use.
     */
    private static void putProduct(Map<String, Object> properties, ConsumerProduct product) {
        // If either argument is null, the map is left unchanged.
        if (properties == null || product == null) {
            return;
        }
        // Getter results go in as they are, nulls included; putAll later drops the null ones when
        // the map becomes a Bundle.
        properties.put("brand", product.getBrandName());
        properties.put("category", product.getProductSubcategoryName());
        properties.put("product", product.getConsumerProductName());
        // This value keeps its getter's type; putAll keeps an Integer or Long as a number and
        // sends any other type as its string form.
        properties.put("consumer_product_id", product.getConsumerProductID());
    }

    private static Bundle toBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        putAll(bundle, params);
        return bundle;
    }

    private static void putAll(Bundle bundle, Map<String, ?> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Only these four boxed types keep their type; a Float 2.5f or a Short fails every
            // check and becomes the string "2.5" or the number's text.
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value != null) {
                // A null value is skipped, so its key is absent from the event rather than set to
                // null.
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
    }
}
