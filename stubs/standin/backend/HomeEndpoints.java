/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the home jobs call,
 * each answered from the request and the server's stored state.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

final class HomeEndpoints {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern ZIPCODE = Pattern.compile("[1-9][0-9]{5}");

    /** The server's state of these jobs: each consumer's notifications, addresses and documents. */
    private final BackendStandIn s;
    private final Map<Integer, List<JsonObject>> notifications = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> documents = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(7001);

    private HomeEndpoints(BackendStandIn s) {
        this.s = s;
    }

    static void register(BackendStandIn s) {
        HomeEndpoints h = new HomeEndpoints(s);
        h.aboutConfig();
        s.on("consumer/update", h::updateConsumer);
        s.on("Consumer/getPostBanners", h.signedIn(h::banners));
        s.on("Consumer/getNotifications", h.signedIn(h::notifications));
        s.on("Notification/editNotification", h.signedIn(h::editNotifications));
        s.on("ConsumerFavouritelocation/getUserLocations", h.signedIn(h::userLocations));
        s.on("ConsumerFavouritelocation/addLocation", h.signedIn(h::addLocation));
        s.on("ConsumerFavouritelocation/updateLocation", h.signedIn(h::updateLocation));
        s.on("ConsumerFavouritelocation/deleteAddress", h.signedIn(h::deleteAddress));
        s.on("Billing/validateAddress", h::validateAddress);
        s.on("Documents/retrieveDocs", h.signedIn(h::retrieveDocs));
        s.on("Documents/addDocsForDS", h::addDocs);
        s.on("Consumer/clearSession", h::clearSession);
    }

    /** What the appConfig tells about the service (the About screens): its text and how to reach it. */
    private void aboutConfig() {
        s.appConfig.addProperty("aboutAlrelio",
                "<b>Alrelio</b> looks after your devices: protection plans, repairs and claims in one place.");
        JsonArray info = new JsonArray();
        JsonObject call = new JsonObject();
        call.addProperty("title", "Call us");
        call.addProperty("type", "phone");
        call.addProperty("groupType", "connect");
        JsonArray phone = new JsonArray();
        phone.add(18001020304L);
        call.add("phone", phone);
        info.add(call);
        JsonObject mail = new JsonObject();
        mail.addProperty("title", "Write to us");
        mail.addProperty("type", "email");
        mail.addProperty("groupType", "connect");
        JsonArray email = new JsonArray();
        email.add(s.appConfig.get("supportEmail").getAsString());
        mail.add("email", email);
        info.add(mail);
        s.appConfig.add("info", info);
        // Each item's icon is a picture this server hands out, at its address once it listens.
        BackendStandIn.Handler config = s.handler("Consumer/appConfig");
        s.on("Consumer/appConfig", c -> {
            call.addProperty("image", s.hostFile("", "about/call.png", picture(0x00897B, 96, 96), "image/png"));
            mail.addProperty("image", s.hostFile("", "about/mail.png", picture(0xF9A825, 96, 96), "image/png"));
            return config.handle(c);
        });
    }

    /** The consumer whose session the request carries and whose ID the body names, or null. */
    private Integer owner(BackendStandIn.Call call, String idKey) {
        Integer session = s.sessionConsumer(call);
        Integer id = call.integer(idKey);
        return session != null && session.equals(id) ? session : null;
    }

    /** The handler, run for the consumer the request is signed in as and names (ConsumerID); else it is unauthorized. */
    private BackendStandIn.Handler signedIn(BiFunction<BackendStandIn.Call, Integer, BackendStandIn.Reply> handler) {
        return call -> {
            Integer consumerId = owner(call, "ConsumerID");
            return consumerId == null ? BackendStandIn.Reply.unauthorized() : handler.apply(call, consumerId);
        };
    }

    // --- Profile ----------------------------------------------------------------------------------

