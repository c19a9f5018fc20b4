/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the plan jobs call,
 * each answered from the request and the server's stored state.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The plans this server sells and activates, and what it stores: the sold plans of each consumer
 * and the activation codes it issued. Plans:
 * groups 1 and 5 (bought): 11 Screen Protect, 12 Screen Protect Plus, for devices bought in the last
 * 365 days (the purchase date is checked); group 2 (bought): 21 a custom plan built from its questions;
 * group 3 (activated): 31 Secure, with a code the server issued (SECURE31, ...);
 * group 4 (activated): 41 Bank Protect, with the consumer's IBAN;
 * group 6 (activated): 61 Invoice Protect, with a picture of the device's invoice.
 */
final class PlanEndpoints {

    static final int COUNTRY_ID = 105;
    static final int ELIGIBLE_DAYS = 365;

    /** The state of one server. */
    private static final class Plans {
        final List<JsonObject> soldPlans = new ArrayList<>();
        final Set<String> issuedCodes = new HashSet<>();
        final List<JsonObject> consents = new ArrayList<>();
        /** The devices added to a sold plan besides the one it was sold for, by SoldPlanID. */
        final Map<Integer, List<Integer>> enrolled = new HashMap<>();
        int nextSoldPlanId = 7001;

        Plans() {
            issuedCodes.add("SECURE31");
            issuedCodes.add("SECURE32");
        }
    }

    private static final Map<BackendStandIn, Plans> STATE = new WeakHashMap<>();

    private PlanEndpoints() {
    }

    private static Plans plans(BackendStandIn s) {
        synchronized (STATE) {
            return STATE.computeIfAbsent(s, k -> new Plans());
        }
    }

    static void register(BackendStandIn s) {
        Plans plans = plans(s);
        s.on("ConsumerProduct/fetchEligiblePlans", call -> fetchEligiblePlans(plans, call));
        s.on("ConsumerProduct/checkPurchaseEligibility", call -> checkPurchaseEligibility(call));
        s.on("ConsumerProduct/getPlanPurchaseConfigByProductSubcategory", call -> planPurchaseConfig(call));
        s.on("ConsumerProduct/fetchPlanQuestions", call -> planQuestions(call));
        s.on("ConsumerProduct/getPlanPurchaseDetails", call -> planPurchaseDetails(call));
        s.on("ConsumerProduct/createSoldPlan", call -> createSoldPlan(plans, call));
        s.on("ConsumerProduct/verifyAndUpdateSoldPlan", call -> verifyAndUpdateSoldPlan(plans, call));
        s.on("ConsumerProduct/getPurchasedPlans", call -> purchasedPlans(plans, call));
        s.on("ConsumerProduct/getEnrolledDevices", call -> enrolledDevices(s, plans, call));
        s.on("ConsumerProduct/fetchConsumerProductsWithEligiblePlans", call -> devicesToEnrol(s, plans, call));
        s.on("ConsumerProduct/addDeviceToSubscription", call -> addDeviceToSubscription(s, plans, call));
        if (!s.handles("Consumer/logConsumerConsents")) {
            s.on("Consumer/logConsumerConsents", call -> logConsents(plans, call));
        }
        if (!s.handles("Billing/getRequiredPaymentParams")) {
            s.on("Billing/getRequiredPaymentParams", call -> requiredPaymentParams(call));
        }
        if (!s.handles("OnlinePayment/getPayableAmount")) {
            s.on("OnlinePayment/getPayableAmount", call -> payableAmount(s, call));
        }
        if (!s.handles("Billing/validateZipcode")) {
            s.on("Billing/validateZipcode", call -> validateZipcode(call));
        }
        if (!s.handles("ConsumerServicerequest/getStateCodes")) {
            s.on("ConsumerServicerequest/getStateCodes", call -> stateCodes(s, call));
        }
    }

    private static BackendStandIn.Reply ok(Object data) {
        return BackendStandIn.Reply.ok(data);
    }

    // --- The catalogue --------------------------------------------------------------------------

    private static JsonObject plan(int planId, int group, String name, String type, double price, JsonObject config) {
        JsonObject plan = new JsonObject();
        plan.addProperty("PlanID", planId);
        plan.addProperty("Group", group);
        plan.addProperty("PlanName", name);
        plan.addProperty("PlanDisplayName", name);
        plan.addProperty("PlanHeader", name);
        plan.addProperty("PlanType", type);
        plan.addProperty("PlanPrice", price);
        plan.addProperty("PlanPriceID", planId * 10);
        plan.addProperty("CurrencyCode", "INR");
        plan.addProperty("CurrencyID", 1);
        plan.addProperty("CountryID", COUNTRY_ID);
        plan.addProperty("PlanValidity", 12);
        // -2: on sale, 0: sold and waiting for its activation.
        plan.addProperty("Status", config.has("IsPurchasedAllowed") && config.get("IsPurchasedAllowed").getAsBoolean() ? -2 : 0);
        config.addProperty("PlanType", type);
        config.addProperty("PlanID", planId);
        config.addProperty("Group", group);
        plan.add("PlanConfig", config);
        return plan;
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        return array;
    }

