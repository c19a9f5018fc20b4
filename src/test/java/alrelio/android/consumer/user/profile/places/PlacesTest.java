package alrelio.android.consumer.user.profile.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.home.HomeTest;
import standin.backend.BackendStandIn;

/** The saved addresses, editing and adding one, and picking a location in the area search. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PlacesTest {

    @Rule public final AppHost host = new AppHost();

    /**
     * Prints each visible view on its own line, with its class, resource entry name and any text,
     * indented one space per level. A hidden view hides its whole subtree. An id with no entry
     * name prints as #. The tests call it when a lookup is about to fail.
     */
    static void dump(String tag, View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = "#"; }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("[v] " + tag + indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(tag, ((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    /** The user's address saved earlier (on another device): the server holds it under the account. */
    private void savedEarlier(int consumerId) throws Exception {
        // The address goes in through addLocation, the same endpoint the add test sees the app
        // call, so getUserLocations later returns it for this consumer. The pin is set twice, as
        // PinCode text and as Zipcode number.
        JsonObject a = new JsonObject();
        a.addProperty("ConsumerID", consumerId);
        a.addProperty("AddressType", "Home");
        a.addProperty("Address", "12 MG Road");
        a.addProperty("Landmark", "Near the park");
        a.addProperty("City", "Bengaluru");
        a.addProperty("State", "Karnataka");
        a.addProperty("StateID", 1);
        a.addProperty("PinCode", "560001");
        a.addProperty("Zipcode", 560001);
        a.addProperty("Lat", "12.97");
        a.addProperty("Lng", "77.59");
        HomeTest.post(host, "ConsumerFavouritelocation/addLocation", a);
    }

    private Activity places(String mobileNo) throws Exception {
        // The consumer id the app sent on its last consumer/update is the id the address is saved
        // under. Without that match, the Places list would not show the address.
        Activity home = HomeTest.signedInHome(host, mobileNo);
        savedEarlier(host.backend.last("consumer/update").integer("consumerID"));
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navProfile);
        // The wait lets the profile screen build its tabs before the second tab is tapped.
        host.settle(2_000);
        // The user opens the Places tab (the second) to see the addresses.
        AppHost.tap(((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).view);
        host.settle(300);
        return home;
    }

    /** The text field of the address form under the given label. */
    private static TextView field(View root, String label) {
        // Searches depth-first for a TextView with id tvTitle whose whole text equals the label,
        // then returns the etValue of the same parent. The first match in child order wins, and
        // null means no such label. Since the whole text must match, a field whose label has the
        // optional marker appended is found only by that full label.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText()) && root.getId() == R.id.tvTitle) {
            return ((View) root.getParent()).findViewById(R.id.etValue);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = field(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The user's pause after typing: the form's smooth scroll to the typed text comes to rest (the
     * host's clock moves only when told), so the next tap is not taken for a drag.
     */
    private static void pause() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private Activity editSavedAddress(String mobileNo) throws Exception {
        // Opens the editor with nothing run before it.
        return editSavedAddress(mobileNo, () -> { });
    }

    /**
     * beforeOpening runs after the editor's intent is captured but before host.show creates the
     * activity. This lets a test change device state, such as the network, that the editor meets
     * as it starts.
     */
    private Activity editSavedAddress(String mobileNo, Runnable beforeOpening) throws Exception {
        Activity home = places(mobileNo);
        assertNotNull(host.backend.last("ConsumerFavouritelocation/getUserLocations"));
        ViewGroup list = home.findViewById(R.id.rvProfilePlaces);
        View row = null;
        // Rows are scanned until one has any text containing the street. Once a row is found, the
        // outer loop stops.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            for (String t : AppHostTexts.of(list.getChildAt(i))) {
                if (t.contains("12 MG Road")) row = list.getChildAt(i);
            }
        }
        if (row == null) dump("places", list, "");
        assertNotNull("saved address not listed", row);

        // Outside a plan purchase the row itself opens the editor.
        AppHost.tap(row);
        // nextScreen waits up to five seconds for the next activity the app starts.
        Intent edit = HomeTest.nextScreen(host, 5_000);
        assertNotNull(edit);
        assertEquals(EditPlaceActivity.class.getName(), edit.getComponent().getClassName());
        beforeOpening.run();
        Activity screen = host.show(edit);
        host.settle(1_000);
        return screen;
    }

    @Test
    public void savedAddressIsListedAndAWrongZipCodeShowsItsError() throws Exception {
        Activity screen = editSavedAddress("9876500016");
        TextView zip = field(screen.getWindow().getDecorView(), "Pin code");
        if (zip == null) dump("edit", screen.getWindow().getDecorView(), "");
        assertNotNull("no zip code field", zip);

        AppHost.tap(screen.findViewById(R.id.officeButton));
        host.settle(200);
        AppHost.tap(zip);
        zip.setText("12");
        pause();
        AppHost.tap(screen.findViewById(R.id.btnAddPlace));
        host.settle(1_000);
        // A two-digit pin is rejected on the device: the toast is the not-valid message, and no
        // updateLocation call is recorded, so last returns null.
        assertEquals(screen.getString(R.string.pincode_notValid), AppHost.latestToast());
        assertEquals(null, host.backend.last("ConsumerFavouritelocation/updateLocation"));
    }

    /** An address moved to another of the country's states is saved with it. */
    @Test
    public void anEditedStateAndPinCodeAreSavedOnTheServer() throws Exception {
        // Office is tapped so that the saved call carries AddressType Office instead of the Home
        // type saved earlier.
        Activity screen = editSavedAddress("9876500019");
        TextView pin = field(screen.getWindow().getDecorView(), "Pin code");
        assertNotNull("no pin code field", pin);
        AppHost.tap(screen.findViewById(R.id.officeButton));
        host.settle(200);
        TextView state = field(screen.getWindow().getDecorView(), "State");
        AppHost.tap(state);
        // The state field is a drop-down, and its list must show on the tap. The new state is then
        // typed straight into the field rather than picked from the list.
        assertTrue("no list of states", ((android.widget.AutoCompleteTextView) state).isPopupShowing());
        state.setText("Tamil Nadu");
        AppHost.tap(pin);
        pin.setText("600034");
        pause();
        AppHost.tap(screen.findViewById(R.id.btnAddPlace));
        host.settle(2_000);
        // last returns the most recent recorded call to that path, or null when none came.
        BackendStandIn.Call update = host.backend.last("ConsumerFavouritelocation/updateLocation");
        assertNotNull("nothing saved; backend saw " + host.backend.calls(), update);
        assertEquals("600034", update.string("PinCode"));
        assertEquals("Tamil Nadu", update.string("State"));
        assertEquals("Office", update.string("AddressType"));
    }

    /** The device's geocoder, which knows one address at every location. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class KnownPlaceGeocoder {
        /**
         * Builds one fixed address at 12.97, 77.59, the same point as the location fix the search
         * tests simulate, with postal code 560025. Subclasses override this method to change only
         * the lines.
         */
        android.location.Address place() {
            android.location.Address a = new android.location.Address(java.util.Locale.getDefault());
            a.setAddressLine(0, "5 Residency Road, Bengaluru");
            a.setLocality("Bengaluru");
            a.setAdminArea("Karnataka");
            a.setPostalCode("560025");
            a.setCountryCode("IN");
            a.setLatitude(12.97);
            a.setLongitude(77.59);
            return a;
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double lat, double lng, int max) {
            return java.util.Collections.singletonList(place());
        }

        @org.robolectric.annotation.Implementation
        protected void getFromLocation(double lat, double lng, int max, android.location.Geocoder.GeocodeListener listener) {
            listener.onGeocode(java.util.Collections.singletonList(place()));
        }
    }

    /**
     * Taps the Add row of the Places list and shows the area search it starts. It then grants both
     * location permissions and simulates a GPS fix at 12.97, 77.59, stamped with the current time.
     * The intent must carry flowAction 5, and -1 stands for a missing extra.
     */
    private Activity areaSearchFromAdd(String mobileNo) throws Exception {
        Activity home = places(mobileNo);
        ViewGroup list = home.findViewById(R.id.rvProfilePlaces);
        View add = null;
        for (int i = 0; i < list.getChildCount() && add == null; i++) {
            if (AppHostTexts.of(list.getChildAt(i)).contains(home.getString(R.string.add_an_address))) add = list.getChildAt(i);
        }
        assertNotNull("no add row", add);
        AppHost.tap(add);
        Intent search = HomeTest.nextScreen(host, 5_000);
        assertNotNull(search);
        assertEquals("alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity", search.getComponent().getClassName());
        assertEquals(5, search.getIntExtra("flowAction", -1));
        Activity screen = host.show(search);
        host.settle(1_000);
        // Permissions and the fix come after the screen is shown, so they are in place by the time
        // auto-detect is tapped rather than when the screen starts.
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) host.app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        return screen;
    }

    /** On the search for a new address the user taps auto-detect: the new address's form, from the detected place. */
    private Activity addressFormFromAutoDetect(String mobileNo) throws Exception {
        Activity search = areaSearchFromAdd(mobileNo);
        AppHost.tap(search.findViewById(R.id.tvAutoDetect));
        host.settle(3_000);
        Intent edit = HomeTest.nextScreen(host, 5_000);
        assertNotNull("no address form; toast " + AppHost.latestToast(), edit);
        assertEquals(EditPlaceActivity.class.getName(), edit.getComponent().getClassName());
        // The form must be opened in the AddAddress flow, which sets it apart from the editing of
        // a saved address.
        assertEquals("AddAddress", edit.getStringExtra("flow"));
        Activity screen = host.show(edit);
        host.settle(1_000);
        return screen;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = KnownPlaceGeocoder.class)
    public void aDetectedLocationIsAddedAsANewAddress() throws Exception {
        Activity screen = addressFormFromAutoDetect("9876500020");
        TextView pin = field(screen.getWindow().getDecorView(), "Pin code");
        if (pin == null) dump("add", screen.getWindow().getDecorView(), "");
        assertNotNull("no pin code field", pin);
        // The pin comes from the geocoder's postal code, which shows the detected place filled the
        // form.
        assertEquals("560025", pin.getText().toString());
        // The house / flat line is the user's to type.
        field(screen.getWindow().getDecorView(), "Address").setText("Flat 4, 2nd floor");
        AppHost.tap(screen.findViewById(R.id.homeButton));
        host.settle(200);
        AppHost.tap(screen.findViewById(R.id.btnAddPlace));
        host.settle(2_000);
        BackendStandIn.Call added = host.backend.last("ConsumerFavouritelocation/addLocation");
        // savedEarlier also called addLocation, with pin 560001. A last call that still carries
        // that pin therefore means the app never sent the new address, and the view tree is
        // printed before failing.
        if (!"560025".equals(added.string("PinCode"))) {
            dump("add", screen.getWindow().getDecorView(), "");
            throw new AssertionError("the new address was not added; toast " + AppHost.latestToast());
        }
        assertEquals("Home", added.string("AddressType"));
        assertEquals("Flat 4, 2nd floor", added.string("Address"));
        assertEquals("Bengaluru", added.string("City"));
    }

    /** The device's geocoder, which gives the same place over two address lines. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class TwoLinePlaceGeocoder extends KnownPlaceGeocoder {
        /**
         * Splits the parent's single line into a street line and a city line, and inherits every
         * other field.
         */
        @Override
        android.location.Address place() {
            android.location.Address a = super.place();
            a.setAddressLine(0, "5 Residency Road");
            a.setAddressLine(1, "Bengaluru");
            return a;
        }
    }

    /** A detected address that the geocoder gives over two lines comes to the form with its last line. */
    @Test
    @org.robolectric.annotation.Config(shadows = TwoLinePlaceGeocoder.class)
    public void aDetectedAddressOfTwoLinesKeepsItsLastLine() throws Exception {
        Activity screen = addressFormFromAutoDetect("9876500022");
        String area = ((TextView) screen.findViewById(R.id.tvAreaName)).getText().toString();
        // The area text must begin with the first line and end with the last, as "5 Residency
        // Road, Bengaluru" does.
        assertTrue(area, area.startsWith("5 Residency Road") && area.endsWith("Bengaluru"));
    }

    /** Without the country's states from the server, the address form shows the error and no spinner stays over it. */
    @Test
    public void aRefusedStateListLeavesNoSpinnerOverTheForm() throws Exception {
        // Every getStateCodes call is refused, so the editor meets the failure as it opens. The
        // toast must be something_went_wrong, and loadingDialog must be dismissed.
        host.backend.on("ConsumerServicerequest/getStateCodes", call -> BackendStandIn.Reply.fail("Please try again later"));
        Activity screen = editSavedAddress("9876500023");
        assertEquals(screen.getString(R.string.something_went_wrong), AppHost.latestToast());
        assertFalse("a spinner stays over the form", ((BaseActivity) screen).loadingDialog.isShowing());
    }

    /** With no address form stored (the server refused it at sign-in), the form opened offline leaves no spinner over it. */
    @Test
    public void aFormOpenedOfflineLeavesNoSpinnerOverIt() throws Exception {
        host.backend.on("Consumer/getCountries", call -> BackendStandIn.Reply.fail("Please try again later"));
        // getCountries was refused from sign-in on, so no form is stored. The network is switched
        // off only once the list has loaded, just before the editor is created, because places()
        // still needs the backend.
        Activity screen = editSavedAddress("9876500024", () -> org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager)
                host.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false));
        assertFalse("a spinner stays over the form", ((BaseActivity) screen).loadingDialog.isShowing());
    }

    /** A country list that comes back empty leaves the app's own address form: the saved address opens in it. */
    @Test
    public void anEmptyCountryListOpensTheAppsOwnForm() throws Exception {
        JsonObject none = new JsonObject();
        none.add("countries", new com.google.gson.JsonArray());
        // An empty countries array must leave the app's own form, which shows its postal field as
        // Zip code.
        host.backend.on("Consumer/getCountries", call -> BackendStandIn.Reply.ok(none));
        Activity screen = editSavedAddress("9876500025");
        assertNotNull("no zip code field", field(screen.getWindow().getDecorView(), "Zip code"));
    }

    /** A field whose mandatory flag the server leaves null is offered as optional. */
    @Test
    public void aFieldWithANullMandatoryFlagIsOptional() throws Exception {
        // The default handler is kept so that the altered reply can be built from its normal
        // answer. Until getUserLocations has been seen, getCountries fails, so sign-in stores no
        // form and the editor fetches it. After that, the normal body is serialised with gson,
        // City's mandatory true is replaced by null through an exact text match, and the bytes go
        // back as JSON. The match depends on the serialised text having those keys adjacent, in
        // that order and with no spaces.
        BackendStandIn.Handler countries = host.backend.handler("Consumer/getCountries");
        // Refused until the addresses are listed, so the address screen fetches the form itself.
        host.backend.on("Consumer/getCountries", call -> !host.backend.saw("ConsumerFavouritelocation/getUserLocations")
                ? BackendStandIn.Reply.fail("Please try again later")
                : BackendStandIn.Reply.file(host.backend.gson.toJson(countries.handle(call).body).replace("\"label\":\"City\",\"mandatory\":true",
                        "\"label\":\"City\",\"mandatory\":null").getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json"));
        Activity screen = editSavedAddress("9876500026");
        // The label is City, a space, and the app's optional string.
        assertNotNull("no optional city field", field(screen.getWindow().getDecorView(), "City " + screen.getString(R.string.optional)));
    }

    @Test
    public void savedAddressIsDeletedOnTheServer() throws Exception {
        Activity screen = editSavedAddress("9876500017");
        AppHost.tap(screen.findViewById(R.id.tvDeleteAddress));
        host.settle(300);
        // The latest dialog is the confirmation that the delete tap opened, and its yes button
        // sends deleteAddress.
        AppHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        host.settle(2_000);
        BackendStandIn.Call delete = host.backend.last("ConsumerFavouritelocation/deleteAddress");
        assertNotNull(delete);
        assertEquals(screen.getString(R.string.address_deleted), AppHost.latestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void areaSearchForANewAddressLocatesTheDevice() throws Exception {
        // The device has a fix but its geocoder knows no address there.
        Activity screen = areaSearchFromAdd("9876500018");
        // No geocoder shadow is configured here, so the fix resolves to no address and the
        // unable-to-locate toast is expected.
        AppHost.tap(screen.findViewById(R.id.tvAutoDetect));
        host.settle(3_000);
        assertEquals(screen.getString(R.string.unable_to_locate_position), AppHost.latestToast());
    }

    /** The texts of a view and its children. */
    static final class AppHostTexts {
        /**
         * Collects the trimmed text of every visible TextView depth-first, a parent before its
         * children. An invisible or gone view hides its whole subtree. Callers check the list both
         * for an exact entry and for a substring.
         */
        static java.util.List<String> of(View v) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collect(v, texts);
            return texts;
        }

        private static void collect(View v, java.util.List<String> out) {
            if (v.getVisibility() != View.VISIBLE) return;
            // Trimming lets a text padded with spaces still equal the string resource it is
            // compared to.
            if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
