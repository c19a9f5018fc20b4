/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the service jobs call,
 * each answered from the request and the server's stored state.
 *
 * The server knows each sub-category's issues and each brand's price chart, hands out time slots
 * from the day asked for, and stores the service requests a signed-in consumer raises: a request
 * raised is then listed on its device, tracked (its log grows when it is cancelled, rescheduled or its
 * courier details are given), rated, and its details are shown; issues and documents sent later are
 * added to it.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Reply;

public final class ServiceEndpoints {

    private static final Map<BackendStandIn, ServiceEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The issues of a sub-category: id, sub-category, category, issue, level (1 cheapest, 3 dearest). */
    private static final Object[][] ISSUES = {
            {101, 12, "Display", "Screen broken", 1},
            {102, 12, "Display", "Touch not working", 2},
            {103, 12, "Battery", "Battery drains fast", 3},
            {104, 12, "Battery", "Not charging", 2},
            {201, 14, "Keyboard", "Keys not working", 2},
            {202, 14, "Power", "Does not start", 1},
    };

    /** The price charts: sub-category, brand, level 1, level 2, level 3 prices (INR). */
    private static final Object[][] PRICE_CHARTS = {
            {12, 4, 999.0, 2499.0, 4999.0},
            {12, 7, 799.0, 1999.0, 3999.0},
            {14, 9, 1499.0, 3499.0, 7999.0},
    };

    /** The service centres: id, partner, name, address, city, zip, lat, lng, brands served. */
    private static final Object[][] CENTRES = {
            {42, 8, "Pixelon Care Whitefield", "9 ITPL Main Road", "Bengaluru", 560066, 12.985, 77.735, new int[]{4}},
            {41, 8, "Pixelon Care MG Road", "14 MG Road", "Bengaluru", 560001, 12.975, 77.605, new int[]{4, 7}},
            {43, 9, "Lumen Service Indiranagar", "100 Feet Road", "Bengaluru", 560038, 12.971, 77.641, new int[]{9}},
    };

    /** The courier vendors a consumer may send a device with, and the most that is paid back. */
    private static final String[][] VENDORS = {{"11", "BlueDart"}, {"12", "DTDC"}, {"13", "Other"}};
    private static final int MAX_COURIER_AMOUNT = 300;

    /** The tracking stages of a request: group id, name, estimated time. */
    private static final Object[][] STAGES = {
            {1, "Request raised", ""},
            {2, "Device received", "1 day"},
            {3, "Repair in progress", "2 days"},
            {4, "Ready for delivery", "3 days"},
    };

    private final BackendStandIn s;
    /** The service requests raised, by ConsumerServiceRequestID. */
    public final Map<Integer, JsonObject> requests = new ConcurrentHashMap<>();
    private int nextRequestId = 7001;
    private int nextDocumentId = 9501;
    /** The plans sold with claim coverages, by SoldPlanID (see {@link #sellClaimPlan}). */
    public final Map<Integer, JsonObject> claimPlans = new ConcurrentHashMap<>();
    private int nextSoldPlanId = 8101;

    /** The coverages of a claim plan: name, the damage types it covers (id, text). */
    private static final Object[][] COVERAGES = {
            {"Accidental damage", new Object[][]{{1, "Screen cracked"}, {2, "Back panel broken"}}},
            {"Liquid damage", new Object[][]{{3, "Liquid spilled"}}},
    };

    private ServiceEndpoints(BackendStandIn s) {
        this.s = s;
    }

    /** The service state of a server. */
    public static ServiceEndpoints of(BackendStandIn s) {
        return BY_SERVER.get(s);
    }

    static void register(BackendStandIn s) {
        ServiceEndpoints e = new ServiceEndpoints(s);
        BY_SERVER.put(s, e);
        s.on("Issuemaster/getIssuesList", ServiceEndpoints::issues);
        s.on("ProductPricechart/getPriceCard", ServiceEndpoints::priceCard);
        s.on("ConsumerServicerequest/getSlot", ServiceEndpoints::slots);
        s.on("ConsumerServicerequest/getServiceLocationsForCarryIn", ServiceEndpoints::serviceCentres);
        s.on("ConsumerServicerequest/getServiceAvailabilityWithLocations", ServiceEndpoints::serviceModes);
        s.on("ConsumerServicerequest/carryInRequest", c -> e.raise(c, "Carry in"));
        s.on("ConsumerServicerequest/pickupdropRequest", c -> e.raise(c, "Pickup drop"));
        s.on("ConsumerServicerequest/raiseNormalRepair", c -> e.raise(c, "Repair"));
        s.on("ConsumerServicerequest/scheduleRepair", c -> e.raise(c, "On site"));
        s.on("ConsumerServicerequest/trackRequest", e::track);
        s.on("ConsumerServicerequest/requestDetails", e::details);
        s.on("ConsumerServicerequest/cancelRequest", e::cancel);
        s.on("ConsumerServicerequest/addMoreIssues", e::addMoreIssues);
        s.on("ConsumerServicerequest/rescheduleSlots", e::rescheduleSlots);
        s.on("ConsumerServicerequest/rescheduleRequest", e::reschedule);
        s.on("ConsumerServicerequestFeedback/rateServiceRequest", e::rate);
        s.on("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig", e::berOptions);
        s.on("ConsumerServicerequest/BERClaimRequest", e::berAction);
        s.on("Logistics/getCourierVendorList", ServiceEndpoints::vendors);
        s.on("SelfCourier/getMaximumAllowedCourierAmount", ServiceEndpoints::maximumCourierAmount);
        s.on("SelfCourier/updateCourierDetails", e::updateCourierDetails);
        s.on("RequestDocument/getDocumentDetails", e::pendingDocuments);
        s.on("RequestDocument/createRequestDocumentsForDS", e::submitDocuments);
        s.on("ConsumerServicerequest/setDocumentStatus", e::documentsComplete);
        s.on("Claim/checkClaimEligibility", e::claimEligibility);
        s.on("ReplacementRequest/getValueOfDecisionMatrix", e::decisionMatrix);
        s.on("ConsumerServicerequestDetails/fetchDamageTypes", e::damageTypes);
        s.on("Claim/checkAndRejectClaim", e::checkAndRejectClaim);
        s.on("ConsumerServicerequest/raiseNewClaim", e::raiseNewClaim);
        s.on("ConsumerServicerequest/replacementFulfillment", e::replacementFulfillment);
        s.on("PayoutPayment/getPayoutModes", ServiceEndpoints::payoutModes);
    }

