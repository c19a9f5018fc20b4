/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the diagnosis and mirror-test SDK jobs call,
 * each answered from the request and the server's stored state.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkEndpoints {

    /** One server's SDK state. */
    private static final class State {
        /** The SDK sessions handed out: session id -> the client app that asked for it. */
        final Map<String, String> sessions = new ConcurrentHashMap<>();
        /** The upload URLs handed out: storage path -> the signature its PUT must carry. */
        final Map<String, String> uploadUrls = new ConcurrentHashMap<>();
        /** What was PUT to them: storage path -> the bytes. */
        final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        /** The diagnoses received (addDeviceDiagnosis bodies with the UUID given to each). */
        final List<JsonObject> diagnoses = Collections.synchronizedList(new ArrayList<>());
        /** While set, the diagnosis service is out of order: addDeviceDiagnosis stores nothing and refuses. */
        volatile boolean diagnosisServiceDown;
    }

    private static final Map<BackendStandIn, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private SdkEndpoints() {
    }

    static void register(BackendStandIn s) {
        State state = new State();
        STATES.put(s, state);
        s.on("auth/getSessionIdForDevice", call -> sessionForDevice(state, call));
        s.on("analytics/api/Diagnosis/getDeviceInfo", call -> deviceInfo(state, call));
        s.on("analytics/api/Diagnosis/addDeviceDiagnosis", call -> addDeviceDiagnosis(state, call));
        s.on("analytics/api/Diagnosis/fetchDiagnosisData", call -> fetchDiagnosisData(state, call));
        s.on("crackd/get_config/", call -> crackDConfig(state, call));
        s.on("imageAnalysis/get_config", call -> twoDeviceConfig(state, call));
        s.on("core/api/FileUpload/getUrl", call -> uploadUrl(s, state, call));
        // The crack classifier sits at the address the app is given for it: the core base URL.
        s.on("", call -> classify(s, state, call));
        // The back-panel classifier beside it (the app derives its address from the same setting).
        s.on("classify_back_v9/", SdkEndpoints::classifyBackPanel);
        registerTwoDevice(s, state);
        registerPerformance(s, state);
    }

    /** The diagnoses this server has stored, oldest first. */
    public static List<JsonObject> diagnoses(BackendStandIn s) {
        State state = STATES.get(s);
        if (state == null) {
            return Collections.emptyList();
        }
        synchronized (state.diagnoses) {
            return new ArrayList<>(state.diagnoses);
        }
    }

    /** Takes this server's diagnosis service out of order (or back into service). */
    public static void diagnosisServiceDown(BackendStandIn s, boolean down) {
        STATES.get(s).diagnosisServiceDown = down;
    }

    /**
     * A session for a device of a known client: the request names its app (header "app") and carries
     * that app's signature; a request without them gets none.
     */
    private static BackendStandIn.Reply sessionForDevice(State state, BackendStandIn.Call call) {
        String app = call.header("app");
        String signature = call.string("deviceSignature");
        if (app == null || app.isEmpty() || signature == null || signature.isEmpty()) {
            return BackendStandIn.Reply.fail("Device signature missing");
        }
        String id = UUID.randomUUID().toString();
        state.sessions.put(id, app);
        JsonObject session = new JsonObject();
        session.addProperty("sessionID", id);
        session.addProperty("partnerName", app);
        return BackendStandIn.Reply.ok(session);
    }

    /** Whether the request carries a session this server handed out. */
    private static boolean hasSession(State state, BackendStandIn.Call call) {
        String id = call.header("sessionID");
        return id != null && state.sessions.containsKey(id);
    }

    /**
     * The screen-crack check's settings for the asking device: the distance band to the mirror, the capture
     * timings and the spoken instructions (in the device's language, English otherwise).
     */
    private static BackendStandIn.Reply crackDConfig(State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonObject config = new JsonObject();
        config.addProperty("minDistFromMirror", 200);
        config.addProperty("maxDistFromMirror", 450);
        config.addProperty("captureTimeDelayInMillis", 500);
        config.addProperty("userFlipTimer", 15);
        config.addProperty("screenBrightnessValue", -1);
        config.addProperty("coloredImages", false);
        config.addProperty("shouldUploadCroppedImage", false);
        com.google.gson.JsonArray instructions = new com.google.gson.JsonArray();
        instructions.add("Stand in front of a mirror in a well-lit room.");
        instructions.add("Hold the phone with its screen facing the mirror.");
        instructions.add("Keep the phone still until you hear the capture sound.");
        config.add("intructions", instructions);
        return BackendStandIn.Reply.ok(config);
    }

    /**
     * The two-device check's settings for the asking device: its steps (a phone with an IMEI first shows it to the
     * second device's camera, which reads it; then the front and the back of the phone), a folding phone also its
     * inner screen, and the intro's instructions.
     */
    private static BackendStandIn.Reply twoDeviceConfig(State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        String product = call.string("ProductUniqueID");
        if (product == null || product.isEmpty()) {
            return BackendStandIn.Reply.fail("ProductUniqueID is required");
        }
        String formFactor = call.string("DeviceFormFactor");
        List<String> sides = new ArrayList<>(List.of("Front", "Back"));
        if (product.matches("\\d{15}")) {
            sides.add(0, "IMEI");
        }
        if (formFactor != null && formFactor.toLowerCase(Locale.ROOT).contains("fold")) {
            sides.add("Inner");
        }
        com.google.gson.JsonArray steps = new com.google.gson.JsonArray();
        for (int i = 0; i < sides.size(); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("titleId", i + 1);
            step.addProperty("name", sides.get(i));
            step.addProperty("analyzerType", "IMEI".equals(sides.get(i)) ? "IMEI" : "");
            step.addProperty("titleStepName", "Step " + (i + 1) + " of " + sides.size());
            step.addProperty("titleStepDesc", sides.get(i) + " of the phone");
            step.addProperty("instruction", "Show the " + sides.get(i).toLowerCase(Locale.ROOT) + " of the phone to the other device.");
            steps.add(step);
        }
        JsonObject intro = new JsonObject();
        com.google.gson.JsonArray instructions = new com.google.gson.JsonArray();
        instructions.add("You need a second device with a camera.");
        instructions.add("Open this check on the second device and point its camera at this phone.");
        intro.add("instructions", instructions);
        intro.addProperty("videoURL", "");
        JsonObject config = new JsonObject();
        config.add("quadaRexSteps", steps);
        config.add("introData", intro);
        config.addProperty("manualOverride", false);
        return BackendStandIn.Reply.ok(config);
    }

    /**
     * A signed URL on this server that the named image may be PUT to (once registered here, the storage path
     * answers that PUT).
     */
    private static BackendStandIn.Reply uploadUrl(BackendStandIn s, State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        String key = call.string("Key");
        if (key == null || key.isEmpty() || !key.matches("[A-Za-z0-9._-]+")) {
            return BackendStandIn.Reply.fail("A file name (Key) is required");
        }
        String path = "storage/" + UUID.randomUUID() + "/" + key;
        String signature = UUID.randomUUID().toString().replace("-", "");
        state.uploadUrls.put(path, signature);
        s.on(path, put -> storeUpload(state, path, put));
        return BackendStandIn.Reply.ok(s.baseUrl() + path + "?signature=" + signature);
    }

    /** The PUT of an image to a URL this server handed out, with that URL's signature. */
    private static BackendStandIn.Reply storeUpload(State state, String path, BackendStandIn.Call call) {
        if (!"PUT".equals(call.method) || !state.uploadUrls.get(path).equals(call.query.get("signature"))) {
            return BackendStandIn.Reply.fail(403, "Not a valid upload", "403");
        }
        if (call.body.length == 0) {
            return BackendStandIn.Reply.fail("Empty upload");
        }
        state.uploads.put(path, call.body);
        return BackendStandIn.Reply.ok(null);
    }

    /**
     * The crack classifier: it reads the image at img_url (one uploaded here), finds the lit screen in it and
     * counts the cells of a 13x13 grid over that screen in which dark thin lines cross the light surface.
     */
    private static BackendStandIn.Reply classify(BackendStandIn s, State state, BackendStandIn.Call call)
            throws java.io.IOException {
        String imageUrl = multipartField(call, "img_url");
        if (imageUrl == null || !imageUrl.startsWith(s.baseUrl())) {
            return BackendStandIn.Reply.fail("img_url is required");
        }
        byte[] bytes = state.uploads.get(imageUrl.substring(s.baseUrl().length()));
        if (bytes == null) {
            return BackendStandIn.Reply.fail("No image at " + imageUrl);
        }
        return crackGrid(bytes);
    }

    /** The back-panel classifier: the same reading of the picture sent in its multipart part "file". */
    private static BackendStandIn.Reply classifyBackPanel(BackendStandIn.Call call) throws java.io.IOException {
        byte[] bytes = multipartBytes(call, "file");
        if (bytes == null || bytes.length == 0) {
            return BackendStandIn.Reply.fail("file is required");
        }
        return crackGrid(bytes);
    }

    /**
     * Reads a picture, finds the light surface in it (a lit screen, a light back panel) and counts the cells of a
     * 13x13 grid over that surface in which dark thin lines cross it.
     */
    private static BackendStandIn.Reply crackGrid(byte[] bytes) throws java.io.IOException {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (image == null) {
            return BackendStandIn.Reply.fail("Not an image");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[][] grey = new int[h][w];
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y);
                int g = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
                grey[y][x] = g;
                if (g > 200) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        JsonObject data = new JsonObject();
        String ref = UUID.randomUUID().toString();
        data.addProperty("unique_file_index", ref);
        boolean detected = maxX - minX > w / 10 && maxY - minY > h / 10;
        data.addProperty("deviceDetected", detected);
        int cells = 13;
        int cracked = 0;
        com.google.gson.JsonArray grids = new com.google.gson.JsonArray();
        if (detected) {
            int cw = Math.max(1, (maxX - minX + 1) / cells);
            int ch = Math.max(1, (maxY - minY + 1) / cells);
            for (int r = 0; r < cells; r++) {
                com.google.gson.JsonArray row = new com.google.gson.JsonArray();
                for (int c = 0; c < cells; c++) {
                    int dark = 0;
                    int lit = 0;
                    for (int y = minY + r * ch; y < Math.min(maxY, minY + (r + 1) * ch); y++) {
                        for (int x = minX + c * cw; x < Math.min(maxX, minX + (c + 1) * cw); x++) {
                            if (grey[y][x] > 200) {
                                lit++;
                            } else if (grey[y][x] < 90) {
                                dark++;
                            }
                        }
                    }
                    // A crack: dark line pixels on a mostly lit cell.
                    boolean crack = lit > 0 && dark > 0 && dark * 100 / (dark + lit) >= 2 && lit > dark;
                    row.add(crack ? 1 : 0);
                    if (crack) {
                        cracked++;
                    }
                }
                grids.add(row);
            }
        }
        int total = cells * cells;
        data.addProperty("num_cracked_areas", cracked);
        data.addProperty("num_non_cracked_areas", detected ? total - cracked : 0);
        data.addProperty("probability_cracked", detected ? cracked / (double) total : 0.0);
        data.addProperty("probability_non_cracked", detected ? 1 - cracked / (double) total : 0.0);
        data.add("grids", grids);
        data.addProperty("screeenTestPassed", detected && cracked == 0);
        data.add("showUserInstructionsList", new com.google.gson.JsonArray());
        return detected ? BackendStandIn.Reply.ok(data) : BackendStandIn.Reply.fail("Device not detected", data);
    }

    /** The text of one field of a multipart/form-data body, or null. */
    private static String multipartField(BackendStandIn.Call call, String name) {
        byte[] value = multipartBytes(call, name);
        return value == null ? null : new String(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    static byte[] multipartBytes(BackendStandIn.Call call, String name) {
        String type = call.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        String body = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            if (head.contains("name=\"" + name + "\"")) {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                return value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** What the server knows of a model: whether it folds (its model name says so). */
    private static BackendStandIn.Reply deviceInfo(State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        String model = call.string("Model");
        if (model == null || model.isEmpty()) {
            return BackendStandIn.Reply.fail("Model is required");
        }
        String m = model.toLowerCase(Locale.ROOT);
        JsonObject data = new JsonObject();
        data.addProperty("foldable", m.contains("fold") || m.contains("flip"));
        return BackendStandIn.Reply.ok(data);
    }

    /**
     * Stores a device's diagnosis and gives it a UUID; a diagnosis with a failed test (status 2) is
     * stored as "Faulty", otherwise "Healthy".
     */
    private static BackendStandIn.Reply addDeviceDiagnosis(State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        if (state.diagnosisServiceDown) {
            return BackendStandIn.Reply.fail("The diagnosis service is unavailable, please try later");
        }
        JsonObject body = call.json();
        JsonElement product = body.get("ProductUniqueID");
        if (product == null || product.isJsonNull() || product.getAsString().isEmpty()) {
            return BackendStandIn.Reply.fail("ProductUniqueID is required");
        }
        // The run's own verdict (status 2: a test failed), else any test of it that failed:
        // {"<EventName>": {"<Test>": {"Status": n, ...}}}
        boolean faulty = body.has("status") && "2".equals(body.get("status").getAsString());
        for (Map.Entry<String, JsonElement> event : body.entrySet()) {
            if (!event.getValue().isJsonObject()) {
                continue;
            }
            for (Map.Entry<String, JsonElement> test : event.getValue().getAsJsonObject().entrySet()) {
                JsonElement v = test.getValue();
                if (!v.isJsonObject()) {
                    continue;
                }
                JsonElement st = v.getAsJsonObject().has("Status") ? v.getAsJsonObject().get("Status")
                        : v.getAsJsonObject().get("status");
                if (st != null && st.isJsonPrimitive() && "2".equals(st.getAsString())) {
                    faulty = true;
                }
            }
        }
        JsonObject data = storeDiagnosis(state, body, faulty);
        JsonElement ref = body.get("MirrorTestReferenceID");
        if (ref != null && !ref.isJsonNull()) {
            data.add("MirrorTestReferenceID", ref);
        }
        return BackendStandIn.Reply.ok(data);
    }

    /**
     * The diagnoses stored for the device the request names (its ProductUniqueID), newest first, asked by the
     * client its unique identifier names (the client app as key, its session as value); each with its run's
     * status as the history reads it (2 a faulty run, 1 a healthy one). None stored: an empty list.
     */
    private static BackendStandIn.Reply fetchDiagnosisData(State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonObject body = call.json();
        String session = call.header("sessionID");
        if (!session.equals(text(body, state.sessions.get(session)))) {
            return BackendStandIn.Reply.fail("The unique identifier is required");
        }
        String product = text(body, "ProductUniqueID");
        if (product == null || product.isEmpty()) {
            return BackendStandIn.Reply.fail("ProductUniqueID is required");
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        List<JsonObject> stored;
        synchronized (state.diagnoses) {
            stored = new ArrayList<>(state.diagnoses);
        }
        for (int i = stored.size() - 1; i >= 0; i--) {
            if (product.equals(text(stored.get(i), "ProductUniqueID"))) {
                JsonObject diagnosis = stored.get(i).deepCopy();
                diagnosis.addProperty("status", "Faulty".equals(text(diagnosis, "Status")) ? 2 : 1);
                list.add(diagnosis);
            }
        }
        return BackendStandIn.Reply.ok(list);
    }

    // --- Two-device (QuadaRex) check: the second device's pictures, their classification, the verdict ---------

    /** The two-device check's server state. */
    private static final class TwoDevice {
        /** The pictures the SDK put into the doc service: docServiceUUID -> the bytes. */
        final Map<String, byte[]> documents = new ConcurrentHashMap<>();
        /** Per check (reference-ID): each side's cracked grid cells, -1 where no phone was seen. */
        final Map<String, Map<String, Integer>> classified = new ConcurrentHashMap<>();
        /** How often each IMEI has started the check. */
        final Map<String, Integer> attempts = new ConcurrentHashMap<>();
    }

    /** A phone may start the two-device check this many times. */
    private static final int MAX_JOURNEY_ATTEMPTS = 3;

    private static void registerTwoDevice(BackendStandIn s, State state) {
        TwoDevice twoDevice = new TwoDevice();
        // The doc service takes the SDK's pictures under its session; the app's own uploads go to their handler.
        BackendStandIn.Handler appUploads = s.handler("internal/document/upload");
        s.on("internal/document/upload", call -> hasSession(state, call) ? storeDocument(s, twoDevice, call)
                : appUploads == null ? BackendStandIn.Reply.unauthorized() : appUploads.handle(call));
        s.on("imageAnalysis/classify_image", call -> classifySide(state, twoDevice, call));
        s.on("imageAnalysis/get_journey_attempts", call -> journeyAttempt(state, twoDevice, call));
        s.on("imageAnalysis/final_assessment", call -> finalAssessment(state, twoDevice, call));
        s.on("aegis/SoldPlan/addDeviceDiagnosis", call -> planActivationDiagnosis(state, twoDevice, call));
    }

    /** A picture uploaded (multipart part "file") into the doc service: stored under a new docServiceUUID. */
    private static BackendStandIn.Reply storeDocument(BackendStandIn s, TwoDevice twoDevice, BackendStandIn.Call call) {
        byte[] file = multipartBytes(call, "file");
        if (file == null || file.length == 0) {
            return BackendStandIn.Reply.fail("No file uploaded");
        }
        String uuid = UUID.randomUUID().toString();
        twoDevice.documents.put(uuid, file);
        JsonObject data = new JsonObject();
        data.addProperty("docServiceUUID", uuid);
        data.addProperty("url", s.hostFile(BackendStandIn.DOC_SERVICE, "files/" + uuid, file, "application/octet-stream"));
        return BackendStandIn.Reply.ok(data, "Uploaded");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /**
     * Classifies one side's picture (the document the request names): accepted when a phone is seen in it, its
     * cracked grid cells (the crack classifier's reading) stored for the check's final assessment. Answered bare
     * (success, statusCode, _originalModelResponse.data.data), as the image-analysis service does.
     */
    private static BackendStandIn.Reply classifySide(State state, TwoDevice twoDevice, BackendStandIn.Call call)
            throws java.io.IOException {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonObject body = call.json();
        String reference = text(body, "reference-ID");
        String side = text(body, "type");
        JsonElement image = body.get("image");
        byte[] picture = image != null && image.isJsonObject()
                ? twoDevice.documents.get(String.valueOf(text(image.getAsJsonObject(), "docServiceUUID"))) : null;
        if (reference == null || reference.isEmpty() || side == null || side.isEmpty() || picture == null) {
            return BackendStandIn.Reply.fail("reference-ID, type and an uploaded image are required");
        }
        JsonObject grid = (JsonObject) crackGrid(picture).body.get("data");
        boolean seen = grid != null && grid.get("deviceDetected").getAsBoolean();
        if (!"IMEI".equals(side)) {
            // The IMEI's picture shows the phone's screen with the number: not a side to grade.
            twoDevice.classified.computeIfAbsent(reference, r -> new ConcurrentHashMap<>())
                    .put(side, seen ? grid.get("num_cracked_areas").getAsInt() : -1);
        }
        JsonObject result = new JsonObject();
        result.addProperty("imageAccepted", seen);
        result.addProperty("tittle", side);
        result.addProperty("errorMessage", seen ? "" : "No phone in the picture");
        result.addProperty("showAnnotatedImage", false);
        result.addProperty("annotatedImageUrl", "");
        JsonObject inner = new JsonObject();
        inner.add("data", result);
        JsonObject model = new JsonObject();
        model.add("data", inner);
        BackendStandIn.Reply reply = BackendStandIn.Reply.ok(null);
        reply.body.put("_originalModelResponse", model);
        return reply;
    }

    /** One more start of the check for the IMEI the second device read: allowed up to the limit. */
    private static BackendStandIn.Reply journeyAttempt(State state, TwoDevice twoDevice, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        String imei = call.string("IMEI");
        if (imei == null || !imei.matches("\\d{15}")) {
            return BackendStandIn.Reply.fail("IMEI is required");
        }
        boolean allowed = twoDevice.attempts.merge(imei, 1, Integer::sum) <= MAX_JOURNEY_ATTEMPTS;
        JsonObject data = new JsonObject();
        data.addProperty("allowRetry", allowed);
        data.addProperty("retryDisallowTitle", allowed ? "" : "No attempts left");
        data.addProperty("retryDisallowReason", allowed ? "" : "This phone was checked " + MAX_JOURNEY_ATTEMPTS + " times already.");
        return BackendStandIn.Reply.ok(data);
    }

    /** A share of cracked cells as a grade of the app's scale (A none, B up to 5 %, C up to 15 %, D more). */
    private static String grade(float percent) {
        return percent == 0 ? "A" : percent <= 5 ? "B" : percent <= 15 ? "C" : "D";
    }

    /**
     * The check's verdict from its stored classifications: the screen's (worst of the sides other than the back)
     * and the body's (the back) cracked share and grade; refused while a side is missing or showed no phone.
     */
    private static BackendStandIn.Reply finalAssessment(State state, TwoDevice twoDevice, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        Map<String, Integer> sides = twoDevice.classified.get(String.valueOf(call.string("reference-ID")));
        if (sides == null || !sides.containsKey("Back") || sides.size() < 2 || sides.containsValue(-1)) {
            return BackendStandIn.Reply.fail("The pictures of this check are not all classified");
        }
        float cells = 13 * 13;
        int screen = 0;
        JsonObject remarks = new JsonObject();
        for (Map.Entry<String, Integer> e : sides.entrySet()) {
            if (!"Back".equals(e.getKey())) {
                screen = Math.max(screen, e.getValue());
            }
            remarks.addProperty(e.getKey(), e.getValue() == 0 ? "No cracks seen" : e.getValue() + " cracked areas");
        }
        float screenPercent = screen * 100 / cells;
        float bodyPercent = sides.get("Back") * 100 / cells;
        JsonObject data = new JsonObject();
        data.addProperty("screenCrackPercentage", screenPercent);
        data.addProperty("bodyCrackPercentage", bodyPercent);
        data.addProperty("screenGrade", grade(screenPercent));
        data.addProperty("bodyGrade", grade(bodyPercent));
        data.add("gradingRemarks", remarks);
        return BackendStandIn.Reply.ok(data);
    }

    /**
     * A plan activation's two-device diagnosis: stored with a UUID, "Faulty" (the plan not issued) when a
     * classified side of the check (TDDReferenceID) shows cracks, "Healthy" (plan issued) otherwise.
     */
    private static BackendStandIn.Reply planActivationDiagnosis(State state, TwoDevice twoDevice, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonObject body = call.json();
        Map<String, Integer> sides = twoDevice.classified.get(String.valueOf(text(body, "TDDReferenceID")));
        if (text(body, "SoldPlanID") == null) {
            return BackendStandIn.Reply.fail("SoldPlanID is required");
        }
        if (sides == null || sides.containsValue(-1)) {
            return BackendStandIn.Reply.fail("No classified pictures for this check");
        }
        boolean faulty = sides.values().stream().anyMatch(cracked -> cracked > 0);
        JsonObject data = storeDiagnosis(state, body, faulty);
        data.addProperty("IssuePlan", !faulty);
        return BackendStandIn.Reply.ok(data);
    }

    /** Stores the diagnosis sent with its verdict and a new id; answers the verdict and the id. */
    private static JsonObject storeDiagnosis(State state, JsonObject body, boolean faulty) {
        String uuid = UUID.randomUUID().toString();
        JsonObject stored = body.deepCopy();
        stored.addProperty("DiagnosisUUID", uuid);
        stored.addProperty("Status", faulty ? "Faulty" : "Healthy");
        state.diagnoses.add(stored);
        JsonObject data = new JsonObject();
        data.addProperty("Status", faulty ? "Faulty" : "Healthy");
        data.addProperty("DiagnosisUUID", uuid);
        return data;
    }

    // --- Performance (battery health) test: its settings for the device, then its run's evaluation ------------

    /** A battery under the test's load is expected to last at least this long from full to empty (seconds). */
    private static final long EXPECTED_FULL_DRAIN_SECONDS = 4 * 60 * 60;

    private static void registerPerformance(BackendStandIn s, State state) {
        java.util.concurrent.atomic.AtomicInteger testIds = new java.util.concurrent.atomic.AtomicInteger();
        s.on("analytics/api/Diagnosis/getPerformanceInfo", call -> performanceInfo(s, state, call));
        s.on("analytics/api/Diagnosis/evaluateDevicePerformance", call -> evaluatePerformance(state, testIds, call));
    }

    /** The test's settings for the asking model: how many battery points to drain, and the GPU load's picture. */
    private static BackendStandIn.Reply performanceInfo(BackendStandIn s, State state, BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        String model = call.string("ProductName");
        if (model == null || model.isEmpty()) {
            return BackendStandIn.Reply.fail("ProductName is required");
        }
        JsonObject hints = new JsonObject();
        hints.addProperty("percentage", 10);
        hints.addProperty("duration", 0);
        hints.addProperty("gpuimage", s.baseUrl() + "analytics/performance/gpu_image.jpg");
        JsonObject data = new JsonObject();
        data.add("hints", hints);
        return BackendStandIn.Reply.ok(data);
    }

    /**
     * Evaluates a run: the battery's score is how long it would take to drain fully at the measured pace against
     * the expected time (failed below 60); CPU and GPU pass when they kept working under the load (cycles counted),
     * are not tested without samples. Overall: failed if any part failed.
     */
    private static BackendStandIn.Reply evaluatePerformance(State state, java.util.concurrent.atomic.AtomicInteger testIds,
                                                           BackendStandIn.Call call) {
        if (!hasSession(state, call)) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonObject body = call.json();
        JsonElement run = body.get("Run");
        if (run == null || !run.isJsonObject() || !run.getAsJsonObject().has("p")) {
            return BackendStandIn.Reply.fail("Run is required");
        }
        JsonObject r = run.getAsJsonObject();
        long fullDrain = r.has("depletionTime") ? r.get("depletionTime").getAsLong() : 0;
        double score = Math.min(100.0, 100.0 * Math.max(0, fullDrain) / EXPECTED_FULL_DRAIN_SECONDS);
        JsonObject battery = new JsonObject();
        battery.addProperty("score", score);
        battery.addProperty("status", score >= 60 ? 1 : 2);
        JsonObject evaluation = new JsonObject();
        evaluation.add("battery", battery);
        evaluation.add("cpu", cycles(r.get("c")));
        evaluation.add("gpu", cycles(r.get("g")));
        int overall = 1;
        for (String part : new String[]{"battery", "cpu", "gpu"}) {
            if (evaluation.getAsJsonObject(part).get("status").getAsInt() == 2) {
                overall = 2;
            }
        }
        evaluation.addProperty("status", overall);
        JsonObject wtg = new JsonObject();
        wtg.addProperty("testid", testIds.incrementAndGet());
        JsonObject data = new JsonObject();
        data.add("wtg", wtg);
        data.add("evaluation", evaluation);
        return BackendStandIn.Reply.ok(data);
    }

    /** A part's status from its samples ({"cc": cycles per second}): 1 if it worked under the load, 2 if it did no work, 0 untested. */
    private static JsonObject cycles(JsonElement samples) {
        JsonObject part = new JsonObject();
        int status = 0;
        if (samples != null && samples.isJsonArray() && samples.getAsJsonArray().size() > 0) {
            long total = 0;
            for (JsonElement sample : samples.getAsJsonArray()) {
                JsonElement cc = sample.isJsonObject() ? sample.getAsJsonObject().get("cc") : null;
                total += cc == null ? 0 : cc.getAsLong();
            }
            status = total > 0 ? 1 : 2;
        }
        part.addProperty("status", status);
        return part;
    }
}
