/*
 * Test helpers that put the plan screens in a known starting state and then drive them as a user
 * would. freshStart clears the app's chosen device and fetches the offered plan groups over HTTP
 * from host.backend. group and only then pick one of those groups by its number, ready for a
 * screen's intent. device builds the phone as a ConsumerProduct from JSON, and storeDevice puts
 * the same phone, with its product, brand and category, into the backend's device records under ID
 * 3001. findText, tapText, lastDialogTexts and pickDate walk the live view tree to read and tap
 * what is visible; pickDate expects a tap to have opened the date sheet first.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;

/**
 * What the plan tests share: the plans the server offers (as the app's own plan lists hold them),
 * the user's device, and a user's taps on what a screen shows.
 */
public final class PlanScreens {

    private PlanScreens() {
    }

    /** A fresh start: no device chosen yet (the app keeps it in a static cache). */
    public static void noDeviceChosen() {
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
    }

    /** A fresh start (noDeviceChosen), and the plan groups the server offers. */
    public static ArrayList<PlanGroup> freshStart(AppHost host) throws IOException {
        // The reset runs before the fetch so that every caller starts with no device cached,
        // whatever an earlier test left behind.
        noDeviceChosen();
        return offeredGroups(host);
    }

    /** The plan groups the server offers, read from it as the home screen's plan list reads them. */
    public static ArrayList<PlanGroup> offeredGroups(AppHost host) throws IOException {
        // The endpoint path is appended to baseUrl() with no separator added here.
        HttpURLConnection c = (HttpURLConnection) new URL(host.backend.baseUrl() + "ConsumerProduct/fetchEligiblePlans").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The fixed body must be fully written and its stream closed, which try-with-resources
        // does, before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"CountryID\":105}".getBytes(StandardCharsets.UTF_8));
        }
        String body;
        // getInputStream throws IOException on an error status, so a failing server fails the test
        // here instead of yielding an empty list.
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
        // Only the reply's "data" member is mapped; the anonymous TypeToken subclass keeps the
        // element type, so Gson builds PlanGroup objects rather than maps, and a reply without
        // "data" gives null.
        return new Gson().fromJson(reply.get("data"), new TypeToken<ArrayList<PlanGroup>>() { }.getType());
    }

    /** The activity an intent opens (null for none). */
    public static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Returns the first group whose number matches; a missing group throws an AssertionError with
     * the number in its message instead of returning null.
     */
    public static PlanGroup group(List<PlanGroup> groups, int group) {
        for (PlanGroup g : groups) {
            if (g.getGroup() == group) {
                return g;
            }
        }
        throw new AssertionError("the server offers no group " + group);
    }

    /**
     * Wraps the one matched group in a new single-element ArrayList, the form the tests hand to
     * the screens' intent builders.
     */
    public static ArrayList<PlanGroup> only(List<PlanGroup> groups, int group) {
        ArrayList<PlanGroup> list = new ArrayList<>();
        list.add(group(groups, group));
        return list;
    }

    /** The user's phone as the server knows it; dateOfPurchase may be null (not told yet). */
    public static ConsumerProduct device(String dateOfPurchase) {
        // Built as JSON and mapped with Gson, so the model's serialized names decide which fields
        // get set; properties Gson cannot match are ignored.
        JsonObject p = new JsonObject();
        p.addProperty("ConsumerProductID", 3001);
        p.addProperty("ConsumerID", 0);
        p.addProperty("BrandID", 4);
        p.addProperty("ProductID", 55);
        p.addProperty("ProductSubCategoryID", 12);
        p.addProperty("ProductName", "Pixel 8");
        p.addProperty("ModelNo", "GKWS6");
        p.addProperty("ProductUniqueID", "356938035643809");
        // Leaving the property out, rather than writing a JSON null, leaves the model's field at
        // whatever the class initialises it to.
        if (dateOfPurchase != null) {
            p.addProperty("DateOfPurchase", dateOfPurchase);
        }
        return new Gson().fromJson(p, ConsumerProduct.class);
    }

    /**
     * The same phone as the device store of the server holds it (added earlier by its owner, the
     * signed-out user here): with its model, brand and category.
     */
    public static void storeDevice(AppHost host) {
        // Starts from device(null) serialized back to a tree; the nested product, brand and
        // subcategory repeat the device's own IDs (ProductID 55, BrandID 4, subcategory 12) so
        // that the records agree with each other.
        JsonObject d = new Gson().toJsonTree(device(null)).getAsJsonObject();
        d.addProperty("ConsumerProductID", 3001);
        d.addProperty("ConsumerID", 0);
        JsonObject product = new JsonObject();
        product.addProperty("ProductID", 55);
        product.addProperty("ProductName", "Pixel 8");
        product.addProperty("ProductSubCategoryID", 12);
        product.addProperty("BrandID", 4);
        d.add("product", product);
        JsonObject brand = new JsonObject();
        brand.addProperty("BrandID", 4);
        brand.addProperty("BrandName", "Pixelon");
        d.add("brand", brand);
        JsonObject category = new JsonObject();
        category.addProperty("ProductSubCategoryID", 12);
        category.addProperty("ProductSubCategory", "Mobile Phone");
        category.addProperty("DisplayName", "Mobile Phone");
        category.addProperty("ProductCategoryID", 1);
        d.add("ProductSubcategory", category);
        // Keyed by 3001, the same value as the device's ConsumerProductID.
        standin.backend.DeviceEndpoints.of(host.backend).devices.put(3001, d);
    }

    /** A date some days back, as yyyy-MM-dd. */
    public static String daysAgo(int days) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form on the default-zone clock, so a run
        // that crosses midnight can see two different values for the same day count.
        return java.time.LocalDate.now().minusDays(days).toString();
    }

    /** Finds the view showing exactly this text (or null) under a root. */
    public static TextView findText(View root, String text) {
        // Invisible and gone views are skipped with their whole subtree, so text on a view that is
        // not shown is never matched.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the view's text is trimmed, not the argument, so an argument with surrounding
        // spaces never matches; the search is depth-first and returns the first hit in child
        // order.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text: the text's first clickable ancestor (or the text itself). */
    public static void tapText(Activity activity, String text) {
        // Searches the whole window from the decor view; on a miss it fails with every visible
        // text listed, showing what the screen did display.
        TextView view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + AppHost.visibleTexts(activity));
        }
        View target = view;
        // Climbs until it reaches a clickable view or a parent that is not a View; if no ancestor
        // is clickable, the topmost view is tapped.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        AppHost.tap(target);
    }

    /** The texts of the dialog (or bottom sheet) shown last, or an empty list. */
    public static List<String> lastDialogTexts() {
        // Only the latest dialog Robolectric recorded is read, and only while it is still showing;
        // a dismissed one yields an empty list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * Depth-first, skipping hidden subtrees and blank texts, so the list order follows the view
     * tree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Picks a date in the app's date sheet (tag "selectDate") and confirms it. */
    public static void pickDate(AppHost host, FragmentActivity activity, String isoDate) {
        // Waits first so that the sheet opened by the caller's earlier tap has been added to the
        // fragment manager before the lookup by tag.
        host.settle(200);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("selectDate");
        if (sheet == null) {
            throw new AssertionError("no date sheet on " + activity.getClass().getSimpleName() + ": "
                    + AppHost.visibleTexts(activity) + " fragments " + activity.getSupportFragmentManager().getFragments());
        }
        // A dialog-backed sheet keeps its views in the dialog's window; otherwise the fragment's
        // own view is searched.
        View root = sheet.getDialog() != null ? sheet.getDialog().getWindow().getDecorView() : sheet.getView();
        DatePicker picker = root.findViewById(com.alrelio.kaspersky.welratia.R.id.dpDeviceDate);
        java.time.LocalDate d = java.time.LocalDate.parse(isoDate);
        // DatePicker months are zero-based, so a date in March (month value 3) is set as month 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        AppHost.tap(root.findViewById(com.alrelio.kaspersky.welratia.R.id.btnNext));
        // Settles after Next so that whatever the confirmed date sets off has time to run before
        // the caller checks.
        host.settle(300);
    }

}
