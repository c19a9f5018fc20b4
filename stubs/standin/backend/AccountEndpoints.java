/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the account jobs call,
 * each answered from the request and the server's stored state.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(BackendStandIn s) {
        // Sign-in from a partner app.
        s.on("Consumer/getExternalConsumer", call -> externalConsumer(s, call));
        s.on("Consumer/getTokenFromCookie", call -> tokenFromPartner(s, call));
        // A new account instead of one of the listed ones.
        s.on("consumer/verifyTokenAndCreateConsumer", call -> createOwnAccount(s, call));
        // The first-boot warranty registration (also sent by the start and the boot worker).
        if (!s.handles("ConsumerProduct/captureBootData")) {
            s.on("ConsumerProduct/captureBootData", call -> captureBootData(s, call));
        }
    }

    /** The partner account a partner app's access token stands for. */
    private static BackendStandIn.Reply externalConsumer(BackendStandIn s, BackendStandIn.Call call) {
        String token = call.string("token");
        JsonObject partner = token == null ? null : s.partnerAccounts.get(token);
        if (partner == null) {
            return BackendStandIn.Reply.fail("Invalid or expired partner token");
        }
        JsonObject details = new JsonObject();
        details.add("OpenID", partner.get("OpenID"));
        details.add("ExternalUserID", partner.get("ExternalUserID"));
        details.add("mobile", partner.get("mobile"));
        details.add("email", partner.get("email"));
        details.addProperty("ExternalAccessToken", token);
        details.addProperty("IsConsumerLinked", partner.has("consumerID"));
        JsonObject consumer = new JsonObject();
        consumer.addProperty("consumerID", partner.has("consumerID") ? partner.get("consumerID").getAsInt() : 0);
        consumer.add("externalConsumerDetails", details);
        return BackendStandIn.Reply.ok(consumer);
    }

    /**
     * Signs in the consumer of a partner account (made from the partner's contact on first use)
     * and answers the consumer with its session.
     */
    private static BackendStandIn.Reply tokenFromPartner(BackendStandIn s, BackendStandIn.Call call) {
        String token = call.string("ExternalAccessToken");
        JsonObject partner = token == null ? null : s.partnerAccounts.get(token);
        if (partner == null) {
            return BackendStandIn.Reply.fail("Invalid or expired partner token");
        }
        int consumerId;
        synchronized (partner) {
            if (!partner.has("consumerID")) {
                JsonObject consumer = new JsonObject();
                consumerId = s.newConsumerId();
                consumer.addProperty("consumerID", consumerId);
                copy(partner, "name", consumer, "name");
                copy(partner, "mobile", consumer, "mobileNo");
                copy(partner, "email", consumer, "emailID");
                s.consumers.put(consumerId, consumer);
                partner.addProperty("consumerID", consumerId);
            }
            consumerId = partner.get("consumerID").getAsInt();
        }
        JsonObject answer = signedIn(s, consumerId);
        JsonObject details = new JsonObject();
        details.add("OpenID", partner.get("OpenID"));
        details.add("ExternalUserID", partner.get("ExternalUserID"));
        details.addProperty("ExternalAccessToken", token);
        details.addProperty("IsConsumerLinked", true);
        answer.add("externalConsumerDetails", details);
        return BackendStandIn.Reply.ok(answer);
    }

    /**
     * A new account for a contact that several accounts share already (the user found none of
     * them theirs); answers its ConsumerAuth.
     */
    private static BackendStandIn.Reply createOwnAccount(BackendStandIn s, BackendStandIn.Call call) {
        String mobile = call.string("mobileNo");
        String email = call.string("emailID");
        List<JsonObject> sharing = new ArrayList<>();
        for (JsonObject c : s.consumers.values()) {
            if ((mobile != null && c.has("mobileNo") && mobile.trim().equals(c.get("mobileNo").getAsString()))
                    || (email != null && c.has("emailID") && email.trim().equalsIgnoreCase(c.get("emailID").getAsString()))) {
                sharing.add(c);
            }
        }
        if (sharing.size() < 2) {
            return BackendStandIn.Reply.fail("No verified contact to create an account for");
        }
        int consumerId = s.newConsumerId();
        JsonObject consumer = new JsonObject();
        consumer.addProperty("consumerID", consumerId);
        consumer.addProperty("customerReferenceID", "CR" + consumerId);
        if (mobile != null) {
            consumer.addProperty("mobileNo", mobile.trim());
        }
        if (email != null) {
            consumer.addProperty("emailID", email.trim());
        }
        s.consumers.put(consumerId, consumer);
        String session = s.openSession(consumerId);
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("id", session);
        accessToken.addProperty("ttl", 1209600);
        JsonObject auth = new JsonObject();
        auth.addProperty("ConsumerID", consumerId);
        auth.add("accessToken", accessToken);
        auth.addProperty("isNew", true);
        auth.addProperty("authorization", session);
        return BackendStandIn.Reply.ok(auth);
    }

    /** The device's first-boot registration, stored as sent: its activation date and model are required. */
    private static BackendStandIn.Reply captureBootData(BackendStandIn s, BackendStandIn.Call call) {
        JsonObject boot = call.json();
        if (boot == null || !boot.has("ActivationDate") || !boot.has("Model")) {
            return BackendStandIn.Reply.fail("ActivationDate and Model are required");
        }
        s.bootData.add(boot);
        return BackendStandIn.Reply.ok(null, "Device registered");
    }

    private static JsonObject signedIn(BackendStandIn s, int consumerId) {
        JsonObject consumer = s.consumers.get(consumerId).deepCopy();
        String session = s.openSession(consumerId);
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("id", session);
        accessToken.addProperty("ttl", 1209600);
        consumer.add("accessToken", accessToken);
        return consumer;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        JsonElement e = from.get(key);
        if (e != null && !e.isJsonNull()) {
            to.add(as, e);
        }
    }
}
