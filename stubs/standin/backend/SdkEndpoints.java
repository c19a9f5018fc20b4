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
        /** The diagnoses received (addDeviceDiagnosis bodies with the UUID given to each). */
        final List<JsonObject> diagnoses = Collections.synchronizedList(new ArrayList<>());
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
        s.on("crackd/get_config/", call -> crackDConfig(state, call));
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
        JsonObject body = call.json();
        JsonElement product = body.get("ProductUniqueID");
        if (product == null || product.isJsonNull() || product.getAsString().isEmpty()) {
            return BackendStandIn.Reply.fail("ProductUniqueID is required");
        }
        boolean faulty = false;
        for (Map.Entry<String, JsonElement> event : body.entrySet()) {
            if (!event.getValue().isJsonObject()) {
                continue;
            }
            // {"<EventName>": {"<Test>": {"status": n, ...}}}
            for (Map.Entry<String, JsonElement> test : event.getValue().getAsJsonObject().entrySet()) {
                JsonElement v = test.getValue();
                JsonElement st = v.isJsonObject() ? v.getAsJsonObject().get("status") : null;
                if (st != null && st.isJsonPrimitive() && "2".equals(st.getAsString())) {
                    faulty = true;
                }
            }
        }
        String uuid = UUID.randomUUID().toString();
        JsonObject stored = body.deepCopy();
        stored.addProperty("DiagnosisUUID", uuid);
        stored.addProperty("Status", faulty ? "Faulty" : "Healthy");
        state.diagnoses.add(stored);
        JsonObject data = new JsonObject();
        data.addProperty("Status", faulty ? "Faulty" : "Healthy");
        data.addProperty("DiagnosisUUID", uuid);
        JsonElement ref = body.get("MirrorTestReferenceID");
        if (ref != null && !ref.isJsonNull()) {
            data.add("MirrorTestReferenceID", ref);
        }
        return BackendStandIn.Reply.ok(data);
    }
}
