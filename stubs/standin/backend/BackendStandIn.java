/*
 * Stand-in for the Alrelio backend, which can't be had here: the core REST API (ConsumerApi), the
 * consumer-service, trade-in and doc-service URLs and the SDKs' auth module, i.e. every base URL that
 * the appConfig's country list names. A small HTTP server bound to 127.0.0.1 (the JDK's
 * com.sun.net.httpserver, Gson), with its state in memory, answering only the endpoints a job
 * calls, each in the AlrelioResponse envelope the app parses ({success, msg, message, statusCode,
 * data}), computed from the request and what it has stored. An OTP it issues is logged as an SMS
 * gateway would ("[sms] to ...") and is the only code it accepts.
 *
 * The app reaches it only through its own setting: the stored core base URL (preference "BaseUrl",
 * which LoginActivity and SelectCountryActivity write), then the appConfig served here, whose
 * country baseUrls all point back at this server. Tests and the start command run it in-process
 * (start(0)); main() runs it alone. A test adds the endpoints its job calls with on(path, handler).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Runs a loopback HTTP server whose single context hands every request to serve, which parses it
 * into a Call (stripping the first matching service prefix), records it for calls() and last(),
 * and looks up its handler by the remaining path alone, so one handler answers that path under
 * every service. A missing handler gives 404 and a thrown exception 500. Handlers share in-memory
 * maps: an OTP is stored per contact and removed once verified, and a successful log-in opens a
 * session token that later requests carry in their authorization header. listen must run before
 * port() or baseUrl(), and on() replaces an earlier handler.
 */
public class BackendStandIn {

    /** Answers one endpoint from the request and the server's state. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /**
     * The services the appConfig names, each under its own path prefix on this server; the core API
     * is at the root. A handler's path is relative to its service's base URL.
     */
    public static final String CONSUMER_SERVICE = "consumer-service/";
    public static final String TRADE_IN = "trade-in/";
    public static final String DOC_SERVICE = "doc-service/";
    public static final String AUTH_MODULE = "auth-module/";
    private static final String[] SERVICES = {CONSUMER_SERVICE, TRADE_IN, DOC_SERVICE, AUTH_MODULE};

    public final Gson gson = new GsonBuilder().create();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    private HttpServer server;

    // State: the consumers, the codes sent to each contact, the sessions and push tokens.
    public final JsonObject appConfig;
    public final Map<Integer, JsonObject> consumers = new ConcurrentHashMap<>();
    private final Map<String, Integer> consumerByContact = new ConcurrentHashMap<>();
    private final Map<String, String> otpByContact = new ConcurrentHashMap<>();
    private final Map<String, Integer> consumerBySession = new ConcurrentHashMap<>();
    public final Map<Integer, String> pushTokens = new ConcurrentHashMap<>();
    public final Map<Integer, JsonObject> tempConsumers = new ConcurrentHashMap<>();
    /** Partner-app (SSO) accounts by the access token the partner app hands over (AccountEndpoints). */
    public final Map<String, JsonObject> partnerAccounts = new ConcurrentHashMap<>();
    /** The first-boot registrations devices sent, as sent (AccountEndpoints). */
    public final List<JsonObject> bootData = Collections.synchronizedList(new ArrayList<>());
    private int nextConsumerId = 1001;
    private int nextTempConsumerId = 501;

    public BackendStandIn() {
        this(System.out);
    }

    public BackendStandIn(PrintStream log) {
        this.log = log;
        this.appConfig = defaultAppConfig();
        // What the start and the log-in call.
        on("Consumer/appConfig", this::appConfig);
        on("Consumer/getApplicationLegalConfigs", this::legalConfigs);
        on("Consumer/setDeviceToken", this::setDeviceToken);
        on("TempConsumer/initialize", this::initializeTempConsumer);
        on("Consumer/requestOTP", this::requestOtp);
        on("consumer/verifyOTPAndCreateConsumer", this::verifyOtpAndCreateConsumer);
        on("consumer/fetch", this::fetchConsumer);
        on("Consumer/getCountries", this::countries);
        // What the other jobs call, one file per group of jobs.
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        DeviceEndpoints.register(this);
        PlanEndpoints.register(this);
        ServiceEndpoints.register(this);
        PaymentEndpoints.register(this);
        BackgroundEndpoints.register(this);
        SdkEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1 and the given port (0: any free port). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.listen(port);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        log.println("[backend] listening on " + baseUrl());
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The core API's base URL: what the app stores as its core base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String serviceUrl(String service) {
        return baseUrl() + service;
    }