    // --- Catalogue ------------------------------------------------------------------------------

    private static Reply issues(Call call) {
        Integer subCategory = call.integer("ProductSubCategoryID");
        JsonArray list = new JsonArray();
        for (Object[] i : ISSUES) {
            if (subCategory != null && subCategory.equals(i[1])) {
                JsonObject issue = new JsonObject();
                issue.addProperty("ProductSubCategoryIssueID", (Integer) i[0]);
                issue.addProperty("Category", (String) i[2]);
                issue.addProperty("Issue", (String) i[3]);
                issue.addProperty("DisplayText", (String) i[3]);
                issue.addProperty("IssueLevel", (Integer) i[4]);
                list.add(issue);
            }
        }
        if (list.size() == 0) {
            return Reply.fail("No issues found for this product");
        }
        return Reply.ok(list);
    }

    private static Reply priceCard(Call call) {
        Integer subCategory = call.integer("ProductSubCategoryID");
        Integer brand = call.integer("BrandID");
        for (Object[] p : PRICE_CHARTS) {
            if (p[0].equals(subCategory) && p[1].equals(brand)) {
                JsonObject card = new JsonObject();
                card.addProperty("ProductPriceChartID", 300 + (Integer) p[0] + (Integer) p[1]);
                card.addProperty("ProductSubCategoryID", subCategory);
                card.addProperty("BrandID", brand);
                card.addProperty("Level1", (Double) p[2]);
                card.addProperty("Level2", (Double) p[3]);
                card.addProperty("Level3", (Double) p[4]);
                card.addProperty("CountryID", 105);
                card.addProperty("CurrencyCode", "INR");
                JsonObject data = new JsonObject();
                data.add("priceCard", card);
                return Reply.ok(data);
            }
        }
        return Reply.fail("No price card for this product");
    }

    /** The centres serving the device's brand, with their distance from the consumer's address. */
    private static Reply serviceCentres(Call call) {
        JsonArray list = centresNear(call);
        if (list == null) {
            return Reply.fail("Please choose an address with a location");
        }
        if (list.size() == 0) {
            return Reply.fail("No service centres found near this address");
        }
        return Reply.ok(list);
    }

    /**
     * The service modes at the consumer's address: carry-in where a centre serves the brand, pickup
     * where one of those centres is in the address's pin code area (the same first three digits);
     * the nearest of them collects the device, through the first courier vendor. The centres are
     * listed nearest first.
     */
    private static Reply serviceModes(Call call) {
        JsonArray centres = centresNear(call);
        if (centres == null) {
            return Reply.fail("Please choose an address with a location");
        }
        centres.asList().sort(Comparator.comparingDouble(c -> c.getAsJsonObject().get("distance").getAsDouble()));
        JsonObject data = new JsonObject();
        JsonArray modes = new JsonArray();
        JsonObject carryIn = new JsonObject();
        carryIn.addProperty("ServiceTypeID", 2);
        carryIn.addProperty("Type", "Carry in");
        carryIn.addProperty("Description", "Take your device to a service centre near you");
        carryIn.addProperty("IsAvailable", centres.size() > 0);
        carryIn.addProperty("UnavailabilityRemark", "No service centre near this address");
        modes.add(carryIn);
        String pin = call.string("PinCode") != null ? call.string("PinCode") : call.string("Zipcode");
        JsonObject collector = null;
        for (JsonElement c : centres) {
            JsonObject centre = c.getAsJsonObject();
            if (pin != null && pin.length() == 6 && centre.get("Zipcode").getAsString().startsWith(pin.substring(0, 3))
                    && (collector == null || centre.get("distance").getAsDouble() < collector.get("distance").getAsDouble())) {
                collector = centre;
            }
        }
        JsonObject pickup = new JsonObject();
        pickup.addProperty("ServiceTypeID", 1);
        pickup.addProperty("Type", "Pickup");
        pickup.addProperty("Description", "We pick up your device and bring it back repaired");
        pickup.addProperty("IsAvailable", collector != null);
        pickup.addProperty("UnavailabilityRemark", "Pickup is not available at this pincode");
        modes.add(pickup);
        if (collector != null) {
            data.add("PartnerID", collector.get("PartnerID"));
            data.add("PartnerServiceLocationID", collector.get("PartnerServiceLocationID"));
            data.addProperty("DeliveryMode", Integer.parseInt(VENDORS[0][0]));
            JsonArray vendors = new JsonArray();
            vendors.add(vendor(0));
            data.add("VendorList", vendors);
        }
        data.addProperty("isServiceable", centres.size() > 0);
        data.addProperty("NoServiceMessage", "Sorry, we do not service this device at this address yet");
        data.addProperty("DefaultMode", 2);
        data.add("modes", modes);
        data.add("serviceLocations", centres);
        data.addProperty("serviceLocationCount", centres.size());
        return Reply.ok(data);
    }