    /** The signed-in consumer's own profile: name, e-mail and numbers, as the update object gives them. */
    private BackendStandIn.Reply updateConsumer(BackendStandIn.Call call) {
        Integer sessionConsumer = s.sessionConsumer(call);
        if (sessionConsumer == null) {
            return BackendStandIn.Reply.unauthorized();
        }
        Integer consumerId = call.integer("consumerID");
        JsonObject consumer = consumerId == null ? null : s.consumers.get(consumerId);
        if (consumer == null || !consumerId.equals(sessionConsumer)) {
            return BackendStandIn.Reply.fail("Consumer not found");
        }
        JsonElement update = call.json().get("updateObj");
        if (update == null || !update.isJsonObject()) {
            return BackendStandIn.Reply.fail("Nothing to update");
        }
        JsonObject fields = update.getAsJsonObject();
        String email = text(fields, "emailID");
        if (email != null && !email.isEmpty() && !EMAIL.matcher(email).matches()) {
            return BackendStandIn.Reply.fail("Please enter a valid e-mail address");
        }
        String name = text(fields, "name");
        if (name != null && name.trim().isEmpty()) {
            return BackendStandIn.Reply.fail("Please enter your name");
        }
        for (String key : new String[]{"name", "emailID", "mobileNo", "alternateMobileNo"}) {
            String value = text(fields, key);
            if (value != null && !value.isEmpty()) {
                consumer.addProperty(key, value.trim());
            } else if (value != null && key.equals("alternateMobileNo")) {
                consumer.remove(key);
            }
        }
        notify(consumerId, "Profile updated", "Your profile details were saved.");
        return BackendStandIn.Reply.ok(consumer, "Profile updated");
    }

    /** Ends the session the request carries. */
    private BackendStandIn.Reply clearSession(BackendStandIn.Call call) {
        Integer consumerId = s.sessionConsumer(call);
        String token = call.string("accessToken");
        if (consumerId == null || token == null || !token.equals(call.header("authorization"))) {
            return BackendStandIn.Reply.unauthorized();
        }
        s.closeSession(token);
        return BackendStandIn.Reply.ok(s.consumers.get(consumerId), "Logged out");
    }

    // --- Home -------------------------------------------------------------------------------------

    /** The posts shown on the home carousel; a consumer who has not given a name is asked to complete the profile first. */
    private BackendStandIn.Reply banners(BackendStandIn.Call call, int consumerId) {
        JsonObject consumer = s.consumers.get(consumerId);
        JsonArray banners = new JsonArray();
        if (consumer == null || !consumer.has("name")) {
            banners.add(banner(1, "completeProfile", ""));
        }
        banners.add(banner(2, "link", s.baseUrl() + "posts/protect-your-device"));
        banners.add(banner(3, "link", s.baseUrl() + "posts/repair-at-home"));
        return BackendStandIn.Reply.ok(banners);
    }

    /** The colours of the posts' pictures (plain placeholders), one for each post. */
    private static final int[] BANNER_COLOURS = {0x1565C0, 0x2E7D32, 0xC62828};

    private JsonObject banner(int id, String action, String url) {
        JsonObject banner = new JsonObject();
        banner.addProperty("postId", id);
        banner.addProperty("postImage", s.hostFile("", "posts/banner" + id + ".png",
                picture(BANNER_COLOURS[(id - 1) % BANNER_COLOURS.length], 720, 300), "image/png"));
        banner.addProperty("action", action);
        banner.addProperty("actionURL", url);
        return banner;
    }

    /** A picture (a post's, in the carousel's proportions, or an icon): a PNG of one solid colour. */
    private static byte[] picture(int rgb, int width, int height) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    // --- Notifications ----------------------------------------------------------------------------

    private void notify(int consumerId, String title, String message) {
        JsonObject n = notification(consumerId, title, message);
        notificationsOf(consumerId).add(0, n);
    }

    /** A new, unread general notification to the consumer. */
    private JsonObject notification(int consumerId, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("NotificationID", nextId.getAndIncrement());
        n.addProperty("UserID", consumerId);
        n.addProperty("UserType", "Consumer");
        n.addProperty("NotificationType", "general");
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("Notification", message);
        n.addProperty("Parameters", "{}");
        n.addProperty("IsRead", 0);
        n.addProperty("CreatedDate", now());
        return n;
    }