    /** Adds or replaces the handler of an endpoint (its path relative to its service's base). */
    public BackendStandIn on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** Hands a file out at a path of a service: a GET there answers it as it was given. Returns its URL. */
    public String hostFile(String service, String path, byte[] file, String contentType) {
        on(path, call -> service.equals(call.service) ? Reply.file(file, contentType)
                : Reply.fail(404, "No such endpoint: " + call.path, "404"));
        return serviceUrl(service) + path;
    }

    /** Whether an endpoint has a handler already (a group's file may leave one to its owner). */
    public boolean handles(String path) {
        return handlers.containsKey(path);
    }

    /** The handler of an endpoint, or null (a group may answer its own callers there and hand the rest on). */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** The requests received so far, in order. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public boolean saw(String path) {
        return last(path) != null;
    }

    /** The last request to the endpoint, or null. */
    public Call last(String path) {
        List<Call> all = calls();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The messages the server sent out (SMS, e-mail), as the gateway logged them. */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    // --- HTTP -----------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Call call;
        try {
            call = new Call(exchange);
        } catch (IOException e) {
            exchange.close();
            return;
        }
        calls.add(call);
        Reply reply;
        Handler handler = handlers.get(call.path);
        if (handler == null) {
            reply = Reply.fail(404, "No such endpoint: " + call.path, "404");
        } else {
            try {
                reply = handler.handle(call);
            } catch (Exception e) {
                e.printStackTrace(log);
                reply = Reply.fail(500, "Server error: " + e, "500");
            }
        }
        byte[] out = reply.file != null ? reply.file : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        log.println("[backend] " + call.method + " /" + call.service + call.path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.file != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its service prefix, its endpoint path, query, headers and body. */
    public static final class Call {
        public final String method;
        public final String service;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath().substring(1);
            String s = "";
            for (String service : SERVICES) {
                if (p.startsWith(service)) {
                    s = service;
                    p = p.substring(service.length());
                    break;
                }
            }
            service = s;
            path = p;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                body = buffer.toByteArray();
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; empty when the body is empty or not an object. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        public String string(String key) {
            JsonElement e = json().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public Integer integer(String key) {
            JsonElement e = json().get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            try {
                return e.getAsInt();
            } catch (RuntimeException ex) {
                return null;
            }
        }

        public boolean bool(String key) {
            JsonElement e = json().get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        @Override
        public String toString() {
            return method + " /" + service + path + " " + text();
        }
    }

    /** An HTTP status and an AlrelioResponse envelope, or a file as it is. */
    public static final class Reply {
        public final int status;
        public final Map<String, Object> body = new LinkedHashMap<>();
        /** The bytes and content type of a file answered instead of the envelope, or null. */
        public final byte[] file;
        public final String contentType;

        private Reply(int status, boolean success, String msg, String statusCode, Object data) {
            this.status = status;
            this.file = null;
            this.contentType = null;
            body.put("success", success);
            body.put("msg", msg);
            body.put("message", msg);
            body.put("statusCode", statusCode);
            if (data != null) {
                body.put("data", data);
            }
        }

        private Reply(byte[] file, String contentType) {
            this.status = 200;
            this.file = file;
            this.contentType = contentType;
        }

        /** A file, answered with its own bytes. */
        public static Reply file(byte[] file, String contentType) {
            return new Reply(file, contentType);
        }

        public static Reply ok(Object data) {
            return ok(data, "Success");
        }

        public static Reply ok(Object data, String msg) {
            return new Reply(200, true, msg, "200", data);
        }

        /** A refusal the app shows: HTTP 200 with success false. */
        public static Reply fail(String msg) {
            return new Reply(200, false, msg, "400", null);
        }

        public static Reply fail(String msg, Object data) {
            return new Reply(200, false, msg, "400", data);
        }

        public static Reply fail(int status, String msg, String statusCode) {
            return new Reply(status, false, msg, statusCode, null);
        }

        /** No valid session: the app signs the user out. */
        public static Reply unauthorized() {
            return new Reply(401, false, "Session expired, please log in again", "401", null);
        }
    }

    // --- Start ----------------------------------------------------------------------------------

    /**
     * The app's configuration: one country (India, the app's default) whose baseUrls all point back
     * at this server. The base URLs are filled in per request, from the address the app used.
     */
    private JsonObject defaultAppConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("loginType", "OTP");
        config.addProperty("AndroidMinVersion", 1);
        config.addProperty("supportEmail", "support@alrelio.test");
        JsonArray countries = new JsonArray();
        JsonObject india = new JsonObject();
        india.addProperty("CountryID", 105);
        india.addProperty("CountryName", "India");
        india.addProperty("CountryCode", "IN");
        // Without its "+": CountryData.getPhoneCode() puts the "+" in front itself.
        india.addProperty("PhoneCode", "91");
        india.addProperty("CurrencyCode", "INR");
        india.addProperty("AllowedMobileLengths", "10");
        india.addProperty("AllowedPinCodeLengths", "6");
        countries.add(india);
        config.add("countryDatalist", countries);
        return config;
    }

    private Reply appConfig(Call call) {
        JsonObject config = appConfig.deepCopy();
        for (JsonElement country : config.getAsJsonArray("countryDatalist")) {
            JsonObject baseUrls = new JsonObject();
            baseUrls.addProperty("core", baseUrl());
            baseUrls.addProperty("consumer", serviceUrl(CONSUMER_SERVICE));
            baseUrls.addProperty("tradein", serviceUrl(TRADE_IN));
            baseUrls.addProperty("docService", serviceUrl(DOC_SERVICE));
            baseUrls.addProperty("auth", serviceUrl(AUTH_MODULE));
            country.getAsJsonObject().add("baseUrls", baseUrls);
        }
        return Reply.ok(config);
    }

    /** The terms a user agrees to when logging in, for the app and country asked for. */
    private Reply legalConfigs(Call call) {
        String countryCode = call.string("CountryCode");
        JsonArray list = new JsonArray();
        list.add(legalConfig(1, "TNC_AGREEMENT_CONSUMER_APP_OTP", "consent",
                "I agree to the @tnc@ and to receive a one-time password on this number.", true));
        list.add(legalConfig(2, "IN".equalsIgnoreCase(countryCode) ? "TNC_GST_CREDIT_NA" : "TNC_AGREE",
                "consent", "I have read and agree to the @tnc@.", false));
        JsonObject data = new JsonObject();
        data.add("LegalConfigs", list);
        return Reply.ok(data);
    }

    private JsonObject legalConfig(int id, String code, String entityType, String text, boolean requiresOtp) {
        JsonObject legal = new JsonObject();
        legal.addProperty("LegalConfigID", id);
        legal.addProperty("LegalConfigCode", code);
        legal.addProperty("EntityType", entityType);
        legal.addProperty("Text", text);
        legal.addProperty("RequiresOTP", requiresOtp);
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("ApplicationLegalConfigID", 100 + id);
        wrapper.addProperty("ApplicationConfigID", 1);
        wrapper.addProperty("LegalConfigID", id);
        wrapper.add("legalConfig", legal);
        return wrapper;
    }

    /** Push-token registration for the signed-in consumer (the session's own). */
    private Reply setDeviceToken(Call call) {
        Integer sessionConsumer = sessionConsumer(call);
        if (sessionConsumer == null) {
            return Reply.unauthorized();
        }
        Integer consumerId = call.integer("ConsumerID");
        if (!sessionConsumer.equals(consumerId)) {
            return Reply.fail("Device token of another consumer");
        }
        String token = call.string("DeviceToken");
        if (consumerId == null || !consumers.containsKey(consumerId) || token == null || token.isEmpty()) {
            return Reply.fail("Invalid consumer or device token");
        }
        pushTokens.put(consumerId, token);
        return Reply.ok(null, "Device token updated");
    }

    /** The temporary consumer of a device before log-in. */
    private Reply initializeTempConsumer(Call call) {
        String identifier = call.string("identifier");
        if (identifier == null || identifier.isEmpty()) {
            return Reply.fail("identifier is required");
        }
        JsonObject temp = null;
        for (JsonObject t : tempConsumers.values()) {
            if (identifier.equals(t.get("UniqueIdentity").getAsString())) {
                temp = t;
            }
        }
        if (temp == null) {
            temp = new JsonObject();
            int id;
            synchronized (this) {
                id = nextTempConsumerId++;
            }
            temp.addProperty("TempConsumerID", id);
            temp.addProperty("UniqueIdentity", identifier);
            temp.addProperty("DeviceType", call.string("DeviceType"));
            temp.addProperty("FirstRegisteredFrom", call.string("FirstRegisteredFrom"));
            temp.addProperty("CreatedDate", java.time.Instant.now().toString());
            tempConsumers.put(id, temp);
        }
        temp.addProperty("tempAuth", UUID.randomUUID().toString());
        return Reply.ok(temp);
    }

    /** The countries of the served config, or the one asked for ("specificCountryID"). */
    private Reply countries(Call call) {
        Integer only = call.integer("specificCountryID");
        JsonArray countries = new JsonArray();
        for (JsonElement e : appConfig.getAsJsonArray("countryDatalist")) {
            JsonObject c = e.getAsJsonObject();
            if (only != null && only != 0 && only != c.get("CountryID").getAsInt()) {
                continue;
            }
            JsonObject country = new JsonObject();
            country.add("CountryID", c.get("CountryID"));
            country.add("CountryCode", c.get("CountryCode"));
            country.add("CountryName", c.get("CountryName"));
            country.add("CurrencyCode", c.get("CurrencyCode"));
            country.addProperty("PhoneCode", Integer.parseInt(c.get("PhoneCode").getAsString().replace("+", "")));
            country.add("AllowedMobileLengths", c.get("AllowedMobileLengths"));
            country.add("AllowedPinCodeLengths", c.get("AllowedPinCodeLengths"));
            country.addProperty("Active", true);
            if (call.bool("countryConfig")) {
                country.add("countryConfig", countryConfig(c));
            }
            countries.add(country);
        }
        JsonObject data = new JsonObject();
        data.add("countries", countries);
        return Reply.ok(data);
    }

    /** The address form of a country ("addressConfig", as CountryConfig reads it): its pin code has the country's lengths. */
    private static JsonObject countryConfig(JsonObject country) {
        JsonArray fields = new JsonArray();
        fields.add(addressField("Address", "Address", true, 1, null, 200));
        fields.add(addressField("Landmark", "Landmark", false, 2, null, 100));
        fields.add(addressField("City", "City", true, 3, null, 50));
        fields.add(addressField("State", "State", true, 4, "AutoComplete", 50));
        JsonObject pin = addressField("PinCode", "Pin code", true, 5, "NUMERIC", 0);
        JsonArray lengths = new JsonArray();
        for (String length : country.get("AllowedPinCodeLengths").getAsString().split(",")) {
            lengths.add(Integer.parseInt(length.trim()));
        }
        pin.add("length", lengths);
        fields.add(pin);
        JsonObject config = new JsonObject();
        config.add("addressConfig", fields);
        return config;
    }

    private static JsonObject addressField(String key, String label, boolean mandatory, int order, String regexFunc, int inputLength) {
        JsonObject field = new JsonObject();
        field.addProperty("keyName", key);
        field.addProperty("label", label);
        field.addProperty("mandatory", mandatory);
        field.addProperty("display", true);
        field.addProperty("displayOrder", order);
        field.addProperty("regexFunc", regexFunc == null ? "" : regexFunc);
        field.addProperty("addressPreviewOrder", order);
        field.addProperty("inputLength", inputLength);
        return field;
    }

    // --- Log in ---------------------------------------------------------------------------------

    /** The contact a code is sent to: "+<phone code> <number>" or the e-mail address. */
    private static String contactOf(Call call) {
        String email = call.string("emailID");
        if (email != null && !email.isEmpty()) {
            return email.trim().toLowerCase(Locale.ROOT);
        }
        String mobile = call.string("mobileNo");
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        String phoneCode = call.string("phoneCode");
        if (phoneCode == null) {
            phoneCode = "";
        }
        if (!phoneCode.isEmpty() && !phoneCode.startsWith("+")) {
            phoneCode = "+" + phoneCode;
        }
        return (phoneCode + " " + mobile.trim()).trim();
    }

    private Reply requestOtp(Call call) {
        String reference = call.string("customerReferenceID");
        if (reference != null && !reference.isEmpty()) {
            return requestOtpForAccount(reference);
        }
        String contact = contactOf(call);
        if (contact == null) {
            return Reply.fail("Please enter a mobile number or e-mail address");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otpByContact.put(contact, code);
        boolean email = contact.contains("@");
        String channel = email ? "[email]" : call.bool("voiceOtp") ? "[voice]" : "[sms]";
        String message = channel + " to " + contact + " : " + code + " is your Alrelio verification code";
        outbox.add(message);
        log.println(message);
        return Reply.ok(null, email ? "OTP sent to your e-mail address" : "OTP sent to your mobile number");
    }

    /**
     * A code for one of several accounts that share a contact (picked by its reference): sent to
     * that account's own mobile number or e-mail address.
     */
    private Reply requestOtpForAccount(String reference) {
        JsonObject account = consumerByReference(reference);
        if (account == null) {
            return Reply.fail("No account with this reference");
        }
        String contact = account.has("mobileNo")
                ? (account.has("phoneCode") ? account.get("phoneCode").getAsString() + " " : "+91 ") + account.get("mobileNo").getAsString()
                : account.get("emailID").getAsString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otpByContact.put("ref:" + reference, code);
        String message = (contact.contains("@") ? "[email]" : "[sms]") + " to " + contact + " : " + code
                + " is your Alrelio verification code";
        outbox.add(message);
        log.println(message);
        JsonObject data = new JsonObject();
        data.addProperty("customerReferenceID", reference);
        return Reply.ok(data, "OTP sent");
    }

    /** The account a reference names ("customerReferenceID", or "CR" and its id). */
    public JsonObject consumerByReference(String reference) {
        for (JsonObject c : consumers.values()) {
            String own = c.has("customerReferenceID") ? c.get("customerReferenceID").getAsString()
                    : "CR" + c.get("consumerID").getAsInt();
            if (own.equals(reference)) {
                return c;
            }
        }
        return null;
    }

    /** The accounts whose mobile number or e-mail address is the one a request carries. */
    private List<JsonObject> accountsOf(Call call) {
        String email = call.string("emailID");
        String mobile = call.string("mobileNo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : consumers.values()) {
            if (email != null && !email.isEmpty() && c.has("emailID")
                    && c.get("emailID").getAsString().equalsIgnoreCase(email.trim())) {
                found.add(c);
            } else if ((email == null || email.isEmpty()) && mobile != null && c.has("mobileNo")
                    && c.get("mobileNo").getAsString().equals(mobile.trim())) {
                found.add(c);
            }
        }
        return found;
    }

    private Reply verifyOtpAndCreateConsumer(Call call) {
        String reference = call.string("customerReferenceID");
        String contact = reference != null && !reference.isEmpty() ? "ref:" + reference : contactOf(call);
        String otp = call.string("OTP");
        String issued = contact == null ? null : otpByContact.get(contact);
        if (issued == null || otp == null || !issued.equals(otp.trim())) {
            JsonObject data = new JsonObject();
            data.addProperty("allowResend", true);
            data.addProperty("redirect", false);
            return Reply.fail("Incorrect OTP, please try again", data);
        }
        otpByContact.remove(contact);

        boolean isNew = false;
        Integer consumerId = consumerByContact.get(contact);
        if (contact.startsWith("ref:")) {
            consumerId = consumerByReference(reference).get("consumerID").getAsInt();
        } else {
            List<JsonObject> accounts = accountsOf(call);
            if (accounts.size() > 1) {
                // Several accounts share this contact: the user picks one, which gets its own code.
                JsonArray existing = new JsonArray();
                for (JsonObject c : accounts) {
                    JsonObject e = new JsonObject();
                    e.addProperty("customerReferenceID", c.has("customerReferenceID")
                            ? c.get("customerReferenceID").getAsString() : "CR" + c.get("consumerID").getAsInt());
                    // Each account is shown by its other contact: its number for an e-mail
                    // log-in, its e-mail address for a number.
                    if (call.string("emailID") != null && !call.string("emailID").isEmpty()) {
                        e.add("mobileNo", c.get("mobileNo"));
                        e.addProperty("phoneCode", c.has("phoneCode") ? c.get("phoneCode").getAsString() : "+91");
                    } else {
                        e.add("emailID", c.get("emailID"));
                    }
                    e.add("name", c.get("name"));
                    existing.add(e);
                }
                JsonObject auth = new JsonObject();
                auth.add("existingContact", existing);
                return Reply.ok(auth, "Select an account");
            }
            if (consumerId == null && accounts.size() == 1) {
                consumerId = accounts.get(0).get("consumerID").getAsInt();
            }
        }
        if (consumerId == null) {
            synchronized (this) {
                consumerId = nextConsumerId++;
            }
            JsonObject consumer = new JsonObject();
            consumer.addProperty("consumerID", consumerId);
            if (contact.contains("@")) {
                consumer.addProperty("emailID", contact);
            } else {
                consumer.addProperty("mobileNo", call.string("mobileNo").trim());
            }
            consumers.put(consumerId, consumer);
            consumerByContact.put(contact, consumerId);
            isNew = true;
        }
        JsonObject consumer = consumers.get(consumerId);
        String session = UUID.randomUUID().toString();
        consumerBySession.put(session, consumerId);

        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("id", session);
        accessToken.addProperty("ttl", 1209600);
        JsonObject auth = new JsonObject();
        auth.addProperty("ConsumerID", consumerId);
        auth.add("accessToken", accessToken);
        auth.addProperty("isNew", isNew);
        auth.addProperty("profileComplete", consumer.has("name") && consumer.has("emailID") && consumer.has("mobileNo"));
        auth.addProperty("authorization", session);
        return Reply.ok(auth, "OTP verified");
    }

    /** A new session of the consumer: the token a request's "authorization" header carries. */
    public String openSession(int consumerId) {
        String session = UUID.randomUUID().toString();
        consumerBySession.put(session, consumerId);
        return session;
    }

    /** Ends a session: its token is no longer accepted. */
    public void closeSession(String session) {
        consumerBySession.remove(session);
    }

    /** A new consumer id. */
    public synchronized int newConsumerId() {
        return nextConsumerId++;
    }

    /** The consumer whose session the request carries, or null. */
    public Integer sessionConsumer(Call call) {
        String authorization = call.header("authorization");
        return authorization == null ? null : consumerBySession.get(authorization);
    }

    private Reply fetchConsumer(Call call) {
        Integer sessionConsumer = sessionConsumer(call);
        if (sessionConsumer == null) {
            return Reply.unauthorized();
        }
        Integer consumerId = call.integer("consumerID");
        if (consumerId == null || !consumerId.equals(sessionConsumer)) {
            return Reply.fail("Consumer not found");
        }
        return Reply.ok(consumers.get(consumerId));
    }

    /** Runs the server alone: java standin.backend.BackendStandIn [port]. */
    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }
}