    private static JsonArray fields(String... names) {
        JsonArray array = new JsonArray();
        for (String n : names) {
            JsonObject field = new JsonObject();
            field.addProperty("FieldName", n);
            field.addProperty("Optional", false);
            array.add(field);
        }
        return array;
    }

    private static JsonObject group(int group, int status, JsonObject... plans) {
        JsonObject g = new JsonObject();
        g.addProperty("Group", group);
        g.addProperty("GroupStatus", status);
        JsonArray list = new JsonArray();
        for (JsonObject p : plans) {
            list.add(p);
        }
        g.add("PlanObject", list);
        return g;
    }

    /** Every plan group the server offers; 1, 2 and 5 are bought, 3, 4 and 6 activated. */
    static JsonArray catalogue() {
        JsonArray groups = new JsonArray();
        JsonObject protect = new JsonObject();
        protect.addProperty("IsPurchasedAllowed", true);
        protect.add("SuperGroupEligibilityCheckFields", strings("DateOfPurchase"));
        JsonObject protectPlus = protect.deepCopy();
        groups.add(group(1, -2, plan(11, 1, "Screen Protect", "Protect", 999, protect)));
        groups.add(group(5, -2, plan(12, 5, "Screen Protect Plus", "Protect", 1499, protectPlus)));
        JsonObject custom = new JsonObject();
        custom.addProperty("IsPurchasedAllowed", true);
        custom.addProperty("IsCustomPlan", true);
        groups.add(group(2, -2, plan(21, 2, "Build your plan", "Custom", 0, custom)));
        JsonObject secure = new JsonObject();
        secure.addProperty("IsPurchasedAllowed", false);
        secure.addProperty("RequiresActivationCode", true);
        secure.add("SuperGroupEligibilityCheckFields", strings("DateOfPurchase"));
        JsonObject info = new JsonObject();
        info.addProperty("title", "Activate Secure in 2 steps");
        info.addProperty("footer", "The code is on your plan card");
        JsonArray steps = new JsonArray();
        steps.add(step("Purchase date", "Tell us when you bought the device"));
        steps.add(step("Activation code", "Type the code from your plan card"));
        info.add("activationSteps", steps);
        secure.add("ActivationInfo", info);
        groups.add(group(3, 0, plan(31, 3, "Secure", "Secure", 0, secure)));
        JsonObject bank = new JsonObject();
        bank.addProperty("IsPurchasedAllowed", false);
        bank.add("RequiredFieldsForActivation", fields("IBAN"));
        bank.add("SuperGroupEligibilityCheckFields", strings("DateOfPurchase"));
        groups.add(group(4, 0, plan(41, 4, "Bank Protect", "Bank", 0, bank)));
        JsonObject invoice = new JsonObject();
        invoice.addProperty("IsPurchasedAllowed", false);
        invoice.add("RequiredFieldsForActivation", fields("DeviceInvoice"));
        invoice.add("SuperGroupEligibilityCheckFields", strings("DateOfPurchase"));
        groups.add(group(6, 0, plan(61, 6, "Invoice Protect", "Protect", 0, invoice)));
        return groups;
    }

    private static JsonObject step(String title, String description) {
        JsonObject step = new JsonObject();
        step.addProperty("stepTitle", title);
        step.addProperty("stepDescription", description);
        return step;
    }