    /** A consumer's notifications, newest first; a consumer starts with a welcome. */
    private List<JsonObject> notificationsOf(int consumerId) {
        return notifications.computeIfAbsent(consumerId, id -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            list.add(notification(id, "Welcome to Alrelio", "Register your devices to see the plans they can have."));
            return list;
        });
    }

    private BackendStandIn.Reply notifications(BackendStandIn.Call call, int consumerId) {
        return BackendStandIn.Reply.ok(copy(notificationsOf(consumerId)));
    }

    /** Marks the listed notifications read ("Read") or deletes them ("Deleted"). */
    private BackendStandIn.Reply editNotifications(BackendStandIn.Call call, int consumerId) {
        JsonObject body = call.json();
        List<Integer> read = ids(body.get("Read"));
        List<Integer> deleted = ids(body.get("Deleted"));
        if (read.isEmpty() && deleted.isEmpty()) {
            return BackendStandIn.Reply.fail("No notifications given");
        }
        List<JsonObject> list = notificationsOf(consumerId);
        synchronized (list) {
            list.removeIf(n -> deleted.contains(n.get("NotificationID").getAsInt()));
            for (JsonObject n : list) {
                if (read.contains(n.get("NotificationID").getAsInt())) {
                    n.addProperty("IsRead", 1);
                }
            }
        }
        return BackendStandIn.Reply.ok(null, "Notifications updated");
    }

    /** The items of a stored list, as one answer lists them. */
    private static JsonArray copy(List<JsonObject> stored) {
        JsonArray list = new JsonArray();
        synchronized (stored) {
            for (JsonObject o : stored) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<Integer> ids(JsonElement e) {
        List<Integer> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    // --- Addresses --------------------------------------------------------------------------------

    private List<JsonObject> addressesOf(int consumerId) {
        return addresses.computeIfAbsent(consumerId, id -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private BackendStandIn.Reply userLocations(BackendStandIn.Call call, int consumerId) {
        return BackendStandIn.Reply.ok(copy(addressesOf(consumerId)));
    }

    /** The address fields the server keeps; an address needs its text and a valid zip code. */
    private static String addressError(JsonObject a) {
        String text = text(a, "Address");
        if (text == null || text.trim().isEmpty()) {
            return "Please enter the address";
        }
        String zip = text(a, "PinCode");
        if (zip == null || zip.isEmpty() || "0".equals(zip)) {
            zip = text(a, "Zipcode");
        }
        if (zip == null || !ZIPCODE.matcher(zip).matches()) {
            return "Please enter a valid pin code";
        }
        String state = text(a, "State");
        for (String[] st : STATES) {
            if (st[1].equalsIgnoreCase(state) && !zip.matches(st[3])) {
                return "The pin code " + zip + " is not in " + st[1];
            }
        }
        return null;
    }

    private BackendStandIn.Reply addLocation(BackendStandIn.Call call, int consumerId) {
        JsonObject address = call.json();
        String error = addressError(address);
        if (error != null) {
            return BackendStandIn.Reply.fail(error);
        }
        address.addProperty("ConsumerFavouriteLocationID", nextId.getAndIncrement());
        address.addProperty("CreatedDate", now());
        addressesOf(consumerId).add(address);
        return BackendStandIn.Reply.ok(address, "Address added");
    }

    private BackendStandIn.Reply updateLocation(BackendStandIn.Call call, int consumerId) {
        JsonObject address = call.json();
        String error = addressError(address);
        if (error != null) {
            return BackendStandIn.Reply.fail(error);
        }
        Integer id = call.integer("ConsumerFavouriteLocationID");
        List<JsonObject> list = addressesOf(consumerId);
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                if (id != null && id == list.get(i).get("ConsumerFavouriteLocationID").getAsInt()) {
                    address.add("CreatedDate", list.get(i).get("CreatedDate"));
                    list.set(i, address);
                    return BackendStandIn.Reply.ok(address, "Address updated");
                }
            }
        }
        return BackendStandIn.Reply.fail("Address not found");
    }

    private BackendStandIn.Reply deleteAddress(BackendStandIn.Call call, int consumerId) {
        Integer id = call.integer("ConsumerFavouriteLocationID");
        boolean removed = id != null
                && addressesOf(consumerId).removeIf(a -> id == a.get("ConsumerFavouriteLocationID").getAsInt());
        return removed ? BackendStandIn.Reply.ok(null, "Address deleted") : BackendStandIn.Reply.fail("Address not found");
    }

    /**
     * The states of the country the server serves (the list PlanEndpoints answers
     * ConsumerServicerequest/getStateCodes with) and the pin codes of each.
     */
    private static final String[][] STATES = PlanEndpoints.STATES.get(PlanEndpoints.COUNTRY_ID);

    private static boolean knownState(String name) {
        for (String[] st : STATES) {
            if (st[1].equalsIgnoreCase(name) || st[2].equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The address a payment or plan needs: a zip code of the country's form and a known state. */
    private BackendStandIn.Reply validateAddress(BackendStandIn.Call call) {
        JsonElement e = call.json().get("Address");
        if (e == null || !e.isJsonObject()) {
            return BackendStandIn.Reply.fail("Address is required");
        }
        JsonObject a = e.getAsJsonObject();
        String zip = null;
        String state = null;
        for (Map.Entry<String, JsonElement> f : a.entrySet()) {
            String key = f.getKey().toLowerCase(java.util.Locale.ROOT);
            String value = f.getValue().isJsonNull() ? null : f.getValue().getAsString();
            if (key.contains("zip") || key.contains("pin") || key.contains("postal")) {
                zip = value;
            } else if (key.contains("state")) {
                state = value;
            }
        }
        if (zip == null || !ZIPCODE.matcher(zip.trim()).matches()) {
            return BackendStandIn.Reply.fail("Please enter a valid pin code");
        }
        if (state != null && !state.isEmpty() && !knownState(state)) {
            return BackendStandIn.Reply.fail("We do not serve this state yet");
        }
        return BackendStandIn.Reply.ok(null, "Valid address");
    }

    // --- Documents --------------------------------------------------------------------------------

    private static final String[][] DOCUMENT_TYPES = {
            {"1", "ID Proof", "A government-issued photo ID"}, {"2", "Address Proof", "A recent bill or statement with your address"}};

    private List<JsonObject> documentsOf(int consumerId) {
        return documents.computeIfAbsent(consumerId, id -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private BackendStandIn.Reply retrieveDocs(BackendStandIn.Call call, int consumerId) {
        JsonArray list = new JsonArray();
        for (String[] type : DOCUMENT_TYPES) {
            JsonObject doc = new JsonObject();
            doc.addProperty("DocumentID", Integer.parseInt(type[0]));
            doc.addProperty("DocumentType", type[1]);
            doc.addProperty("HelpText", type[2]);
            doc.addProperty("AllowMoreAddition", true);
            JsonArray own = new JsonArray();
            synchronized (documentsOf(consumerId)) {
                for (JsonObject d : documentsOf(consumerId)) {
                    if (d.get("DocumentID").getAsInt() == Integer.parseInt(type[0])) {
                        own.add(d);
                    }
                }
            }
            // The slot the user adds the next document in (no UserDocumentID yet).
            JsonObject slot = new JsonObject();
            slot.addProperty("DocumentID", Integer.parseInt(type[0]));
            slot.addProperty("UserDocumentID", 0);
            slot.addProperty("ButtonText", "Add");
            own.add(slot);
            doc.add("Documents", own);
            list.add(doc);
        }
        return BackendStandIn.Reply.ok(list);
    }

    /** Stores the uploaded files' records under the consumer; each names a known document type. */
    private BackendStandIn.Reply addDocs(BackendStandIn.Call call) {
        Integer session = s.sessionConsumer(call);
        if (session == null) {
            return BackendStandIn.Reply.unauthorized();
        }
        JsonElement body = com.google.gson.JsonParser.parseString(call.text());
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return BackendStandIn.Reply.fail("No documents given");
        }
        JsonArray added = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("ConsumerID") == null || d.get("ConsumerID").getAsInt() != session) {
                return BackendStandIn.Reply.fail("Document of another consumer");
            }
            int type = d.get("DocumentID") == null ? 0 : d.get("DocumentID").getAsInt();
            String path = text(d, "FilePath");
            if (type < 1 || type > DOCUMENT_TYPES.length || path == null || path.isEmpty()) {
                return BackendStandIn.Reply.fail("Invalid document");
            }
            JsonObject doc = new JsonObject();
            doc.addProperty("UserDocumentID", nextId.getAndIncrement());
            doc.addProperty("DocumentID", type);
            doc.addProperty("FileName", text(d, "FileName"));
            doc.addProperty("FilePath", path);
            doc.addProperty("Url", path.startsWith("http") ? path : s.serviceUrl(BackendStandIn.DOC_SERVICE) + path);
            doc.addProperty("ContentType", text(d, "Type"));
            doc.addProperty("Active", 1);
            doc.addProperty("Archived", 0);
            doc.addProperty("UserReferenceID", session);
            doc.addProperty("UserReferenceType", "Consumer");
            doc.addProperty("CreatedDate", now());
            documentsOf(session).add(doc);
            added.add(doc);
        }
        return BackendStandIn.Reply.ok(added, "Documents added");
    }

    /** The time now, in the server's date form. */
    private static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
