package alrelio.android.consumer.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import app.config.AppConfigHelper;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/**
 * Adding a device: the category, brand and model pickers (the catalogue the appConfig
 * carries, the models of a brand from the server), and a device not in the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddDeviceTest {

    @Rule public final AppHost host = new AppHost();

    /** Starts the app from the launcher, so that its appConfig (and the catalogue in it) is loaded. */
    private void launch() {
        // The routed intent is thrown away: only the start-up side effect of loading the
        // appConfig, and with it the catalogue, is wanted.
        host.launch();
        host.awaitNextScreen(30_000);
    }

    /** Clicks the row of a list whose texts include the given one. */
    private static void clickRow(Activity activity, int listId, String text) {
        // Only rows the RecyclerView has laid out as children are searched, so a row scrolled out
        // of view is never found and the method fails.
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matching is exact on trimmed text, so "Pixelon" does not match a row that only shows
            // "Pixelon 8"; the first matching row is tapped.
            if (texts(row).contains(text)) {
                AppHost.tap(row);
                return;
            }
        }
        // The failure lists what the screen showed, so a missing row can be told apart from a list
        // that never filled.
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(activity));
    }

    /**
     * Depth-first: a TextView, including subclasses such as Button, adds its trimmed text and is
     * not descended into; a ViewGroup recurses into its children in order; any other view adds
     * nothing.
     */
    private static List<String> texts(View view) {
        List<String> all = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    private static ProductSubCategory category(String name) {
        // Exact-name linear search, so with duplicate names the earliest entry in the appConfig
        // wins.
        for (ProductSubCategory c : AppConfigHelper.getProducts()) {
            if (name.equals(c.getProductSubCategory())) {
                return c;
            }
        }
        throw new AssertionError("no category " + name + " in the appConfig");
    }

    private static Brand brand(ProductSubCategory category, String name) {
        // Searches only the brands of the given category, with the same exact match and first-wins
        // rule.
        for (Brand b : category.getBrand()) {
            if (name.equals(b.getBrandName())) {
                return b;
            }
        }
        throw new AssertionError("no brand " + name);
    }

    /** The categories of the catalogue are listed; the one tapped opens the brand picker for it. */
    @Test
    public void categoryPickerListsTheCatalogueAndOpensTheBrandsOfTheOneChosen() {
        launch();
        // The picker is opened from its own intent factory after launch, because the list it shows
        // is the catalogue launch has just loaded.
        Activity screen = host.show(SelectSubCategoryActivity.createIntent(host.app, "", 3, "Banner", false, "Add a Device"));
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue("categories not listed: " + texts, texts.contains("Mobile Phone") && texts.contains("Laptop"));

        clickRow(screen, R.id.rvSubCategories, "Mobile Phone");
        Intent next = host.awaitNextScreen(5_000);
        assertNotNull("no brand picker opened", next);
        // Tapping a category must lead to SelectModelActivity, the same class that lists brands in
        // the test below.
        assertEquals(SelectModelActivity.class.getName(), next.getComponent().getClassName());
        ProductSubCategory chosen = next.getParcelableExtra("SubCategory");
        assertEquals(12, chosen.getProductSubCategoryId());
        // The 3 passed to createIntent has to come back unchanged as the listener extra on the
        // next screen.
        assertEquals(3, next.getIntExtra("listener", 0));
    }

    /** A search keeps only the categories whose name holds the typed text. */
    @Test
    public void categorySearchFiltersTheList() {
        launch();
        Activity screen = host.show(SelectSubCategoryActivity.createIntent(host.app, "", 3, "Banner", false, "Add a Device"));
        ((TextView) screen.findViewById(R.id.etSearchView)).setText("lap");
        // setText fires the search field's text listeners; settling for 300 ms lets the queued
        // filtering run before the list is read.
        host.settle(300);
        List<String> texts = AppHost.visibleTexts(screen);
        // The lower-case "lap" must keep "Laptop", so the filter this test expects ignores case.
        assertTrue(texts.toString(), texts.contains("Laptop"));
        assertFalse(texts.toString(), texts.contains("Mobile Phone"));
    }

    /**
     * The brands of the category chosen, then the models of the brand chosen (from the
     * server); the model tapped is added on the server for the signed-in user, and the app goes on
     * to the request screen with the device the server stored.
     */
    @Test
    public void brandAndModelChosenAddTheDeviceOnTheServer() {
        host.signIn("9876543210");
        ProductSubCategory mobile = category("Mobile Phone");
        Activity brands = host.show(SelectModelActivity.createIntent(host.app, mobile, "", 3, "Banner", true, "Add a Device"));
        List<String> texts = AppHost.visibleTexts(brands);
        assertTrue("brands not listed: " + texts, texts.contains("Pixelon") && texts.contains("Nordia"));

        clickRow(brands, R.id.rvModels, "Pixelon");
        Intent withBrand = host.awaitNextScreen(5_000);
        assertNotNull("no model picker opened", withBrand);
        Activity models = host.show(withBrand);
        // The model list comes from the server, so the looper is settled for a second to let the
        // fetch reply and the list fill.
        host.settle(1_000);
        BackendStandIn.Call fetch = host.backend.last("Product/fetchProductsByBrand");
        assertNotNull("models not asked for", fetch);
        // The fetch must carry the BrandID of the tapped brand, "Pixelon".
        assertEquals(Integer.valueOf(4), fetch.integer("BrandID"));
        texts = AppHost.visibleTexts(models);
        assertTrue("models not listed: " + texts, texts.contains("Pixelon 7") && texts.contains("Pixelon 8"));
        // "Nordia X" belongs to the other brand, so its absence shows that only the chosen brand's
        // models are listed.
        assertFalse(texts.toString(), texts.contains("Nordia X"));

        clickRow(models, R.id.rvModels, "Pixelon 8");
        // The longer wait covers the round trip of adding the device on the server before the app
        // moves on.
        Intent next = host.awaitNextScreen(10_000);
        assertNotNull("no screen after adding; backend saw " + host.backend.calls(), next);
        List<JsonObject> stored = devicesOnServer();
        // Exactly one device must be stored, and it must carry the ProductID of the tapped
        // "Pixelon 8".
        assertEquals(1, stored.size());
        assertEquals(56, stored.get(0).get("ProductID").getAsInt());
        assertEquals("alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity",
                next.getComponent().getClassName());
    }

    private List<JsonObject> devicesOnServer() {
        return new java.util.ArrayList<>(DeviceEndpoints.of(host.backend).devices.values());
    }

    /** A device not in the catalogue needs its name; with none, the screen says so and stays. */
    @Test
    public void unregisteredDeviceWithoutANameShowsItsError() {
        launch();
        ProductSubCategory mobile = category("Mobile Phone");
        // Opened with a preset brand, so the brand-name field is expected to stay hidden.
        Activity screen = host.show(AddUnregisteredDeviceActivity.newIntentWithBrand(host.app, mobile,
                brand(mobile, "Nordia"), "", 3, "Banner", true, true));
        assertFalse("the preset brand is asked for", screen.findViewById(R.id.etBrandName).isShown());
        // Tapped with no device name typed, so the name check has to fail.
        AppHost.tap(screen.findViewById(R.id.btnUpdateFull));
        host.settle(200);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no error shown", toast);
        // The toast uses a custom layout, so its text is read from the tvToastText view and
        // compared with the string resource.
        assertEquals(screen.getString(R.string.product_name_notValid),
                ((TextView) toast.getView().findViewById(R.id.tvToastText)).getText().toString());
        // Nothing is asked for within 300 ms, which shows the screen stayed where it was.
        assertNull(host.awaitNextScreen(300));
    }

    /** A brand name edited after going on once is the one the next try sends on. */
    @Test
    public void anEditedBrandNameIsSentOnTheNextTry() {
        launch();
        ProductSubCategory mobile = category("Mobile Phone");
        Activity screen = host.show(AddUnregisteredDeviceActivity.newIntent(host.app, mobile, "", 3, "Banner", true, false));
        ((TextView) screen.findViewById(R.id.etBrandName)).setText("Zephyr");
        ((TextView) screen.findViewById(R.id.etDeviceName)).setText("Zephyr One");
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        assertNotNull("no details screen", host.awaitNextScreen(5_000));

        // Back on this screen, the brand name is corrected and the device sent on again.
        ((TextView) screen.findViewById(R.id.etBrandName)).setText("Zenith");
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        Intent details = host.awaitNextScreen(5_000);
        assertNotNull("no details screen", details);
        Brand sent = details.getParcelableExtra("Brand");
        assertEquals("Zenith", sent.getBrandName());
    }

    /**
     * The typed name goes on to the details screen, whose update adds the device on the
     * server by its names; the app then shows the device's details.
     */
    @Test
    public void unregisteredDeviceIsAddedByItsName() {
        host.signIn("9876543210");
        ProductSubCategory mobile = category("Mobile Phone");
        Activity screen = host.show(AddUnregisteredDeviceActivity.newIntent(host.app, mobile, "", 3, "Banner", true, false));
        ((TextView) screen.findViewById(R.id.etBrandName)).setText("Zephyr");
        ((TextView) screen.findViewById(R.id.etDeviceName)).setText("Zephyr One");
        // In this variant, opened without a preset brand, the add button is btnUpdate, where the
        // preset-brand variant above uses btnUpdateFull.
        assertTrue(screen.findViewById(R.id.btnUpdate).isShown());
        AppHost.tap(screen.findViewById(R.id.btnUpdate));
        Intent details = host.awaitNextScreen(5_000);
        assertNotNull("no details screen", details);
        assertEquals(AddDeviceDetailsActivity.class.getName(), details.getComponent().getClassName());

        Activity form = host.show(details);
        // Nothing more typed: the form offers Skip, which sends the same update.
        assertTrue(AppHost.visibleTexts(form).contains(form.getString(R.string.skip)));
        // With no details typed, Skip is expected to send the same update that a filled form would
        // send.
        AppHost.tap(form.findViewById(R.id.tvSkip));
        Intent next = host.awaitNextScreen(10_000);
        assertNotNull("nothing after the update; backend saw " + host.backend.calls(), next);
        // Devices outside the catalogue are added through addUnsupportedDevice, so this call must
        // have been made.
        BackendStandIn.Call add = host.backend.last("ConsumerProduct/addUnsupportedDevice");
        assertNotNull(add);
        List<JsonObject> stored = devicesOnServer();
        assertEquals(1, stored.size());
        assertEquals("Zephyr One", stored.get(0).get("ProductName").getAsString());
        // The brand name is stored in a nested "brand" object, unlike the device name, which sits
        // at the top level.
        assertEquals("Zephyr", stored.get(0).getAsJsonObject("brand").get("BrandName").getAsString());
        assertEquals("alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity", next.getComponent().getClassName());
    }
}
