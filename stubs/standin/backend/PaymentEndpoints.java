/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the payment jobs call,
 * each answered from the request and the server's stored state.
 *
 * A service request's charges are stored with raiseInvoice (what the service centre enters when
 * the repair is estimated); getInvoice adds them up and the payment status tells whether they were
 * paid. getPay opens a payment
 * for the amount still due through the request's gateway (Razorpay, Stripe or a payment link);
 * a payment is recorded only when the gateway's own id for it comes back (postPaymentAction for
 * Razorpay and the payment link, StripePayment/charge for Stripe). A payment link's page is paid
 * only through payLink, the page's own action, which the app never reaches here. A plan purchase's
 * payment is opened as its price is asked (getPayableAmount, in PlanEndpoints); once paid, its
 * plans are sold to the consumer for the device.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentEndpoints {

    /** The payment state of one server. */
    public static final class State {
        /** Service request id -> its charges, estimate approval and payments. */
        public final Map<Integer, JsonObject> requests = new ConcurrentHashMap<>();
        /** Payment id (PaymentProcessID) -> the payment opened by getPay. */
        public final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
        /** Consumer id -> the payment info the app posted for it as each payment opened (addPaymentInfo). */
        public final Map<Integer, List<JsonObject>> paymentInfo = new ConcurrentHashMap<>();
        /** Invoices e-mailed: "<address> : <request or plan ids>". */
        public final List<String> mails = new CopyOnWriteArrayList<>();
        /** Trade-in and upgrade state (the second part of this file). */
        public final Map<Integer, JsonObject> tradeIns = new ConcurrentHashMap<>();
        public final Map<String, JsonObject> qrCodes = new ConcurrentHashMap<>();
        public final Map<String, JsonObject> skus = new ConcurrentHashMap<>();
        public final Map<Long, JsonObject> upgradeModels = new ConcurrentHashMap<>();
        int nextPayment = 1;
    }

    private static final Map<BackendStandIn, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private PaymentEndpoints() {
    }

    public static State state(BackendStandIn s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new State());
        }
    }

    static void register(BackendStandIn s) {
        State st = state(s);
        s.on("ConsumerServicerequest/getInvoice", call -> getInvoice(st, call));
        s.on("OnlinePayment/getConsumerServicePaymentStatus", call -> paymentStatus(st, call));
        s.on("OnlinePayment/getPay", call -> getPay(s, st, call));
        s.on("OnlinePayment/postPaymentAction", call -> postPaymentAction(s, st, call));
        s.on("OnlinePayment/addPaymentInfo", call -> addPaymentInfo(s, st, call));
        s.on("StripePayment/charge", call -> stripeCharge(st, call));
        s.on("Consumer/emailInvoice", call -> emailInvoice(st, call));
        s.on("ConsumerServicerequest/updateEstimation", call -> updateEstimation(st, call));
        registerTradeIn(s, st);
    }

    /**
     * The charges of a service request, as the service centre enters them: a service charge and
     * its tax; gateway is how the consumer pays ("razorpay", "stripe" or "link").
     */
    public static void raiseInvoice(BackendStandIn s, int requestId, float serviceCharge, float tax, String gateway) {
        JsonObject request = new JsonObject();
        request.addProperty("ConsumerServiceRequestID", requestId);
        request.addProperty("ServiceCharge", serviceCharge);
        request.addProperty("Tax", tax);
        request.addProperty("Paid", 0f);
        request.addProperty("Gateway", gateway);
        state(s).requests.put(requestId, request);
    }

    /** The payment page's own action: the consumer pays the link on the gateway's page. */
    public static void payLink(BackendStandIn s, String paymentId) {
        JsonObject payment = state(s).payments.get(paymentId);
        if (payment != null) {
            payment.addProperty("LinkPaid", true);
        }
    }

    private static float due(JsonObject request) {
        return request.get("ServiceCharge").getAsFloat() + request.get("Tax").getAsFloat()
                - request.get("Paid").getAsFloat();
    }

    private static JsonObject param(String name, float value) {
        JsonObject p = new JsonObject();
        p.addProperty("displayName", name);
        p.addProperty("value", value);
        return p;
    }

    private static Integer requestId(BackendStandIn.Call call) {
        return call.integer("ConsumerServiceRequestID");
    }

    private static BackendStandIn.Reply getInvoice(State st, BackendStandIn.Call call) {
        Integer id = requestId(call);
        JsonObject request = id == null ? null : st.requests.get(id);
        if (request == null) {
            return BackendStandIn.Reply.fail("No invoice for this request");
        }
        float charge = request.get("ServiceCharge").getAsFloat();
        float tax = request.get("Tax").getAsFloat();
        JsonObject invoice = new JsonObject();
        invoice.addProperty("ConsumerServiceRequestID", id);
        invoice.add("ServiceCharge", param("Service charge", charge));
        invoice.add("Tax", param("Tax", tax));
        invoice.add("TotalBilledAmount", param("Total", charge + tax));
        invoice.add("ConsumerAmount", param("Amount payable", charge + tax));
        invoice.addProperty("CountryID", 105);
        invoice.addProperty("CurrencyID", 1);
        invoice.addProperty("CurrencyCode", "INR");
        return BackendStandIn.Reply.ok(invoice);
    }

    private static BackendStandIn.Reply paymentStatus(State st, BackendStandIn.Call call) {
        Integer id = requestId(call);
        JsonObject request = id == null ? null : st.requests.get(id);
        if (request == null) {
            return BackendStandIn.Reply.fail("No such request");
        }
        JsonObject status = new JsonObject();
        status.addProperty("ConsumerServiceRequestID", id);
        status.addProperty("status", due(request) <= 0 ? "true" : "false");
        return BackendStandIn.Reply.ok(status);
    }

    /** Opens a payment for what the request still owes, through the request's gateway. */
    private static BackendStandIn.Reply getPay(BackendStandIn s, State st, BackendStandIn.Call call) {
        Integer id = requestId(call);
        JsonObject request = id == null ? null : st.requests.get(id);
        if (request == null) {
            return BackendStandIn.Reply.fail("No such request");
        }
        float due = due(request);
        if (due <= 0) {
            return BackendStandIn.Reply.fail("Nothing to pay for this request");
        }
        String paymentId;
        synchronized (st) {
            paymentId = "pay_" + id + "_" + st.nextPayment++;
        }
        String gateway = request.get("Gateway").getAsString();
        JsonObject payment = new JsonObject();
        payment.addProperty("id", paymentId);
        payment.addProperty("ConsumerServiceRequestID", id);
        payment.addProperty("ConsumerID", call.integer("ConsumerID"));
        payment.addProperty("amount", String.valueOf(Math.round(due * 100)));
        payment.addProperty("status", "false");
        payment.addProperty("CountryID", 105);
        payment.addProperty("CurrencyID", 1);
        payment.addProperty("CurrencyCode", "INR");
        payment.addProperty("currency", "INR");
        if ("link".equals(gateway)) {
            String page = s.baseUrl() + "pay/" + paymentId;
            payment.addProperty("paymentUrl", page);
            payment.addProperty("longurl", page);
            payment.addProperty("redirect_url", s.baseUrl() + "pay/done");
        } else {
            payment.addProperty("gateway", gateway);
            payment.addProperty("OrderID", "order_" + paymentId);
            payment.addProperty("apiKey", "stripe".equals(gateway) ? "pk_test_standin" : "rzp_test_standin");
            if ("stripe".equals(gateway)) {
                JsonObject stripe = new JsonObject();
                stripe.addProperty("clientSecret", "pi_" + paymentId + "_secret_standin");
                payment.add("stripe", stripe);
            }
        }
        st.payments.put(paymentId, payment);
        return BackendStandIn.Reply.ok(payment);
    }

    /** Opens the payment of a plan purchase for its payable amount (amount, with its ConsumerID). */
    static void openPlanPayment(BackendStandIn s, JsonObject amount, JsonArray planIds) {
        State st = state(s);
        String paymentId;
        synchronized (st) {
            paymentId = "pay_plan_" + st.nextPayment++;
        }
        amount.addProperty("id", paymentId);
        amount.addProperty("OrderID", "order_" + paymentId);
        JsonObject payment = amount.deepCopy();
        payment.add("PlanArray", planIds);
        payment.addProperty("status", "false");
        st.payments.put(paymentId, payment);
    }

    private static BackendStandIn.Reply record(State st, JsonObject payment, String gatewayPaymentId) {
        if (payment.has("GatewayPaymentID")) {
            return BackendStandIn.Reply.fail("Payment already recorded");
        }
        payment.addProperty("GatewayPaymentID", gatewayPaymentId);
        payment.addProperty("status", "true");
        if (payment.has("ConsumerServiceRequestID")) {
            JsonObject request = st.requests.get(payment.get("ConsumerServiceRequestID").getAsInt());
            request.addProperty("Paid", request.get("Paid").getAsFloat() + payment.get("amount").getAsFloat() / 100f);
        }
        return null;
    }

    /**
     * The gateway's answer for a payment: recorded when the gateway's payment id comes with it
     * (Razorpay) or when the link's page was paid (payment link). A plan purchase's payment, made
     * by the signed-in consumer who opened it, sells its plans for the device sent and answers them.
     */
    private static BackendStandIn.Reply postPaymentAction(BackendStandIn s, State st, BackendStandIn.Call call) {
        String paymentId = call.string("PaymentProcessID");
        if (paymentId == null) {
            paymentId = call.string("id");
        }
        JsonObject payment = paymentId == null ? null : st.payments.get(paymentId);
        if (payment == null) {
            return BackendStandIn.Reply.fail("No such payment");
        }
        String gatewayId = call.string("paymentID");
        boolean link = payment.has("paymentUrl");
        if (link ? !(payment.has("LinkPaid") && payment.get("LinkPaid").getAsBoolean())
                : gatewayId == null || gatewayId.isEmpty()) {
            return BackendStandIn.Reply.fail("Payment not received");
        }
        boolean plans = payment.has("PlanArray");
        Integer consumerId = s.sessionConsumer(call);
        Integer productId = call.integer("ConsumerProductID");
        if (plans && consumerId == null) {
            return BackendStandIn.Reply.unauthorized();
        }
        if (plans && consumerId != payment.get("ConsumerID").getAsInt()) {
            return BackendStandIn.Reply.fail("Payment of another consumer");
        }
        if (plans && (productId == null || productId == 0)) {
            return BackendStandIn.Reply.fail("A device is needed for the plan");
        }
        BackendStandIn.Reply refused = record(st, payment, link ? paymentId : gatewayId);
        if (refused != null) {
            return refused;
        }
        if (plans) {
            JsonArray sold = PlanEndpoints.sellPaidPlans(s, payment.getAsJsonArray("PlanArray"), consumerId, productId,
                    call.string("DeviceDateOfPurchase"));
            payment.add("SoldPlans", sold);
            return BackendStandIn.Reply.ok(sold, "Payment received");
        }
        return BackendStandIn.Reply.ok(new JsonArray(), "Payment received");
    }

    /**
     * The payment info the app posts as it opens a payment (the plans or request, amount and
     * device), kept as sent for the signed-in consumer.
     */
    private static BackendStandIn.Reply addPaymentInfo(BackendStandIn s, State st, BackendStandIn.Call call) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return BackendStandIn.Reply.unauthorized();
        }
        st.paymentInfo.computeIfAbsent(consumerId, k -> new CopyOnWriteArrayList<>()).add(call.json());
        return BackendStandIn.Reply.ok(null, "Payment info saved");
    }

    /** A Stripe payment intent confirmed on the device: recorded against its payment. */
    private static BackendStandIn.Reply stripeCharge(State st, BackendStandIn.Call call) {
        String paymentId = call.string("PaymentProcessID");
        JsonObject payment = paymentId == null ? null : st.payments.get(paymentId);
        String intent = call.string("intentID");
        if (payment == null || intent == null || !payment.has("stripe")
                || !payment.getAsJsonObject("stripe").get("clientSecret").getAsString().startsWith(intent + "_secret_")) {
            return BackendStandIn.Reply.fail("No such payment intent");
        }
        BackendStandIn.Reply refused = record(st, payment, intent);
        if (refused != null) {
            return refused;
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("PaymentProcessID", paymentId);
        charge.addProperty("PaymentID", intent);
        charge.addProperty("Status", "succeeded");
        return BackendStandIn.Reply.ok(charge);
    }

    private static BackendStandIn.Reply emailInvoice(State st, BackendStandIn.Call call) {
        String email = call.string("Email");
        Integer id = requestId(call);
        if (email == null || !email.contains("@") || id == null || !st.requests.containsKey(id)) {
            return BackendStandIn.Reply.fail("Invalid e-mail address or request");
        }
        st.mails.add(email + " : invoice of request " + id);
        return BackendStandIn.Reply.ok(null, "Invoice sent to " + email);
    }

    private static BackendStandIn.Reply updateEstimation(State st, BackendStandIn.Call call) {
        Integer id = requestId(call);
        Integer approved = call.integer("IsApproved");
        JsonObject request = id == null ? null : st.requests.get(id);
        if (request == null || approved == null) {
            return BackendStandIn.Reply.fail("No such request");
        }
        request.addProperty("EstimationApproved", approved == 1);
        return BackendStandIn.Reply.ok(null, approved == 1 ? "Estimate approved" : "Estimate rejected");
    }

    // --- Trade-in and upgrade -------------------------------------------------------------------

    static void registerTradeIn(BackendStandIn s, State st) {
        s.on("TradeIn/Consumer/getSKUDetails", call -> skuDetails(st, call));
        s.on("TradeIn/Consumer/validateQRCode", call -> validateQrCode(st, call));
        s.on("TradeIn/Consumer/updateTradeInDetails", call -> updateTradeIn(st, call));
        s.on("TradeIn/Consumer/calculateTradeInAmount", call -> calculateTradeInAmount(st, call));
        s.on("CarrierIntegration/getUpgradeOffersList", call -> upgradeOffers(st, call));
        s.on("CarrierIntegration/getModelDetails", call -> modelDetails(st, call));
    }

    /**
     * A device the consumer can upgrade to: its colours, storage sizes and price (MRP); the old
     * device is taken back for tradeInValue, or damagedValue when its screen is damaged.
     */
    public static void addUpgradeModel(BackendStandIn s, long id, String name, int mrp, int tradeInValue, int damagedValue,
                                       String[] colours, String[] storages) {
        JsonObject model = new JsonObject();
        model.addProperty("id", id);
        model.addProperty("ModelName", name);
        model.addProperty("Mrp", mrp);
        model.addProperty("TradeInValue", tradeInValue);
        model.addProperty("DamagedValue", damagedValue);
        JsonArray c = new JsonArray();
        for (String colour : colours) {
            c.add(colour);
        }
        JsonArray st = new JsonArray();
        for (String storage : storages) {
            st.add(storage);
        }
        model.add("Colours", c);
        model.add("Storage", st);
        state(s).upgradeModels.put(id, model);
    }

    private static int upgradePrice(JsonObject model, BackendStandIn.Call call) {
        int takeBack = model.get(call.bool("IsScreenDamaged") ? "DamagedValue" : "TradeInValue").getAsInt();
        return model.get("Mrp").getAsInt() - takeBack;
    }

    private static BackendStandIn.Reply upgradeOffers(State st, BackendStandIn.Call call) {
        JsonArray offers = new JsonArray();
        for (JsonObject model : st.upgradeModels.values()) {
            JsonObject offer = new JsonObject();
            offer.add("id", model.get("id"));
            offer.add("ModelName", model.get("ModelName"));
            offer.addProperty("ExclusivePrice", upgradePrice(model, call));
            offers.add(offer);
        }
        JsonObject data = new JsonObject();
        data.add("OfferList", offers);
        return BackendStandIn.Reply.ok(data);
    }

    private static BackendStandIn.Reply modelDetails(State st, BackendStandIn.Call call) {
        Integer id = call.integer("id");
        JsonObject model = id == null ? null : st.upgradeModels.get((long) id);
        if (model == null) {
            return BackendStandIn.Reply.fail("No such upgrade device");
        }
        int price = upgradePrice(model, call);
        JsonArray colours = new JsonArray();
        JsonArray variants = new JsonArray();
        long variantId = id * 100L;
        for (JsonElement colour : model.getAsJsonArray("Colours")) {
            JsonObject group = new JsonObject();
            group.add("Name", colour);
            group.add("Images", new JsonArray());
            colours.add(group);
            for (JsonElement storage : model.getAsJsonArray("Storage")) {
                JsonObject variant = new JsonObject();
                variant.addProperty("ProductVariantID", ++variantId);
                JsonArray options = new JsonArray();
                options.add(colour);
                options.add(storage);
                variant.add("Variant", options);
                variant.add("ModelMrp", model.get("Mrp"));
                variant.addProperty("ExclusivePrice", price);
                variant.addProperty("InStock", 5);
                variant.addProperty("SKU", model.get("ModelName").getAsString() + " " + colour.getAsString() + " " + storage.getAsString());
                variants.add(variant);
            }
        }
        JsonObject data = new JsonObject();
        data.add("DeviceName", model.get("ModelName"));
        data.add("VariantName", model.getAsJsonArray("Colours").get(0));
        data.addProperty("Description", model.get("ModelName").getAsString() + " upgrade");
        data.add("Colors", colours);
        data.add("Storage", model.get("Storage"));
        data.add("Variants", variants);
        return BackendStandIn.Reply.ok(data);
    }

    /**
     * A trade-in the consumer has opened for a device: its value once diagnosed, and how long a
     * quote stays valid (seconds); qrCode is the code the store shows to start its diagnosis.
     */
    public static void openTradeIn(BackendStandIn s, int tradeInId, String productUniqueId, double value,
                                   int expirySeconds, String qrCode) {
        JsonObject tradeIn = new JsonObject();
        tradeIn.addProperty("TradeInRequestID", tradeInId);
        tradeIn.addProperty("ProductUniqueID", productUniqueId);
        tradeIn.addProperty("Value", value);
        tradeIn.addProperty("ExpiryTime", expirySeconds);
        tradeIn.addProperty("Status", "INITIATED");
        tradeIn.addProperty("IsDiagnosisDone", false);
        State st = state(s);
        st.tradeIns.put(tradeInId, tradeIn);
        JsonObject qr = new JsonObject();
        qr.addProperty("QrCodeID", 900 + st.qrCodes.size() + 1);
        qr.addProperty("QrCode", qrCode);
        qr.addProperty("FullOrCustom", 1);
        qr.addProperty("Entity", "TradeInRequest");
        qr.addProperty("EntityID", String.valueOf(tradeInId));
        qr.addProperty("Active", true);
        st.qrCodes.put(qrCode, qr);
    }

    /** The storage variants a model is traded in as (the trade-in catalogue). */
    public static void addTradeInModel(BackendStandIn s, String modelNo, String brand, String productName, String... storages) {
        JsonArray models = new JsonArray();
        long id = 1;
        for (String storage : storages) {
            JsonObject model = new JsonObject();
            model.addProperty("SkuModelID", modelNo.hashCode() % 1000 * 10L + id++);
            model.addProperty("BrandName", brand);
            model.addProperty("ProductName", productName);
            model.addProperty("CodeType", "ModelNo");
            model.addProperty("CodeValue", modelNo);
            JsonArray attributes = new JsonArray();
            JsonObject attribute = new JsonObject();
            attribute.addProperty("Name", "Storage");
            attribute.addProperty("Value", storage);
            attributes.add(attribute);
            model.add("skuModelAttributes", attributes);
            models.add(model);
        }
        JsonObject data = new JsonObject();
        data.addProperty("GroupingAttribute", "Storage");
        data.add("skuModels", models);
        state(s).skus.put(modelNo, data);
    }

    private static BackendStandIn.Reply skuDetails(State st, BackendStandIn.Call call) {
        String modelNo = call.string("ModelNo");
        JsonObject data = modelNo == null ? null : st.skus.get(modelNo);
        if (data == null) {
            return BackendStandIn.Reply.fail("This device is not eligible for trade-in");
        }
        return BackendStandIn.Reply.ok(data);
    }

    private static BackendStandIn.Reply validateQrCode(State st, BackendStandIn.Call call) {
        String code = call.string("QrCode");
        JsonObject qr = code == null ? null : st.qrCodes.get(code.trim());
        if (qr == null) {
            return BackendStandIn.Reply.fail("Invalid QR code, please scan the code shown at the store");
        }
        return BackendStandIn.Reply.ok(qr);
    }

    private static JsonObject tradeInDetail(JsonObject tradeIn) {
        JsonObject request = new JsonObject();
        for (String key : new String[] {"TradeInRequestID", "ProductUniqueID", "Status", "ExpiryTime", "IsDiagnosisDone"}) {
            request.add(key, tradeIn.get(key));
        }
        request.addProperty("TradeInAmount", tradeIn.has("Amount") ? tradeIn.get("Amount").getAsDouble() : 0);
        JsonObject currency = new JsonObject();
        currency.addProperty("CurrencyID", 1);
        currency.addProperty("CurrencyCode", "INR");
        currency.addProperty("CurrencySymbol", "\u20b9");
        JsonObject detail = new JsonObject();
        detail.add("tradeInRequest", request);
        detail.add("currency", currency);
        return detail;
    }

    /** A trade-in's diagnosis started (DIAGNOSIS_INITIATED) or finished (DIAGNOSIS_COMPLETED). */
    private static BackendStandIn.Reply updateTradeIn(State st, BackendStandIn.Call call) {
        Integer id = call.integer("TradeInRequestID");
        JsonObject tradeIn = id == null ? null : st.tradeIns.get(id);
        String status = call.string("Status");
        if (tradeIn == null || status == null) {
            return BackendStandIn.Reply.fail("No such trade-in request");
        }
        if ("DIAGNOSIS_COMPLETED".equals(status)) {
            String diagnosis = call.string("DiagnosisUUID");
            if (diagnosis == null || diagnosis.isEmpty()) {
                return BackendStandIn.Reply.fail("No diagnosis for this trade-in");
            }
            tradeIn.addProperty("DiagnosisUUID", diagnosis);
            tradeIn.addProperty("IsDiagnosisDone", true);
        } else if (!"DIAGNOSIS_INITIATED".equals(status)) {
            return BackendStandIn.Reply.fail("Unknown trade-in status " + status);
        }
        tradeIn.addProperty("Status", status);
        tradeIn.addProperty("ConsumerID", call.integer("ConsumerID"));
        return BackendStandIn.Reply.ok(tradeInDetail(tradeIn));
    }

    /** The value of a diagnosed device; a quote is stored with its time, valid for ExpiryTime. */
    private static BackendStandIn.Reply calculateTradeInAmount(State st, BackendStandIn.Call call) {
        Integer id = call.integer("TradeInRequestID");
        JsonObject tradeIn = id == null ? null : st.tradeIns.get(id);
        if (tradeIn == null) {
            return BackendStandIn.Reply.fail("No such trade-in request");
        }
        if (!tradeIn.get("IsDiagnosisDone").getAsBoolean()) {
            return BackendStandIn.Reply.fail("Your device needs to be diagnosed first");
        }
        double value = tradeIn.get("Value").getAsDouble();
        tradeIn.addProperty("Amount", value);
        tradeIn.addProperty("QuotedAt", System.currentTimeMillis());
        JsonObject amount = new JsonObject();
        amount.addProperty("MinAmount", value);
        amount.addProperty("MaxAmount", value);
        JsonObject data = new JsonObject();
        data.add("wDiagnosisAmount", amount);
        return BackendStandIn.Reply.ok(data);
    }
}
