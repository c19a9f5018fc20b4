package alrelio.android.consumer.upgrade.tallaRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.chooseVarient.models.VariantDetails;
import standin.backend.BackendStandIn;
import standin.backend.PaymentEndpoints;

/**
 * The upgrade starts with the device's condition (its diagnosis), then the
 * offers priced by the server for that condition, and the chosen device's variant.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpgradeTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Signed in, so the app has its country (and the trade-in server's address) from the appConfig.
        host.signInAndSkipScreens("9876543210");
        // The tests expect 65000 for an undamaged screen and 75000 for a damaged one, which match
        // 80000 less 15000 and 80000 less 5000.
        PaymentEndpoints.addUpgradeModel(host.backend, 77, "Pixel 9", 80000, 15000, 5000,
                new String[] {"Obsidian", "Porcelain"}, new String[] {"128 GB", "256 GB"});
    }

    @After
    public void tearDown() {
        // The default product is set through a static call on AlrelioApp, so it is reset after
        // every test so the next test does not inherit it.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(null);
    }

    @Test
    public void theDeviceConditionIsTakenByADiagnosis() {
        // The product has to be in place before the activity starts, because the diagnosis is of
        // this device.
        alrelio.android.consumer.android.AlrelioApp.setDefaultProduct(userDevice());
        Activity condition = host.show(TallaRelActivity.newIntent(host.app, new HashMap<>(), "Upgrade"));

        // With a device known, the manual condition section stays hidden, the diagnosis container
        // is shown, and a diagnosis screen is expected to launch by itself.
        assertEquals(View.GONE, condition.findViewById(R.id.llCondition).getVisibility());
        assertEquals(View.VISIBLE, condition.findViewById(R.id.diagnosis_container).getVisibility());
        Intent diagnosis = host.awaitNextScreen(5_000);
        assertNotNull("the diagnosis did not start", diagnosis);
        // The launched screen is matched by its package prefix, not by one class name.
        assertTrue(diagnosis.getComponent().getClassName(),
                diagnosis.getComponent().getClassName().startsWith("alrelio.consumer.diagnosissdk."));
    }

    /** The user's device, as the home screen holds it (the diagnosis is of this device). */
    static alrelio.android.consumer.data.models.ConsumerProduct userDevice() {
        alrelio.android.consumer.data.models.ConsumerProduct product = new alrelio.android.consumer.data.models.ConsumerProduct();
        // Only the product ID and the unique ID are set; the rest of the model keeps its defaults.
        product.setConsumerProductID(3001);
        product.setProductUniqueID("352066060926230");
        return product;
    }

    private Activity offersFor(boolean screenDamaged) {
        HashMap<String, Object> upgradeData = new HashMap<>();
        // The only upgrade data passed is the screen-damage flag; the 2.5 s settle lets the offers
        // request finish before the texts are read.
        upgradeData.put("isScreenDamaged", screenDamaged);
        Activity upgrade = host.show(ChooseUpgradeActivity.createIntent(host.app, upgradeData));
        host.settle(2500);
        return upgrade;
    }

    @Test
    public void theOffersArePricedForTheConditionAndTheChosenVariantGoesOn() {
        Activity upgrade = offersFor(false);
        List<String> texts = AppHost.visibleTexts(upgrade);
        // Commas are stripped so that a formatted "65,000" still matches.
        assertTrue(texts.toString(), texts.contains("Pixel 9") && texts.stream().anyMatch(t -> t.replace(",", "").contains("65000")));

        RecyclerView offers = upgrade.findViewById(R.id.rvUpgradeOffers);
        AppHost.tap(offers.getChildAt(0));
        host.settle(2500);

        // Opening the offer must request model 77's details, which fill in the price and the
        // variant options.
        assertEquals(77, host.backend.last("CarrierIntegration/getModelDetails").json().get("id").getAsInt());
        TextView price = upgrade.findViewById(R.id.tvDiscountedPrice);
        assertTrue(price.getText().toString(), price.getText().toString().replace(",", "").contains("65000"));
        android.view.ViewGroup options = upgrade.findViewById(R.id.llOptionLists);
        // The first option list holds the colours; child 1 is "Porcelain", the second of the two
        // colours registered in setUp.
        RecyclerView colours = options.getChildAt(0).findViewById(R.id.rvOption);
        AppHost.tap(colours.getChildAt(1));
        host.settle(300);
        String device = ((TextView) upgrade.findViewById(R.id.tvDeviceName)).getText().toString();
        assertTrue(device, device.contains("(Porcelain)"));
        AppHost.tap(upgrade.findViewById(R.id.btnProceed));
        Intent area = host.awaitNextScreen(3_000);
        assertNotNull(area);
        assertTrue(area.getComponent().getClassName(), area.getComponent().getClassName().endsWith("SearchAreaActivity"));
    }

    /** The variant the server suggests for the device is the one the screen starts on, colour and storage. */
    @Test
    public void theSuggestedVariantIsTheOneChosenAtFirst() {
        BackendStandIn.Handler details = host.backend.handler("CarrierIntegration/getModelDetails");
        host.backend.on("CarrierIntegration/getModelDetails", call -> {
            BackendStandIn.Reply reply = details.handle(call);
            JsonArray options = new JsonArray();
            options.add("Porcelain");
            options.add("256 GB");
            JsonObject suggested = new JsonObject();
            suggested.add("Variant", options);
            ((JsonObject) reply.body.get("data")).add("SelectedVariant", suggested);
            return reply;
        });
        Activity upgrade = offersFor(false);
        AppHost.tap(((RecyclerView) upgrade.findViewById(R.id.rvUpgradeOffers)).getChildAt(0));
        host.settle(2500);

        // No option is tapped before Proceed, so the variant that is passed on is the one the
        // screen started with.
        AppHost.tap(upgrade.findViewById(R.id.btnProceed));
        Intent area = host.awaitNextScreen(3_000);
        assertNotNull(area);
        VariantDetails chosen = (VariantDetails) ((HashMap<?, ?>) area.getSerializableExtra("UpgradeData")).get("Variant");
        // The note reads as name, then colour and storage in parentheses, for example "Pixel 9
        // (Porcelain - 256 GB)".
        assertEquals("Pixel 9 (Porcelain - 256 GB)", chosen.getNote());
    }

    @Test
    public void aDamagedScreenLowersWhatTheOldDeviceIsWorth() {
        Activity upgrade = offersFor(true);
        // The damage flag must reach getUpgradeOffersList as IsScreenDamaged, and the price shown
        // rises to 75000.
        assertTrue(host.backend.last("CarrierIntegration/getUpgradeOffersList").json().get("IsScreenDamaged").getAsBoolean());
        assertTrue(AppHost.visibleTexts(upgrade).toString(), AppHost.visibleTexts(upgrade).stream().anyMatch(t -> t.replace(",", "").contains("75000")));
    }
}