    private static JsonObject findPlan(int planId) {
        for (JsonElement g : catalogue()) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("PlanObject")) {
                if (p.getAsJsonObject().get("PlanID").getAsInt() == planId) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject findGroup(int group) {
        for (JsonElement g : catalogue()) {
            if (g.getAsJsonObject().get("Group").getAsInt() == group) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean checksPurchaseDate(JsonObject plan) {
        JsonObject config = plan.getAsJsonObject("PlanConfig");
        return config.has("SuperGroupEligibilityCheckFields")
                && config.getAsJsonArray("SuperGroupEligibilityCheckFields").contains(new com.google.gson.JsonPrimitive("DateOfPurchase"));
    }

    private static boolean configFlag(JsonObject plan, String flag) {
        JsonElement e = plan.getAsJsonObject("PlanConfig").get(flag);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean requiresField(JsonObject plan, String field) {
        JsonElement e = plan.getAsJsonObject("PlanConfig").get("RequiredFieldsForActivation");
        if (e == null || !e.isJsonArray()) {
            return false;
        }
        for (JsonElement f : e.getAsJsonArray()) {
            if (field.equalsIgnoreCase(f.getAsJsonObject().get("FieldName").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The date part (yyyy-MM-dd) of a date the app sent, or null. */
    private static LocalDate dateOf(String value) {
        if (value == null || value.length() < 10) {
            return null;
        }
        try {
            return LocalDate.parse(value.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Why the plan can't be had for a device bought on that date, or null when it can. */
    private static String dateRefusal(JsonObject plan, LocalDate purchased) {
        if (!checksPurchaseDate(plan)) {
            return null;
        }
        if (purchased == null) {
            return "Please enter the date you bought your device";
        }
        LocalDate today = LocalDate.now();
        if (purchased.isAfter(today)) {
            return "The purchase date can't be in the future";
        }
        if (purchased.isBefore(today.minusDays(ELIGIBLE_DAYS))) {
            return "This plan is only for devices bought in the last " + ELIGIBLE_DAYS + " days";
        }
        return null;
    }

    // --- Buying ---------------------------------------------------------------------------------

    /** The groups whose plans the device can have, judged by its purchase date. */
    private static BackendStandIn.Reply fetchEligiblePlans(Plans plans, BackendStandIn.Call call) {
        String code = call.string("Code");
        if (code != null) {
            return plansOfCode(plans, code.trim().toUpperCase());
        }
        String date = call.string("DateOfPurchase");
        LocalDate purchased = dateOf(date);
        JsonArray eligible = new JsonArray();
        for (JsonElement g : catalogue()) {
            JsonObject group = g.getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement p : group.getAsJsonArray("PlanObject")) {
                // With no date sent, the date-checked plans are left to the later eligibility check.
                if (date == null || date.isEmpty() || dateRefusal(p.getAsJsonObject(), purchased) == null) {
                    kept.add(p);
                }
            }
            if (kept.size() > 0) {
                group.add("PlanObject", kept);
                eligible.add(group);
            }
        }
        return ok(eligible);
    }

    /** The groups an activation code the server issued (and nobody used) unlocks. */
    private static BackendStandIn.Reply plansOfCode(Plans plans, String code) {
        synchronized (plans) {
            if (!plans.issuedCodes.contains(code)) {
                return BackendStandIn.Reply.fail("This activation code is not valid");
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonElement g : catalogue()) {
            JsonObject plan = g.getAsJsonObject().getAsJsonArray("PlanObject").get(0).getAsJsonObject();
            if (configFlag(plan, "RequiresActivationCode")) {
                groups.add(g);
            }
        }
        return ok(groups);
    }

    private static BackendStandIn.Reply checkPurchaseEligibility(BackendStandIn.Call call) {
        Integer planId = call.integer("PlanID");
        JsonObject plan = planId == null ? null : findPlan(planId);
        if (plan == null) {
            return BackendStandIn.Reply.fail("No such plan");
        }
        String date = call.string("DateOfPurchase") != null ? call.string("DateOfPurchase") : call.string("DateOfPurchaseOfVoucher");
        String refusal = dateRefusal(plan, dateOf(date));
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("IsPurchasedAllowed", refusal == null);
        eligibility.addProperty("Message", refusal == null ? "Your device is eligible for " + plan.get("PlanName").getAsString() : refusal);
        eligibility.addProperty("status_message", refusal == null ? "Eligible" : refusal);
        JsonArray plans = new JsonArray();
        if (refusal == null) {
            plans.add(plan);
        }
        eligibility.add("EligiblePlans", plans);
        return ok(eligibility);
    }

    /** The questions a custom plan (21) is built from; each answer has its price. */
    private static JsonArray questionsOf(int planId) {
        JsonArray questions = new JsonArray();
        if (planId != 21) {
            return questions;
        }
        JsonObject q = new JsonObject();
        q.addProperty("QuestionID", 201);
        q.addProperty("QuestionMasterID", 201);
        q.addProperty("PlanID", planId);
        q.addProperty("MultiSelectApplicable", false);
        q.addProperty("IsOptional", false);
        q.addProperty("Priority", 1);
        // The only priority is the last step: no next step has to be enabled after it.
        q.addProperty("CanSkipNextPriority", true);
        q.addProperty("Active", true);
        q.addProperty("Title", "What should the plan cover?");
        q.addProperty("ReviewTitle", "Cover");
        q.addProperty("CountryID", COUNTRY_ID);
        JsonArray answers = new JsonArray();
        answers.add(answer(2011, 201, "Screen damage", 499));
        answers.add(answer(2012, 201, "Screen and liquid damage", 899));
        q.add("Answers", answers);
        questions.add(q);
        return questions;
    }

    private static JsonObject answer(int id, int questionId, String text, double price) {
        JsonObject a = new JsonObject();
        a.addProperty("QuestionAnswerID", id);
        a.addProperty("QuestionID", questionId);
        a.addProperty("AnswerMasterID", id);
        a.addProperty("DisplayValue", text);
        a.addProperty("OptionValue", text);
        a.addProperty("OptionPrice", price);
        a.addProperty("CurrencyID", 1);
        a.addProperty("CountryID", COUNTRY_ID);
        a.addProperty("Active", true);
        return a;
    }

    private static BackendStandIn.Reply planQuestions(BackendStandIn.Call call) {
        JsonElement array = call.json().get("PlanArray");
        if (array == null || !array.isJsonArray() || array.getAsJsonArray().size() == 0) {
            return BackendStandIn.Reply.fail("No plan to customise");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement id : array.getAsJsonArray()) {
            questions.addAll(questionsOf(id.getAsInt()));
        }
        if (questions.size() == 0) {
            return BackendStandIn.Reply.fail("This plan can't be customised");
        }
        JsonObject data = new JsonObject();
        data.add("Questions", questions);
        data.add("Dependencies", new JsonArray());
        return ok(data);
    }

    /** What a purchase of the plan asks for: the consumer's address for the protect plans. */
    private static BackendStandIn.Reply planPurchaseConfig(BackendStandIn.Call call) {
        Integer planId = call.integer("PlanID");
        JsonObject plan = planId == null ? null : findPlan(planId);
        if (plan == null) {
            return BackendStandIn.Reply.fail("No such plan");
        }
        JsonObject config = new JsonObject();
        config.addProperty("PlanID", planId);
        config.addProperty("CountryID", plan.get("CountryID").getAsInt());
        config.addProperty("ProductSubCategoryID", call.integer("ProductSubCategoryID"));
        config.addProperty("Active", true);
        config.add("RequiredFieldsForPurchase", "Protect".equals(plan.get("PlanType").getAsString())
                ? fields("ConsumerAddress") : new JsonArray());
        return ok(config);
    }

    /** The GST on plans worth base: 18%, to the paisa. Both the price shown and the amount paid add it. */
    private static double tax(double base) {
        return Math.round(base * 18) / 100.0;
    }

    /** The price of the plans for the buyer's address: the plan's price plus its tax. */
    private static BackendStandIn.Reply planPurchaseDetails(BackendStandIn.Call call) {
        String zip = call.string("Zipcode");
        if (zip == null || !zip.trim().matches("[1-9][0-9]{5}")) {
            return BackendStandIn.Reply.fail("Please add an address with a valid pin code");
        }
        JsonElement array = call.json().get("PlanArray");
        if (array == null || !array.isJsonArray() || array.getAsJsonArray().size() == 0) {
            return BackendStandIn.Reply.fail("Please select a plan to proceed");
        }
        double base = 0;
        for (JsonElement e : array.getAsJsonArray()) {
            JsonObject plan = findPlan(e.getAsJsonObject().get("PlanID").getAsInt());
            if (plan == null) {
                return BackendStandIn.Reply.fail("No such plan");
            }
            base += plan.get("PlanPrice").getAsDouble();
        }
        double tax = tax(base);
        JsonObject price = new JsonObject();
        price.addProperty("BaseAmount", base);
        price.addProperty("TotalTaxAmount", tax);
        price.addProperty("Amount", base + tax);
        price.addProperty("CurrencyID", 1);
        price.addProperty("CurrencyCode", "INR");
        return ok(price);
    }

    /** A plan bought for a device: stored unpaid (Status -1) until its payment is made. */
    private static BackendStandIn.Reply createSoldPlan(Plans plans, BackendStandIn.Call call) {
        Integer planId = call.integer("PlanID");
        Integer productId = call.integer("ConsumerProductID");
        JsonObject plan = planId == null ? null : findPlan(planId);
        if (plan == null || productId == null || productId == 0) {
            return BackendStandIn.Reply.fail("A plan and a device are needed");
        }
        JsonObject sold = soldPlan(plans, plan, call.integer("ConsumerID"), productId, call.string("DeviceDateOfPurchase"), -1);
        sold.addProperty("FirstName", call.string("FirstName"));
        sold.addProperty("EmailID", call.string("EmailID"));
        sold.addProperty("MobileNo", call.string("MobileNo"));
        JsonObject data = new JsonObject();
        data.add("soldPlan", sold);
        data.addProperty("isNewPlan", true);
        return ok(data);
    }

    /**
     * The plans of a payment made (PaymentEndpoints.postPaymentAction), sold to the consumer for
     * the device, paid (Status 1); answered as the app reads them: SoldPlanID, ConsumerProductID, PlanID.
     */
    static JsonArray sellPaidPlans(BackendStandIn s, JsonArray planIds, int consumerId, int productId, String dateOfPurchase) {
        JsonArray answers = new JsonArray();
        for (JsonElement id : planIds) {
            JsonObject sold = soldPlan(plans(s), findPlan(id.getAsInt()), consumerId, productId, dateOfPurchase, 1);
            JsonObject answer = new JsonObject();
            answer.add("SoldPlanID", sold.get("SoldPlanID"));
            answer.add("ConsumerProductID", sold.get("ConsumerProductID"));
            answer.add("PlanID", sold.get("PlanID"));
            answers.add(answer);
        }
        return answers;
    }

    private static JsonObject soldPlan(Plans plans, JsonObject plan, Integer consumerId, int productId, String dateOfPurchase, int status) {
        JsonObject sold = new JsonObject();
        synchronized (plans) {
            sold.addProperty("SoldPlanID", plans.nextSoldPlanId++);
            sold.addProperty("PlanID", plan.get("PlanID").getAsInt());
            sold.addProperty("PlanName", plan.get("PlanName").getAsString());
            sold.addProperty("PlanType", plan.get("PlanType").getAsString());
            sold.addProperty("Group", plan.get("Group").getAsInt());
            sold.addProperty("PlanAmount", plan.get("PlanPrice").getAsDouble());
            sold.addProperty("CurrencyCode", plan.get("CurrencyCode").getAsString());
            sold.addProperty("ConsumerID", consumerId == null ? 0 : consumerId);
            sold.addProperty("ConsumerProductID", productId);
            sold.addProperty("DateOfPurchase", dateOfPurchase);
            sold.addProperty("DateOfActivation", LocalDate.now().toString());
            sold.addProperty("ValidityDate", LocalDate.now().plusYears(1).toString());
            sold.addProperty("Status", status);
            // The plan itself, as the app's SoldPlan reads its type, name and header.
            JsonObject meta = new JsonObject();
            meta.add("PlanID", plan.get("PlanID"));
            meta.add("PlanDisplayName", plan.get("PlanDisplayName"));
            meta.add("PlanHeader", plan.get("PlanHeader"));
            JsonObject soldOf = new JsonObject();
            soldOf.add("PlanID", plan.get("PlanID"));
            soldOf.add("PlanName", plan.get("PlanName"));
            soldOf.add("PlanType", plan.get("PlanType"));
            soldOf.addProperty("Active", true);
            soldOf.add("planMeta", meta);
            sold.add("plan", soldOf);
            plans.soldPlans.add(sold);
        }
        return sold;
    }

    /**
     * The plans sold for a device and paid for or activated, as its purchase history lists them:
     * with the plan's display name, and its activation as the date it was bought and the history
     * sorts by.
     */
    static JsonArray soldPlansOf(BackendStandIn s, int productId) {
        Plans plans = plans(s);
        JsonArray list = new JsonArray();
        synchronized (plans) {
            for (JsonObject sold : plans.soldPlans) {
                if (sold.get("ConsumerProductID").getAsInt() != productId || sold.get("Status").getAsInt() == -1) {
                    continue;
                }
                JsonObject entry = sold.deepCopy();
                entry.add("PlanDisplayName", sold.getAsJsonObject("plan").getAsJsonObject("planMeta").get("PlanDisplayName"));
                String activated = sold.get("DateOfActivation").getAsString();
                entry.addProperty("DateOfPurchase", activated + "T00:00:00.000+0000");
                entry.addProperty("CreatedDate", activated + "T00:00:00.000Z");
                list.add(entry);
            }
        }
        return list;
    }

    // --- Activating -----------------------------------------------------------------------------

    /**
     * Activates the plans of the groups named in ActivationCodes: a group whose plan asks for a
     * code needs one the server issued and nobody used; one that asks for an IBAN needs a valid
     * IBAN. Each code gets its own answer, as the app reads them.
     */
    private static BackendStandIn.Reply verifyAndUpdateSoldPlan(Plans plans, BackendStandIn.Call call) {
        JsonObject body = call.json();
        Integer productId = call.integer("ConsumerProductID");
        if (productId == null || productId == 0 || !body.has("ActivationCodes") || !body.get("ActivationCodes").isJsonArray()) {
            return BackendStandIn.Reply.fail("A device and the plans to activate are needed");
        }
        String iban = call.string("IBAN");
        String date = call.string("DateOfPurchase");
        List<Map<String, Object>> answers = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("ActivationCodes")) {
            JsonObject entry = e.getAsJsonObject();
            JsonElement codeElement = entry.get("ActivationCode");
            String code = codeElement == null || codeElement.isJsonNull() ? null : codeElement.getAsString().trim();
            JsonElement groupElement = entry.get("Group");
            JsonObject group = groupElement == null || groupElement.isJsonNull() ? null : findGroup(groupElement.getAsInt());
            if (group == null && code != null) {
                // A code names its own plan when the app did not say which group it is for.
                for (JsonElement g : catalogue()) {
                    JsonObject candidate = g.getAsJsonObject();
                    JsonObject p = candidate.getAsJsonArray("PlanObject").get(0).getAsJsonObject();
                    if (configFlag(p, "RequiresActivationCode")) {
                        group = candidate;
                    }
                }
            }
            if (group == null) {
                answers.add(answer(false, "No plan to activate", null));
                continue;
            }
            JsonObject plan = group.getAsJsonArray("PlanObject").get(0).getAsJsonObject();
            if (configFlag(plan, "RequiresActivationCode")) {
                synchronized (plans) {
                    if (code == null || !plans.issuedCodes.remove(code.toUpperCase())) {
                        answers.add(answer(false, "The activation code is not valid", null));
                        continue;
                    }
                }
            }
            if (requiresField(plan, "IBAN") && (iban == null || !iban.replace(" ", "").matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}"))) {
                answers.add(answer(false, "Please enter a valid IBAN", null));
                continue;
            }
            JsonObject sold = soldPlan(plans, plan, call.integer("ConsumerID"), productId, date, 1);
            if (code != null) {
                sold.addProperty("PlanActivationCode", code);
            }
            if (iban != null) {
                sold.addProperty("IBAN", iban);
            }
            answers.add(answer(true, plan.get("PlanName").getAsString() + " is activated", sold));
        }
        return ok(answers);
    }

    private static Map<String, Object> answer(boolean success, String msg, JsonObject data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", success);
        answer.put("msg", msg);
        answer.put("message", msg);
        answer.put("statusCode", success ? "200" : "400");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** The consumer's plans that are paid for or activated, as the "my plans" list reads them. */
    private static BackendStandIn.Reply purchasedPlans(Plans plans, BackendStandIn.Call call) {
        Integer consumerId = call.integer("ConsumerID");
        if (consumerId == null) {
            return BackendStandIn.Reply.fail("ConsumerID is required");
        }
        JsonArray list = new JsonArray();
        synchronized (plans) {
            for (JsonObject sold : plans.soldPlans) {
                if (sold.get("ConsumerID").getAsInt() != consumerId || sold.get("Status").getAsInt() == -1) {
                    continue;
                }
                JsonObject plan = findPlan(sold.get("PlanID").getAsInt());
                JsonObject enrolled = new JsonObject();
                enrolled.add("PlanID", sold.get("PlanID"));
                enrolled.add("PlanName", sold.get("PlanName"));
                enrolled.add("PlanDisplayName", plan.get("PlanDisplayName"));
                enrolled.add("PlanHeader", plan.get("PlanHeader"));
                enrolled.add("PlanType", sold.get("PlanType"));
                enrolled.add("Status", sold.get("Status"));
                enrolled.add("GroupSoldPlanID", sold.get("SoldPlanID"));
                enrolled.add("GroupSoldPlanStatus", sold.get("Status"));
                enrolled.add("DateOfPurchase", sold.get("DateOfPurchase"));
                enrolled.add("CoverageStartDate", sold.get("DateOfActivation"));
                enrolled.addProperty("PlanAmount", String.valueOf(sold.get("PlanAmount").getAsDouble()));
                enrolled.add("CurrencyCode", sold.get("CurrencyCode"));
                enrolled.addProperty("NoOfDevicesCovered", 1);
                // Every plan here covers the devices added to it (addDeviceToSubscription): an enrollment.
                enrolled.addProperty("Category", "ENROLLMENT");
                list.add(enrolled);
            }
        }
        JsonObject data = new JsonObject();
        data.add("PlanArray", list);
        return ok(data);
    }

    /** The terms a consumer agreed to (a plan's terms before buying it), each with its text. */
    private static BackendStandIn.Reply logConsents(Plans plans, BackendStandIn.Call call) {
        JsonElement array = call.json().get("ConsentArray");
        if (array == null || !array.isJsonArray() || array.getAsJsonArray().size() == 0) {
            return BackendStandIn.Reply.fail("No consent given");
        }
        for (JsonElement e : array.getAsJsonArray()) {
            JsonObject consent = e.getAsJsonObject();
            if (!consent.has("ApplicationLegalConfigID") || !consent.has("ConsentText")
                    || consent.get("ConsentText").isJsonNull() || consent.get("ConsentText").getAsString().trim().isEmpty()) {
                return BackendStandIn.Reply.fail("A consent needs its terms and their text");
            }
        }
        synchronized (plans) {
            for (JsonElement e : array.getAsJsonArray()) {
                JsonObject consent = e.getAsJsonObject().deepCopy();
                consent.addProperty("ConsumerID", call.integer("ConsumerID") == null ? 0 : call.integer("ConsumerID"));
                plans.consents.add(consent);
            }
        }
        return ok(null);
    }

    // --- The devices of a plan -----------------------------------------------------------------

    private static JsonObject soldPlanById(Plans plans, Integer soldPlanId) {
        if (soldPlanId == null) {
            return null;
        }
        synchronized (plans) {
            for (JsonObject sold : plans.soldPlans) {
                if (sold.get("SoldPlanID").getAsInt() == soldPlanId) {
                    return sold;
                }
            }
        }
        return null;
    }

    /** A device as the device store holds it, or as much of it as the sold plan knows. */
    private static JsonObject device(BackendStandIn s, int productId) {
        DeviceEndpoints devices = DeviceEndpoints.of(s);
        JsonObject stored = devices == null ? null : devices.devices.get(productId);
        if (stored != null) {
            return stored.deepCopy();
        }
        JsonObject d = new JsonObject();
        d.addProperty("ConsumerProductID", productId);
        return d;
    }

    private static List<Integer> devicesOf(Plans plans, JsonObject sold) {
        List<Integer> ids = new ArrayList<>();
        ids.add(sold.get("ConsumerProductID").getAsInt());
        synchronized (plans) {
            ids.addAll(plans.enrolled.getOrDefault(sold.get("SoldPlanID").getAsInt(), new ArrayList<>()));
        }
        return ids;
    }

    private static JsonObject deviceList(List<JsonObject> devices, Integer soldPlanId) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        devices.forEach(list::add);
        data.add("supportedDevices", list);
        data.addProperty("GroupSoldPlanID", soldPlanId == null ? "" : String.valueOf(soldPlanId));
        data.addProperty("totalDevices", devices.size());
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalCount", devices.size());
        pagination.addProperty("pageNo", 1);
        pagination.addProperty("itemsPerPage", 20);
        pagination.addProperty("totalPageCount", devices.isEmpty() ? 0 : 1);
        data.add("pagination", pagination);
        return data;
    }

    /** The devices a consumer's plan covers: the one it was sold for and those added to it. */
    private static BackendStandIn.Reply enrolledDevices(BackendStandIn s, Plans plans, BackendStandIn.Call call) {
        JsonObject sold = soldPlanById(plans, call.integer("GroupSoldPlanID"));
        Integer consumerId = call.integer("ConsumerID");
        if (sold == null || consumerId == null || sold.get("ConsumerID").getAsInt() != consumerId) {
            return BackendStandIn.Reply.fail("No such plan");
        }
        List<JsonObject> devices = new ArrayList<>();
        for (int id : devicesOf(plans, sold)) {
            devices.add(device(s, id));
        }
        return ok(deviceList(devices, sold.get("SoldPlanID").getAsInt()));
    }

    /** The consumer's devices (in the device store) that no plan of the asked ones covers yet. */
    private static BackendStandIn.Reply devicesToEnrol(BackendStandIn s, Plans plans, BackendStandIn.Call call) {
        Integer consumerId = call.integer("ConsumerID");
        if (consumerId == null) {
            return BackendStandIn.Reply.fail("ConsumerID is required");
        }
        List<Integer> covered = new ArrayList<>();
        synchronized (plans) {
            for (JsonObject sold : plans.soldPlans) {
                if (sold.get("ConsumerID").getAsInt() == consumerId) {
                    covered.addAll(devicesOf(plans, sold));
                }
            }
        }
        List<JsonObject> devices = new ArrayList<>();
        DeviceEndpoints store = DeviceEndpoints.of(s);
        if (store != null) {
            for (JsonObject d : store.devices.values()) {
                if (d.has("ConsumerID") && d.get("ConsumerID").getAsInt() == consumerId
                        && !covered.contains(d.get("ConsumerProductID").getAsInt())) {
                    devices.add(d.deepCopy());
                }
            }
        }
        return ok(deviceList(devices, null));
    }

    /** Adds one of the consumer's devices to the plan (up to its number of devices: 1 + 2 more). */
    private static BackendStandIn.Reply addDeviceToSubscription(BackendStandIn s, Plans plans, BackendStandIn.Call call) {
        JsonObject sold = soldPlanById(plans, call.integer("GroupSoldPlanID"));
        Integer consumerId = call.integer("ConsumerID");
        Integer productId = call.integer("ConsumerProductID");
        if (sold == null || consumerId == null || sold.get("ConsumerID").getAsInt() != consumerId || productId == null) {
            return BackendStandIn.Reply.fail("No such plan");
        }
        List<Integer> covered = devicesOf(plans, sold);
        if (covered.contains(productId)) {
            return BackendStandIn.Reply.fail("This device is already covered by the plan");
        }
        if (covered.size() >= 3) {
            return BackendStandIn.Reply.fail("The plan covers no more devices");
        }
        synchronized (plans) {
            plans.enrolled.computeIfAbsent(sold.get("SoldPlanID").getAsInt(), k -> new ArrayList<>()).add(productId);
        }
        return ok(device(s, productId));
    }

    // --- Payment and address --------------------------------------------------------------------

    /**
     * The states of each country the server serves, by CountryID: StateID, name, GST state code and
     * the state's pin codes.
     */
    static final Map<Integer, String[][]> STATES = Map.of(COUNTRY_ID, new String[][]{
            {"1", "Karnataka", "29", "5[6-9][0-9]{4}"}, {"2", "Maharashtra", "27", "4[0-4][0-9]{4}"},
            {"3", "Delhi", "7", "11[0-9]{4}"}, {"4", "Jammu and Kashmir", "1", "1[89][0-9]{4}"},
            {"5", "Himachal Pradesh", "2", "17[0-9]{4}"}, {"6", "Punjab", "3", "1[4-6][0-9]{4}"},
            {"7", "Chandigarh", "4", "16[0-9]{4}"}, {"8", "Uttarakhand", "5", "2[4-6][0-9]{4}"},
            {"9", "Haryana", "6", "1[23][0-9]{4}"}, {"10", "Rajasthan", "8", "3[0-4][0-9]{4}"},
            {"11", "Uttar Pradesh", "9", "2[0-8][0-9]{4}"}, {"12", "Bihar", "10", "8[0-5][0-9]{4}"},
            {"13", "Sikkim", "11", "73[0-9]{4}"}, {"14", "Arunachal Pradesh", "12", "79[0-9]{4}"},
            {"15", "Nagaland", "13", "79[0-9]{4}"}, {"16", "Manipur", "14", "79[0-9]{4}"},
            {"17", "Mizoram", "15", "79[0-9]{4}"}, {"18", "Tripura", "16", "79[0-9]{4}"},
            {"19", "Meghalaya", "17", "79[0-9]{4}"}, {"20", "Assam", "18", "78[0-9]{4}"},
            {"21", "West Bengal", "19", "7[0-4][0-9]{4}"}, {"22", "Jharkhand", "20", "8[1-3][0-9]{4}"},
            {"23", "Odisha", "21", "7[5-7][0-9]{4}"}, {"24", "Chhattisgarh", "22", "49[0-9]{4}"},
            {"25", "Madhya Pradesh", "23", "4[5-8][0-9]{4}"}, {"26", "Gujarat", "24", "3[6-9][0-9]{4}"},
            {"27", "Dadra and Nagar Haveli and Daman and Diu", "26", "3[6-9][0-9]{4}"},
            {"28", "Goa", "30", "40[0-9]{4}"}, {"29", "Lakshadweep", "31", "68[0-9]{4}"},
            {"30", "Kerala", "32", "6[7-9][0-9]{4}"}, {"31", "Tamil Nadu", "33", "6[0-6][0-9]{4}"},
            {"32", "Puducherry", "34", "(53|60|67)[0-9]{4}"}, {"33", "Andaman and Nicobar Islands", "35", "74[0-9]{4}"},
            {"34", "Telangana", "36", "50[0-9]{4}"}, {"35", "Andhra Pradesh", "37", "5[0-3][0-9]{4}"},
            {"36", "Ladakh", "38", "19[0-9]{4}"}});

    /** The states of a country, or null for a country the server does not serve. */
    private static JsonArray states(int countryId) {
        String[][] rows = STATES.get(countryId);
        if (rows == null) {
            return null;
        }
        JsonArray states = new JsonArray();
        for (String[] row : rows) {
            JsonObject state = new JsonObject();
            state.addProperty("StateID", Integer.parseInt(row[0]));
            state.addProperty("State", row[1]);
            state.addProperty("StateCode", Integer.parseInt(row[2]));
            state.addProperty("Active", true);
            state.addProperty("CountryID", countryId);
            states.add(state);
        }
        return states;
    }

    /**
     * The states of the country asked for (CountryID); the app asks without one, for the country
     * it is set to: the one the server's config serves.
     */
    private static BackendStandIn.Reply stateCodes(BackendStandIn s, BackendStandIn.Call call) {
        Integer countryId = call.integer("CountryID");
        if (countryId == null) {
            countryId = s.appConfig.getAsJsonArray("countryDatalist").get(0).getAsJsonObject().get("CountryID").getAsInt();
        }
        JsonArray states = states(countryId);
        return states == null ? BackendStandIn.Reply.fail("No states for this country") : ok(states);
    }

    /** What a payment in the country needs: the state (with the country's states to pick from). */
    private static BackendStandIn.Reply requiredPaymentParams(BackendStandIn.Call call) {
        Integer countryId = call.integer("CountryID");
        JsonArray states = countryId == null ? null : states(countryId);
        if (states == null) {
            return BackendStandIn.Reply.fail("Payments are not available in this country");
        }
        JsonObject params = new JsonObject();
        params.addProperty("CountryID", countryId);
        params.addProperty("RequiredParameter", "StateCode");
        params.addProperty("ParameterValidationType", "StateList");
        params.add("StateList", states);
        return ok(params);
    }

    /**
     * What the consumer pays for the plans in PlanArray (plan ids, or the plans themselves), in
     * the state the payment is made from: their price plus its tax, the total the review shows,
     * paid through this country's gateway (Razorpay, for rupees), which the payment screen opens;
     * the payment is opened for these plans (PaymentEndpoints.openPlanPayment).
     */
    private static BackendStandIn.Reply payableAmount(BackendStandIn s, BackendStandIn.Call call) {
        JsonElement array = call.json().get("PlanArray");
        if (array == null || !array.isJsonArray() || array.getAsJsonArray().size() == 0) {
            return BackendStandIn.Reply.fail("Please select a plan to proceed");
        }
        Integer stateCode = call.integer("StateCode");
        String zip = call.string("Zipcode");
        if ((stateCode == null || stateCode <= 0) && (zip == null || zip.isEmpty())) {
            return BackendStandIn.Reply.fail("Please select your location");
        }
        double total = 0;
        JsonArray planIds = new JsonArray();
        for (JsonElement e : array.getAsJsonArray()) {
            int planId = e.isJsonObject() ? e.getAsJsonObject().get("PlanID").getAsInt() : e.getAsInt();
            JsonObject plan = findPlan(planId);
            if (plan == null) {
                return BackendStandIn.Reply.fail("No such plan: " + planId);
            }
            planIds.add(planId);
            total += plan.get("PlanPrice").getAsDouble();
            // A custom plan costs what its chosen answers cost, as the server prices them.
            JsonElement chosen = e.isJsonObject() ? e.getAsJsonObject().get("Answers") : null;
            if (chosen != null && chosen.isJsonArray()) {
                for (JsonElement a : chosen.getAsJsonArray()) {
                    JsonElement id = a.isJsonObject() ? a.getAsJsonObject().get("QuestionAnswerID") : null;
                    for (JsonElement q : questionsOf(planId)) {
                        for (JsonElement offered : q.getAsJsonObject().getAsJsonArray("Answers")) {
                            if (id != null && offered.getAsJsonObject().get("QuestionAnswerID").getAsInt() == id.getAsInt()) {
                                total += offered.getAsJsonObject().get("OptionPrice").getAsDouble();
                            }
                        }
                    }
                }
            }
        }
        total += tax(total);
        JsonObject amount = new JsonObject();
        // In minor units (paise), as the app reads amounts of this country.
        amount.addProperty("amount", String.valueOf(Math.round(total * 100)));
        amount.addProperty("purpose", "Plan purchase");
        amount.addProperty("currency", "INR");
        amount.addProperty("CurrencyCode", "INR");
        amount.addProperty("CurrencyID", 1);
        amount.addProperty("CountryID", COUNTRY_ID);
        amount.addProperty("ConsumerID", call.integer("ConsumerID") == null ? 0 : call.integer("ConsumerID"));
        amount.addProperty("gateway", "razorpay");
        amount.addProperty("apiKey", "rzp_test_standin");
        PaymentEndpoints.openPlanPayment(s, amount, planIds);
        return ok(amount);
    }

    /** A six-digit pin code that does not start with 0. */
    private static BackendStandIn.Reply validateZipcode(BackendStandIn.Call call) {
        String zip = call.string("Zipcode");
        if (zip == null || !zip.trim().matches("[1-9][0-9]{5}")) {
            return BackendStandIn.Reply.fail("Please enter a valid pin code");
        }
        return ok(null);
    }
}
