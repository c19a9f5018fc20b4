package alrelio.android.consumer.addDevice.gsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.ConsumerProduct;
import standin.backend.BackendStandIn;
import standin.backend.DeviceEndpoints;

/**
 * A device's serial number or IMEI (SerialIMEIActivity / SerialIMEIFragment), opened as
 * the device details tab opens it for a device the server stored.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SerialImeiTest {

    /** A valid IMEI (15 digits, Luhn check digit). */
    private static final String IMEI = "356938035643809";

    @Rule public final AppHost host = new AppHost();
    private JsonObject device;

    @Before
    public void setUp() throws Exception {
        host.signIn("9876543210");
        int consumerId = host.backend.consumers.keySet().iterator().next();
        device = DeviceEndpoints.of(host.backend).addDeviceFor(consumerId, 70, "Work phone");
    }

    /** As the device details tab opens it: with the allowed values the device's own config names. */
    private Activity openFromDetails() {
        ConsumerProduct product = new Gson().fromJson(device, ConsumerProduct.class);
        return host.show(SerialIMEIActivity.createIntentWithAllowedValues(host.app, product, 8, product.getAllowedValues()));
    }

    /** With the brand's serial/IMEI rule (a warranty check), as the model picker passes it on. */
    private Activity open() {
        ConsumerProduct product = new Gson().fromJson(device, ConsumerProduct.class);
        // One rule of type IMEI, numeric only, length 15. The TypeToken is needed so that Gson
        // builds a list of AllowedValue rather than of untyped maps.
        ArrayList<AllowedValue> imeiRule = new Gson().fromJson("[{\"Type\":\"IMEI\",\"ExtraFilter\":\"Numeric\",\"Length\":15}]",
                new TypeToken<ArrayList<AllowedValue>>() { }.getType());
        return host.show(SerialIMEIActivity.createIntentWithAllowedValues(host.app, product, 8, imeiRule));
    }

    /** The IMEI typed is verified by the server and stored on the device; its details open next. */
    @Test
    public void validImeiIsVerifiedAndStoredOnTheDevice() {
        Activity screen = open();
        // A complete IMEI is sent as it is typed.
        ((TextView) screen.findViewById(R.id.etSerialNo)).setText(IMEI);
        Intent next = host.awaitNextScreen(10_000);

        BackendStandIn.Call verify = host.backend.last("ConsumerProduct/verifyAndCreateProduct");
        assertNotNull("not verified; backend saw " + host.backend.calls(), verify);
        assertEquals(IMEI, verify.string("imeiOrSerial"));
        assertEquals(IMEI, device.get("ProductUniqueID").getAsString());
        assertNotNull("no screen after verifying", next);
        assertEquals("alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity", next.getComponent().getClassName());
    }

    /** An IMEI whose check digit is wrong is refused on the screen as it is typed, and nothing is sent. */
    @Test
    public void imeiWithAWrongCheckDigitShowsItsError() {
        Activity screen = openFromDetails();
        ((TextView) screen.findViewById(R.id.etSerialNo)).setText("356938035643801");
        host.settle(300);

        // The error appears as a dialog, read from the most recent one Robolectric recorded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", sheet);
        String shown = ((TextView) sheet.findViewById(R.id.tvBottomSheetDescription)).getText().toString();
        // The expected message is the invalid_gsx_imei format with the imei string put into it.
        assertEquals(String.format(screen.getString(R.string.invalid_gsx_imei), screen.getString(R.string.imei)), shown);
        // Neither the verify endpoint nor the update endpoint may have been called, and no screen
        // change may follow.
        assertNull(host.backend.last("ConsumerProduct/verifyAndCreateProduct"));
        assertNull(host.backend.last("ConsumerProduct/updateConsumerProduct"));
        assertNull(host.awaitNextScreen(300));
    }
}