    /** The centres serving the request's brand with their distance, or null without a location. */
    private static JsonArray centresNear(Call call) {
        Integer brand = call.integer("BrandID");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.string("Lat"));
            lng = Double.parseDouble(call.string("Lng"));
        } catch (RuntimeException e) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (Object[] c : CENTRES) {
            boolean serves = false;
            for (int b : (int[]) c[8]) {
                serves |= brand != null && b == brand;
            }
            if (!serves) {
                continue;
            }
            JsonObject centre = new JsonObject();
            centre.addProperty("PartnerServiceLocationID", (Integer) c[0]);
            centre.addProperty("PartnerID", (Integer) c[1]);
            centre.addProperty("ServiceLocationName", (String) c[2]);
            centre.addProperty("NameOfFirm", (String) c[2]);
            centre.addProperty("address", (String) c[3]);
            centre.addProperty("City", (String) c[4]);
            centre.addProperty("Zipcode", (Integer) c[5]);
            centre.addProperty("Lat", (Double) c[6]);
            centre.addProperty("Lng", (Double) c[7]);
            centre.addProperty("BrandAuthorised", 1);
            centre.addProperty("distance", Math.round(kilometres(lat, lng, (Double) c[6], (Double) c[7]) * 10) / 10.0);
            list.add(centre);
        }
        return list;
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Three days from the consumer's current date, each with a morning and an afternoon slot. */
    private static Reply slots(Call call) {
        LocalDate from;
        try {
            from = LocalDate.parse(call.string("CurrentDate").substring(0, 10));
        } catch (RuntimeException e) {
            from = LocalDate.now(ZoneOffset.UTC);
        }
        JsonArray dates = new JsonArray();
        for (int d = 1; d <= 3; d++) {
            LocalDate day = from.plusDays(d);
            JsonObject date = new JsonObject();
            date.addProperty("date", day.atStartOfDay().atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            date.addProperty("Day", day.getDayOfWeek().toString().substring(0, 3));
            date.addProperty("day", String.valueOf(day.getDayOfMonth()));
            date.addProperty("month", day.getMonth().toString().substring(0, 3));
            date.addProperty("isActive", true);
            JsonArray slots = new JsonArray();
            slots.add(slot("10:00:00", "13:00:00", "10 AM", "1 PM"));
            slots.add(slot("14:00:00", "18:00:00", "2 PM", "6 PM"));
            date.add("slots", slots);
            dates.add(date);
        }
        return Reply.ok(dates);
    }

    private static JsonObject slot(String startVal, String endVal, String start, String end) {
        JsonObject slot = new JsonObject();
        slot.addProperty("IsActive", true);
        slot.addProperty("IsPremium", false);
        slot.addProperty("StartTimeVal", startVal);
        slot.addProperty("EndTimeVal", endVal);
        slot.addProperty("StartTime", start);
        slot.addProperty("EndTime", end);
        return slot;
    }

    // --- Requests -------------------------------------------------------------------------------

    /** Stores the request the consumer raised, with its new id, reference and first log. */
    private Reply raise(Call call, String mode) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return Reply.unauthorized();
        }
        JsonObject request = call.json();
        Integer productId = call.integer("ConsumerProductID");
        Integer serviceType = call.integer("ServiceTypeID");
        if (productId == null || productId == 0 || serviceType == null || serviceType == 0) {
            return Reply.fail("Please select a device and a service mode");
        }
        store(consumerId, request, mode);
        return Reply.ok(request, "Your request has been raised");
    }

    /** Stores a request raised by a consumer: its new id, reference, status and first log. */
    public int store(int consumerId, JsonObject request, String mode) {
        int id;
        synchronized (this) {
            id = nextRequestId++;
        }
        request.addProperty("ConsumerServiceRequestID", id);
        request.addProperty("ConsumerID", consumerId);
        request.addProperty("ReferenceID", "SR" + id);
        request.addProperty("RequestType", mode);
        request.addProperty("Status", "Request raised");
        request.addProperty("CreatedDate", now());
        JsonArray logs = new JsonArray();
        logs.add(log(id, "Request raised", 1, true));
        request.add("Logs", logs);
        requests.put(id, request);
        return id;
    }

    /** Whether a request is still open: neither cancelled nor a rejected claim. */
    static boolean isOpen(JsonObject request) {
        String status = request.get("Status").getAsString();
        return !"Request cancelled".equals(status) && !"Claim rejected".equals(status);
    }

    /** The request of the session's consumer, or null. */
    private JsonObject own(Call call) {
        Integer consumerId = s.sessionConsumer(call);
        Integer id = call.integer("ConsumerServiceRequestID");
        JsonObject request = id == null ? null : requests.get(id);
        if (consumerId == null || request == null || request.get("ConsumerID").getAsInt() != consumerId) {
            return null;
        }
        return request;
    }

    private Reply track(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        JsonObject track = new JsonObject();
        for (String key : new String[]{"ReferenceID", "Status", "ServiceTypeID", "Lat", "Lng", "Zipcode", "City", "State",
                "Address", "WayBillNumber"}) {
            if (request.has(key)) {
                track.add(key, request.get(key));
            }
        }
        if (request.has("Rating")) {
            track.add("rating", request.get("Rating"));
            track.addProperty("IsRatedByConsumer", 1);
        }
        track.addProperty("isCancelable", isOpen(request));
        track.addProperty("isReschedulable", reschedulable(request));
        DeviceEndpoints devices = DeviceEndpoints.of(s);
        JsonObject product = devices == null ? null : devices.devices.get(request.get("ConsumerProductID").getAsInt());
        if (product != null) {
            track.add("ConsumerProduct", product);
        }
        JsonArray groups = new JsonArray();
        for (Object[] stage : STAGES) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", (Integer) stage[0]);
            group.addProperty("groupName", (String) stage[1]);
            group.addProperty("estimatedTime", (String) stage[2]);
            groups.add(group);
        }
        track.add("groupDetail", groups);
        // Newest first: the first log is the current status.
        JsonArray logs = new JsonArray();
        JsonArray stored = request.getAsJsonArray("Logs");
        for (int i = stored.size() - 1; i >= 0; i--) {
            logs.add(stored.get(i));
        }
        track.add("Logs", logs);
        return Reply.ok(track);
    }

    /** The request as raised, with its product and current status. */
    private Reply details(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        JsonObject details = request.deepCopy();
        details.remove("Logs");
        DeviceEndpoints devices = DeviceEndpoints.of(s);
        JsonObject product = devices == null ? null : devices.devices.get(request.get("ConsumerProductID").getAsInt());
        if (product != null) {
            details.add("product", product.get("product"));
            details.add("brand", product.get("brand"));
        }
        if (request.has("Issues")) {
            details.add("issues", request.get("Issues"));
        }
        if (request.has("WayBillNumber")) {
            JsonObject logistics = new JsonObject();
            logistics.add("vendor", request.get("VendorName"));
            logistics.add("WayBillNumber", request.get("WayBillNumber"));
            logistics.add("LogisticsCharges", request.get("CourierAmount"));
            JsonArray list = new JsonArray();
            list.add(logistics);
            details.add("LogisticsDetails", list);
        }
        return Reply.ok(details);
    }

    private Reply cancel(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        if ("Request cancelled".equals(request.get("Status").getAsString())) {
            return Reply.fail("The request is already cancelled");
        }
        String remarks = call.string("Remarks");
        request.addProperty("Status", "Request cancelled");
        request.addProperty("CancelRemarks", remarks == null ? "" : remarks);
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), "Request cancelled", 1, false));
        return Reply.ok(null, "Your request has been cancelled");
    }

    /** Issues of the device's sub-category added to a raised request, with their description. */
    private Reply addMoreIssues(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        JsonElement sent = call.json().get("Issues");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return Reply.fail("Please select at least one issue");
        }
        JsonObject device = DeviceEndpoints.of(s).devices.get(request.get("ConsumerProductID").getAsInt());
        JsonArray issues = request.has("Issues") ? request.getAsJsonArray("Issues") : new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonElement id = e.getAsJsonObject().get("ProductSubCategoryIssueID");
            boolean known = false;
            for (Object[] i : ISSUES) {
                known |= id != null && device != null && i[0].equals(id.getAsInt()) && i[1].equals(device.get("ProductSubCategoryID").getAsInt());
            }
            if (!known) {
                return Reply.fail("This issue is not one of the device's");
            }
            issues.add(e);
        }
        request.add("Issues", issues);
        if (call.string("Description") != null) {
            request.addProperty("Description", call.string("Description"));
        }
        return Reply.ok(null, "Issues added");
    }

    /** A request may be rescheduled while it waits for its slot: it has one and has gone no further. */
    private static boolean reschedulable(JsonObject request) {
        String status = request.get("Status").getAsString();
        return request.has("ScheduledDateTime") && ("Request raised".equals(status) || "Request rescheduled".equals(status));
    }

    /** The slots a reschedulable request may move to: those of the days from the consumer's date. */
    private Reply rescheduleSlots(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        return reschedulable(request) ? slots(call) : Reply.fail("This request can no longer be rescheduled");
    }

    /** Stores the new slot of a reschedulable request, with the consumer's reason. */
    private Reply reschedule(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        if (!reschedulable(request)) {
            return Reply.fail("This request can no longer be rescheduled");
        }
        String remarks = call.string("Remarks");
        String date = call.string("ScheduledDateTime");
        if (date == null || date.isEmpty() || call.string("ScheduledFromTime") == null || call.string("ScheduledToTime") == null) {
            return Reply.fail("Please select a slot");
        }
        if (remarks == null || remarks.trim().isEmpty()) {
            return Reply.fail("Please enter a reason for rescheduling");
        }
        request.addProperty("ScheduledDateTime", date);
        request.addProperty("ScheduledFromTime", call.string("ScheduledFromTime"));
        request.addProperty("ScheduledToTime", call.string("ScheduledToTime"));
        request.addProperty("RescheduleRemarks", remarks.trim());
        request.addProperty("Status", "Request rescheduled");
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), "Request rescheduled", 1, true));
        return Reply.ok(request, "Your request has been rescheduled");
    }

    private Reply rate(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        JsonElement rating = call.json().get("Rating");
        if (rating == null || rating.isJsonNull() || rating.getAsFloat() < 1 || rating.getAsFloat() > 5) {
            return Reply.fail("Please give a rating from 1 to 5");
        }
        request.addProperty("Rating", rating.getAsFloat());
        request.addProperty("Feedback", call.string("Feedback"));
        request.addProperty("UserProblems", call.string("UserProblems"));
        return Reply.ok(null, "Thank you for your feedback");
    }

    // --- Beyond economic repair ------------------------------------------------------------------

    /** What the consumer may do with a device that costs more to repair than it is worth. */
    private static final String[][] BER_OPTIONS = {
            {"Repair at my cost", "The repair is charged to you at the estimated price.", "BER repair"},
            {"Return the device unrepaired", "The device is sent back to you as it is.", "BER cancel"},
            {"Accept the replacement value", "You receive the device's value; please upload your documents.", "BER confirm"},
    };

    private Reply berOptions(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        if (own(call) == null) {
            return Reply.fail("Request not found");
        }
        if (!"ShowBER".equals(call.string("Action"))) {
            return Reply.fail("No options for this status");
        }
        JsonArray list = new JsonArray();
        for (String[] o : BER_OPTIONS) {
            JsonObject option = new JsonObject();
            option.addProperty("Title", o[0]);
            option.addProperty("SectionHeading", o[0]);
            option.addProperty("SectionDescription", o[1]);
            option.addProperty("IsButton", true);
            option.addProperty("AllowAction", true);
            option.addProperty("NextAction", o[2]);
            list.add(option);
        }
        return Reply.ok(list);
    }

    private Reply berAction(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        String action = call.string("Status");
        boolean known = call.bool("completeService");
        for (String[] o : BER_OPTIONS) {
            known |= o[2].equals(action);
        }
        if (!known) {
            return Reply.fail("Unknown action");
        }
        if (action != null) {
            request.addProperty("BERDecision", action);
            request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), action, 3, false));
        }
        return Reply.ok(null, "Your choice has been recorded");
    }

    // --- Self courier ---------------------------------------------------------------------------

    private static Reply vendors(Call call) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < VENDORS.length; i++) {
            list.add(vendor(i));
        }
        return Reply.ok(list);
    }

    private static JsonObject vendor(int i) {
        JsonObject vendor = new JsonObject();
        vendor.addProperty("VendorID", Integer.parseInt(VENDORS[i][0]));
        vendor.addProperty("VendorName", VENDORS[i][1]);
        vendor.addProperty("DisplayName", VENDORS[i][1]);
        vendor.addProperty("Priority", i + 1);
        return vendor;
    }

    private static Reply maximumCourierAmount(Call call) {
        Integer productId = call.integer("ConsumerProductID");
        if (productId == null || productId == 0) {
            return Reply.fail("Device not found");
        }
        JsonObject amount = new JsonObject();
        amount.addProperty("SelfCourierAllowedAmountID", 1);
        amount.addProperty("Charge", MAX_COURIER_AMOUNT);
        amount.addProperty("Active", true);
        amount.addProperty("CountryID", 105);
        amount.addProperty("CurrencyCode", "INR");
        return Reply.ok(amount);
    }

    private Reply updateCourierDetails(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        String waybill = call.string("WaybillNumber");
        Integer vendorId = call.integer("VendorID");
        Integer amount = call.integer("CourierAmount");
        if (waybill == null || waybill.trim().isEmpty() || vendorId == null) {
            return Reply.fail("Please enter the courier partner and the tracking number");
        }
        if (amount == null || amount < 0 || amount > MAX_COURIER_AMOUNT) {
            return Reply.fail("The courier amount can be at most " + MAX_COURIER_AMOUNT);
        }
        String vendorName = call.string("VendorName");
        for (String[] v : VENDORS) {
            if (Integer.parseInt(v[0]) == vendorId && vendorName == null) {
                vendorName = v[1];
            }
        }
        request.addProperty("WayBillNumber", waybill.trim());
        request.addProperty("VendorID", vendorId);
        request.addProperty("VendorName", vendorName);
        request.addProperty("CourierAmount", amount);
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), "Device dispatched", 2, false));
        return Reply.ok(null, "Courier details updated");
    }

    /**
     * The documents a request asks for, each with the files sent for it (pending until one is): a
     * consumer who takes the value of a device beyond economic repair ("BER confirm") owes the
     * purchase invoice; other requests owe nothing.
     */
    private static JsonArray documentsOwed(JsonObject request) {
        JsonArray list = new JsonArray();
        if (request.has("BERDecision") && "BER confirm".equals(request.get("BERDecision").getAsString())) {
            JsonObject document = new JsonObject();
            document.addProperty("DocumentID", 21);
            document.addProperty("DocumentType", "Purchase invoice");
            document.addProperty("HelpText", "The invoice you got when you bought the device");
            JsonArray files = new JsonArray();
            for (JsonElement f : request.has("Documents") ? request.getAsJsonArray("Documents") : new JsonArray()) {
                if (f.getAsJsonObject().get("DocumentID").getAsInt() == 21) {
                    files.add(f);
                }
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("PendingDocID", 1);
            pending.add("ConsumerServiceRequestID", request.get("ConsumerServiceRequestID"));
            pending.addProperty("DocumentID", 21);
            pending.addProperty("IsPendingDocument", files.size() == 0 ? 1 : 0);
            pending.addProperty("Remark", "Needed to pay out the device's value");
            pending.add("document", document);
            pending.add("consumerServicerequestDocuments", files);
            list.add(pending);
        }
        return list;
    }

    private Reply pendingDocuments(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        return Reply.ok(documentsOwed(request));
    }

    /** Files uploaded to the doc service, each stored on its request ("requestDocs") for a document it owes. */
    private Reply submitDocuments(Call call) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return Reply.unauthorized();
        }
        JsonElement sent = call.json().get("requestDocs");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return Reply.fail("No documents to submit");
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject file = e.getAsJsonObject();
            JsonObject request = requests.get(file.get("ConsumerServiceRequestID").getAsInt());
            boolean owed = false;
            for (JsonElement d : request == null ? new JsonArray() : documentsOwed(request)) {
                owed |= d.getAsJsonObject().get("DocumentID").equals(file.get("DocumentID"));
            }
            if (request == null || request.get("ConsumerID").getAsInt() != consumerId || !owed) {
                return Reply.fail("This document is not asked for");
            }
            if (!file.has("FilePath") || !file.get("FilePath").getAsString().startsWith(s.serviceUrl(BackendStandIn.DOC_SERVICE))) {
                return Reply.fail("Please upload the file first");
            }
            JsonObject stored = file.deepCopy();
            synchronized (this) {
                stored.addProperty("ConsumerServiceRequestDocumentID", nextDocumentId++);
            }
            stored.addProperty("IsActive", true);
            stored.addProperty("CreatedDate", now());
            if (!request.has("Documents")) {
                request.add("Documents", new JsonArray());
            }
            request.getAsJsonArray("Documents").add(stored);
        }
        return Reply.ok(null, "Documents submitted");
    }

    /** The consumer is done with a request's documents: each one it owes has a file. */
    private Reply documentsComplete(Call call) {
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        for (JsonElement d : documentsOwed(request)) {
            if (d.getAsJsonObject().get("IsPendingDocument").getAsInt() == 1) {
                return Reply.fail("Please upload all the documents asked for");
            }
        }
        request.addProperty("DocumentsComplete", true);
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), "Documents received", 3, false));
        return Reply.ok(null, "Documents received");
    }

    // --- Helpers --------------------------------------------------------------------------------

    /** The replacement the consumer chose among those offered on the request ("replacementOption"). */
    private Reply replacementFulfillment(Call call) {
        JsonObject request = own(call);
        if (request == null) {
            return Reply.fail("Request not found");
        }
        if (call.bool("reimbursementConversion")) {
            return reimburse(call, request);
        }
        String option = call.string("SelectedReplacementOption");
        JsonArray offered = request.has("replacementOption") ? request.getAsJsonArray("replacementOption") : new JsonArray();
        boolean isOffered = false;
        for (JsonElement o : offered) {
            JsonElement value = o.getAsJsonObject().get("Option");
            isOffered |= option != null && value != null && option.equals(value.getAsString());
        }
        if (!isOffered) {
            return Reply.fail("This replacement option is not available");
        }
        String status = call.string("Status");
        request.addProperty("SelectedReplacementOption", option);
        request.addProperty("Status", status);
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), status, 3, false));
        return Reply.ok(new JsonObject(), "Replacement option saved");
    }

    /** A reimbursement instead of a replacement: paid out by a known mode to a named consumer. */
    private Reply reimburse(Call call, JsonObject request) {
        JsonObject payout = new JsonObject();
        JsonElement attributes = call.json().get("Attributes");
        if (attributes != null && attributes.isJsonArray()) {
            for (JsonElement a : attributes.getAsJsonArray()) {
                JsonObject attribute = a.getAsJsonObject();
                payout.add(attribute.get("AttrName").getAsString(), attribute.get("AttrValue"));
            }
        }
        String mode = payout.has("CONSUMER_PAYOUT_MODE") ? payout.get("CONSUMER_PAYOUT_MODE").getAsString() : "";
        if (!"UPI".equals(mode) && !"BANK".equals(mode)) {
            return Reply.fail("Please choose a payout mode");
        }
        if (!payout.has("CONSUMER_LEGAL_NAME") || payout.get("CONSUMER_LEGAL_NAME").getAsString().trim().isEmpty()) {
            return Reply.fail("Please give the name to pay out to");
        }
        String status = call.string("Status");
        request.add("Payout", payout);
        request.addProperty("Status", status);
        request.getAsJsonArray("Logs").add(log(request.get("ConsumerServiceRequestID").getAsInt(), status, 3, false));
        return Reply.ok(new JsonObject(), "Reimbursement requested");
    }

    /** The ways a reimbursement (service type 63) is paid out. */
    private static Reply payoutModes(Call call) {
        Integer serviceType = call.integer("ServiceTypeID");
        if (serviceType == null || serviceType != 63) {
            return Reply.fail("No payout modes for this service");
        }
        JsonArray modes = new JsonArray();
        String[][] all = {{"1", "UPI", "UPI", "Paid to your UPI ID"}, {"2", "BANK", "Bank transfer", "Paid to your bank account"}};
        for (String[] m : all) {
            JsonObject mode = new JsonObject();
            mode.addProperty("PaymentModeID", m[0]);
            mode.addProperty("PaymentMode", m[1]);
            mode.addProperty("DisplayText", m[2]);
            mode.addProperty("Description", m[3]);
            modes.add(mode);
        }
        return Reply.ok(modes);
    }

    // --- Claims ---------------------------------------------------------------------------------

    /**
     * Sells the consumer a damage-protection plan for the device, active at once, with one coverage
     * per {@link #COVERAGES} row, each asking its claim form for date, time and type of damage.
     * Returns the plan as the app's ProductDetails carries it.
     */
    public JsonObject sellClaimPlan(int consumerId, int consumerProductId) {
        int soldPlanId;
        synchronized (this) {
            soldPlanId = nextSoldPlanId++;
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("ConsumerID", consumerId);
        plan.addProperty("ConsumerProductID", consumerProductId);
        plan.addProperty("SoldPlanID", soldPlanId);
        plan.addProperty("PlanID", 61);
        plan.addProperty("PlanName", "Damage Protect");
        plan.addProperty("PlanHeader", "Damage Protect");
        plan.addProperty("Status", 1);
        plan.addProperty("RequiresInvoiceForClaim", false);
        JsonArray intro = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("planID", 61);
        step.addProperty("index", 1);
        step.addProperty("text", "Keep the damaged device ready for inspection");
        step.addProperty("image", "");
        intro.add(step);
        plan.add("claimIntro", intro);
        JsonArray coverages = new JsonArray();
        for (int i = 0; i < COVERAGES.length; i++) {
            JsonObject form = new JsonObject();
            form.addProperty("RequiresDateOfDamage", true);
            form.addProperty("RequiresTimeOfDamage", true);
            form.addProperty("RequiresTypeOfDamage", true);
            JsonObject coverage = new JsonObject();
            coverage.addProperty("SoldPlanCoverageID", soldPlanId * 10 + i);
            coverage.addProperty("PlanCoverageID", 610 + i);
            coverage.addProperty("PlanCoverageDisplayName", (String) COVERAGES[i][0]);
            coverage.addProperty("Title", (String) COVERAGES[i][0]);
            coverage.addProperty("Description", "Claim for " + ((String) COVERAGES[i][0]).toLowerCase(Locale.ROOT));
            coverage.addProperty("Status", 1);
            coverage.addProperty("IsUnderCoolingPeriod", false);
            coverage.addProperty("CanRaiseClaim", true);
            coverage.addProperty("IsEligible", true);
            coverage.addProperty("RequiresClaimForm", true);
            coverage.addProperty("SkipClaimApproval", false);
            coverage.addProperty("CoverageStartDate", LocalDate.now(ZoneOffset.UTC).minusDays(30).toString());
            coverage.add("ClaimForm", form);
            coverages.add(coverage);
        }
        JsonObject stored = plan.deepCopy();
        stored.add("coverages", coverages);
        claimPlans.put(soldPlanId, stored);
        return plan;
    }

    /** The claim plan of the session's consumer named in the call, or null. */
    private JsonObject ownClaimPlan(Call call) {
        Integer consumerId = s.sessionConsumer(call);
        Integer soldPlanId = call.integer("SoldPlanID");
        JsonObject plan = soldPlanId == null ? null : claimPlans.get(soldPlanId);
        if (consumerId == null || plan == null || plan.get("ConsumerID").getAsInt() != consumerId) {
            return null;
        }
        return plan;
    }

    private Reply claimEligibility(Call call) {
        JsonObject plan = ownClaimPlan(call);
        JsonObject data = new JsonObject();
        if (plan == null || plan.get("Status").getAsInt() != 1) {
            data.addProperty("IsEligible", false);
            data.addProperty("CanRaiseClaim", false);
            data.addProperty("Description", "This plan does not cover your device");
            data.add("soldPlanCoverages", new JsonArray());
            return Reply.ok(data);
        }
        data.addProperty("IsEligible", true);
        data.addProperty("CanRaiseClaim", true);
        data.add("soldPlanCoverages", plan.get("coverages").deepCopy());
        return Reply.ok(data);
    }

    private Reply decisionMatrix(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("IsDecisionMatrixEnabled", false);
        return Reply.ok(data);
    }

    private Reply damageTypes(Call call) {
        JsonObject plan = ownClaimPlan(call);
        Integer coverageId = call.integer("SoldPlanCoverageID");
        if (plan == null || coverageId == null) {
            return Reply.fail("No plan found");
        }
        int index = coverageId - plan.get("SoldPlanID").getAsInt() * 10;
        if (index < 0 || index >= COVERAGES.length) {
            return Reply.fail("No coverage found");
        }
        JsonArray list = new JsonArray();
        for (Object[] d : (Object[][]) COVERAGES[index][1]) {
            JsonObject damage = new JsonObject();
            damage.addProperty("id", (Integer) d[0]);
            damage.addProperty("displayText", (String) d[1]);
            list.add(damage);
        }
        return Reply.ok(list);
    }

    /** The coverage of the claim plan named by the call's SoldPlanCoverageID, or null. */
    private static JsonObject coverageOf(JsonObject plan, Call call) {
        Integer coverageId = call.integer("SoldPlanCoverageID");
        for (JsonElement c : plan.getAsJsonArray("coverages")) {
            if (coverageId != null && coverageId == c.getAsJsonObject().get("SoldPlanCoverageID").getAsInt()) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A damage that happened before the coverage started is not covered: the claim is stored as
     * rejected and its request id returned; any other claim may go on.
     */
    private Reply checkAndRejectClaim(Call call) {
        JsonObject plan = ownClaimPlan(call);
        JsonObject coverage = plan == null ? null : coverageOf(plan, call);
        if (coverage == null) {
            return Reply.fail("No coverage found");
        }
        JsonObject data = new JsonObject();
        String incident = call.string("IncidentDate");
        String start = coverage.get("CoverageStartDate").getAsString();
        if (incident != null && incident.length() >= 10 && incident.substring(0, 10).compareTo(start) < 0) {
            JsonObject claim = claimFrom(call);
            int id = store(s.sessionConsumer(call), claim, "Claim");
            claim.addProperty("Status", "Claim rejected");
            data.addProperty("ClaimRejected", true);
            data.addProperty("ConsumerServiceRequestID", id);
            return Reply.ok(data, "The damage happened before the coverage started");
        }
        data.addProperty("ClaimRejected", false);
        return Reply.ok(data);
    }

    private Reply raiseNewClaim(Call call) {
        JsonObject plan = ownClaimPlan(call);
        JsonObject coverage = plan == null ? null : coverageOf(plan, call);
        if (coverage == null || !coverage.get("CanRaiseClaim").getAsBoolean()) {
            return Reply.fail("A claim cannot be raised on this plan");
        }
        JsonObject claim = claimFrom(call);
        int id = store(s.sessionConsumer(call), claim, "Claim");
        claim.addProperty("Status", "Claim initiated");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"ConsumerServiceRequestID", "ConsumerID", "ConsumerProductID", "SoldPlanID",
                "ServiceTypeID", "Description", "Status", "ReferenceID"}) {
            if (claim.has(key)) {
                data.add(key, claim.get(key));
            }
        }
        return Reply.ok(data);
    }

    private static JsonObject claimFrom(Call call) {
        JsonObject body = call.json();
        JsonObject claim = new JsonObject();
        for (String key : new String[]{"ConsumerProductID", "ServiceTypeID", "Description", "IncidentDate",
                "SoldPlanID", "SoldPlanCoverageID", "PlanCoverageID", "consumerServiceRequestDetails"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                claim.add(key, body.get(key));
            }
        }
        return claim;
    }

    private static JsonObject log(int requestId, String status, int group, boolean cancelable) {
        JsonObject info = new JsonObject();
        info.addProperty("Status", status);
        info.addProperty("DisplayText", status);
        info.addProperty("GroupId", group);
        info.addProperty("Hidden", false);
        info.addProperty("isCancelable", cancelable);
        JsonObject log = new JsonObject();
        log.addProperty("ConsumerServiceRequestID", requestId);
        log.addProperty("Status", status);
        log.addProperty("CreatedDate", now());
        log.add("DisplayInfo", info);
        return log;
    }

    private static String now() {
        return java.time.OffsetDateTime.now(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT));
    }
}
