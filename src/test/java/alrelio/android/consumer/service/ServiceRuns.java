/*
 * Helpers shared by the service-request tests, all built around one consumer whose mobile number
 * is `MOBILE`. `signedInWithDevice` signs that consumer in and adds a device for them on the
 * backend; `consumerId` finds their id again by mobile number, so every helper that stores data
 * depends on that sign-in having happened first. `requestRaisedEarlier` stores a carry-in request
 * for the device, and `stored` reads it back. `tapRow` and `submitUntilFinished` drive screens as
 * a user would.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import standin.backend.DeviceEndpoints;
import standin.backend.ServiceEndpoints;

/** What the service jobs' tests share: a signed-in consumer with a device, a request raised earlier. */
public final class ServiceRuns {

    public static final String MOBILE = "9876543210";
    /** The catalogue's Pixelon 7 (mobile phones, brand Pixelon). */
    public static final int MODEL = 55;

    private ServiceRuns() {
    }

    /** The consumer's saved home address (Bengaluru 560001). */
    public static ConsumerAddress address() {
        // Gson fills the address from JSON, so the keys must match ConsumerAddress's serialized
        // names; the pin code is given both as the string PinCode and as the number Zipcode.
        return new Gson().fromJson("{\"ConsumerFavouriteLocationID\":71,\"Address\":\"12 MG Road\",\"Landmark\":\"Near park\","
                + "\"Lat\":\"12.97\",\"Lng\":\"77.59\",\"AddressType\":\"Home\",\"PinCode\":\"560001\",\"Zipcode\":560001,"
                + "\"City\":\"Bengaluru\",\"State\":\"Karnataka\"}", ConsumerAddress.class);
    }

    /** Signs the consumer in through the app's log-in and gives them a device on the server. */
    public static ConsumerProduct signedInWithDevice(AppHost host, boolean underWarranty) {
        host.signIn(MOBILE);
        // The device is added with a null name, and the warranty flag is set on the returned JSON
        // before Gson converts it, so the ConsumerProduct given back carries that flag.
        JsonObject device = DeviceEndpoints.of(host.backend).addDeviceFor(consumerId(host), MODEL, null);
        device.addProperty("IsUnderWarranty", underWarranty);
        return new Gson().fromJson(device, ConsumerProduct.class);
    }

    public static int consumerId(AppHost host) {
        // Finds the consumer whose mobileNo equals `MOBILE`; a consumer with no mobileNo is
        // skipped, and if none matches an IllegalStateException listing all consumers is thrown.
        for (Map.Entry<Integer, JsonObject> c : host.backend.consumers.entrySet()) {
            JsonElement mobile = c.getValue().get("mobileNo");
            if (mobile != null && MOBILE.equals(mobile.getAsString())) {
                return c.getKey();
            }
        }
        throw new IllegalStateException("Not signed in: " + host.backend.consumers);
    }

    /** A carry-in request the consumer raised earlier for the device: its id on the server. */
    public static int requestRaisedEarlier(AppHost host, ConsumerProduct product) {
        // Uses service type 2 when no type is given.
        return requestRaisedEarlier(host, product, 2);
    }

    public static int requestRaisedEarlier(AppHost host, ConsumerProduct product, int serviceTypeId) {
        JsonObject request = new JsonObject();
        request.addProperty("ConsumerProductID", product.getConsumerProductID());
        request.addProperty("ServiceTypeID", serviceTypeId);
        request.addProperty("BrandID", product.getBrandID());
        request.addProperty("ProductSubCategoryID", product.getProductSubCategoryID());
        // Stores the request for the signed-in consumer as "Carry in" and returns the id the
        // backend assigns; it throws if `MOBILE` has not signed in.
        return ServiceEndpoints.of(host.backend).store(consumerId(host), request, "Carry in");
    }

    public static JsonObject stored(AppHost host, int requestId) {
        return ServiceEndpoints.of(host.backend).requests.get(requestId);
    }

    /** Taps the row of a list that shows the text, as a user does. */
    public static void tapRow(AppHost host, RecyclerView list, String text) {
        // Settles first so the list has laid out its rows; only rows in `getChildCount` are
        // searched, so a row not laid out cannot be found.
        host.settle(200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                AppHost.tap(row);
                host.settle(300);
                return;
            }
        }
        // Fails the test when no laid-out row shows the text exactly, giving the number of rows
        // searched.
        throw new AssertionError("No row shows '" + text + "' in a list of " + list.getChildCount());
    }

    private static boolean shows(View view, String text) {
        // The match is on trimmed text and is exact, so a row whose text merely contains `text`
        // does not count.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the screen's button that uploads what it holds, and waits (up to 10 s) for the screen to finish. */
    public static void submitUntilFinished(AppHost host, Activity screen, int button) {
        AppHost.tap(screen.findViewById(button));
        // The wait uses wall-clock time; if the screen has not finished after 10 s, the method
        // returns without failing, so callers must check `isFinishing` themselves.
        long end = System.currentTimeMillis() + 10_000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            host.settle(100);
        }
    }

    public static String texts(Activity a) {
        // The visible texts as one string, for use in assertion messages.
        return AppHost.visibleTexts(a).toString();
    }
}
