/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the device jobs call,
 * each answered from the request and the server's stored state.
 *
 * The catalogue (categories, brands and models) is served in the appConfig's "products" list, as
 * the app reads it; the models of a brand come from Product/fetchProductsByBrand. Each consumer's
 * devices are stored here: a device added (from the catalogue, not in it, or by its serial/IMEI)
 * is then listed, shown, updated and deleted; a bill added to a device is then retrieved.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Reply;

public final class DeviceEndpoints {

    private static final Map<BackendStandIn, DeviceEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** The catalogue: category id, name, then brands (id, name) and each brand's models (id, name). */
    static final int MOBILE = 12;
    static final int LAPTOP = 14;

    private final BackendStandIn s;
    /** The consumers' devices by ConsumerProductID. */
    public final Map<Integer, JsonObject> devices = new ConcurrentHashMap<>();
    /** The documents (bills, invoices) by ConsumerProductID. */
    public final Map<Integer, JsonArray> documents = new ConcurrentHashMap<>();
    private int nextDeviceId = 3001;
    private int nextDocumentId = 9001;

    private DeviceEndpoints(BackendStandIn s) {
        this.s = s;
    }

    /** The device state of a server. */
    public static DeviceEndpoints of(BackendStandIn s) {
        return BY_SERVER.get(s);
    }

    static void register(BackendStandIn s) {
        DeviceEndpoints d = new DeviceEndpoints(s);
        BY_SERVER.put(s, d);
        s.appConfig.add("products", catalogue());
        s.on("ConsumerProduct/getDevices", d.signedIn(d::getDevices));
        s.on("Consumer/addDefaultDevice", d.signedIn(d::addDefaultDevice));
        s.on("ConsumerProduct/addDevice", d.signedIn(d::addDevice));
        s.on("ConsumerProduct/addUnsupportedDevice", d.signedIn(d::addUnsupportedDevice));
        s.on("ConsumerProduct/verifyAndCreateProduct", d.signedIn(d::verifyAndCreateProduct));
        s.on("ConsumerProduct/getConsumerProductDetails", d.signedIn(d::details));
        s.on("ConsumerProduct/updateConsumerProduct", d.signedIn(d::update));
        s.on("ConsumerProduct/deleteConsumerProduct", d.signedIn(d::delete));
        s.on("ConsumerProduct/getModelName", DeviceEndpoints::modelNames);
        s.on("Product/fetchProductsByBrand", DeviceEndpoints::productsByBrand);
        s.on("ConsumerProductDocument/retrieveAlveRia", d::retrieveDocuments);
        s.on("ConsumerProductDocument/addAlveRiaForDS", d::addDocuments);
        s.on("internal/document/upload", d::uploadDocument);
        // A device's history tab; the service and plan groups may answer these from their own state.
        s.on("ConsumerServicerequest/getConsumerServiceRequestDetails", d.signedIn(d::serviceHistory));
        s.on("ConsumerProduct/getPurchaseHistory", d.signedIn(d::planHistory));
    }

    // --- Catalogue ------------------------------------------------------------------------------

    private static JsonArray catalogue() {
        JsonArray products = new JsonArray();
        products.add(category(MOBILE, "Mobile Phone", brand(4, "Pixelon"), brand(7, "Nordia")));
        products.add(category(LAPTOP, "Laptop", brand(9, "Lumen")));
        return products;
    }

    private static JsonObject category(int id, String name, JsonObject... brands) {
        JsonObject c = new JsonObject();
        c.addProperty("ProductSubCategoryID", id);
        c.addProperty("ProductSubCategory", name);
        c.addProperty("DisplayName", name);
        c.addProperty("ProductCategoryID", 1);
        JsonArray modes = new JsonArray();
        modes.add("repair");
        modes.add("install");
        modes.add("service");
        c.add("SupportedModes", modes);
        JsonArray list = new JsonArray();
        for (JsonObject b : brands) {
            JsonObject copy = b.deepCopy();
            copy.addProperty("productSubCategoryId", id);
            list.add(copy);
        }
        c.add("Brand", list);
        return c;
    }

    private static JsonObject brand(int id, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("BrandID", id);
        b.addProperty("BrandName", name);
        b.addProperty("IsActive", true);
        return b;
    }

    /** The models: id, sub-category, brand, name, model numbers. */
    private static final Object[][] MODELS = {
            {55, MOBILE, 4, "Pixelon 7", new String[]{"PX7-128", "PX7-256"}},
            {56, MOBILE, 4, "Pixelon 8", new String[]{"PX8-128"}},
            {70, MOBILE, 7, "Nordia X", new String[]{"NX-1"}},
            {90, LAPTOP, 9, "Lumen Book 14", new String[]{"LB14"}},
    };

    private static JsonObject model(Object[] m) {
        JsonObject p = new JsonObject();
        p.addProperty("ProductID", (Integer) m[0]);
        p.addProperty("ProductSubCategoryID", (Integer) m[1]);
        p.addProperty("BrandID", (Integer) m[2]);
        p.addProperty("ProductName", (String) m[3]);
        p.addProperty("ProductCategoryID", 1);
        p.addProperty("IsSupported", true);
        p.addProperty("WarrantyCheckValid", false);
        return p;
    }

    private static Object[] findModel(Integer productId) {
        for (Object[] m : MODELS) {
            if (productId != null && productId.equals(m[0])) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject findCategory(Integer id) {
        for (JsonElement e : catalogue()) {
            if (id != null && id == e.getAsJsonObject().get("ProductSubCategoryID").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findBrand(JsonObject category, Integer brandId) {
        if (category == null || brandId == null) {
            return null;
        }
        for (JsonElement e : category.getAsJsonArray("Brand")) {
            if (brandId == e.getAsJsonObject().get("BrandID").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The models of a brand in a category (ProductSubCategoryID, BrandID). */
    private static Reply productsByBrand(Call call) {
        Integer subCategory = call.integer("ProductSubCategoryID");
        Integer brand = call.integer("BrandID");
        if (findBrand(findCategory(subCategory), brand) == null) {
            return Reply.fail("No such brand in this category");
        }
        JsonArray list = new JsonArray();
        for (Object[] m : MODELS) {
            if (m[1].equals(subCategory) && m[2].equals(brand)) {
                list.add(model(m));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("BrandID", brand);
        data.add("ProductList", list);
        data.addProperty("DisableAddDeviceByIMEI", false);
        return Reply.ok(data);
    }

    /** The model numbers of a catalogue model. */
    private static Reply modelNames(Call call) {
        Object[] m = findModel(call.integer("ProductID"));
        if (m == null) {
            return Reply.fail("No such product");
        }
        JsonArray list = new JsonArray();
        for (String name : (String[]) m[4]) {
            JsonObject o = new JsonObject();
            o.addProperty("ModelName", name);
            list.add(o);
        }
        return Reply.ok(list);
    }

    // --- Devices --------------------------------------------------------------------------------

    /** The signed-in consumer, or null when the request has no session of the consumer it names. */
    private Integer consumer(Call call) {
        Integer session = s.sessionConsumer(call);
        if (session == null) {
            return null;
        }
        Integer named = call.integer("ConsumerID");
        return named == null || named.equals(session) ? session : null;
    }

    /** The handler, run for the request's signed-in consumer (see consumer); without one the request is unauthorized. */
    private BackendStandIn.Handler signedIn(BiFunction<Call, Integer, Reply> handler) {
        return call -> {
            Integer consumerId = consumer(call);
            return consumerId == null ? Reply.unauthorized() : handler.apply(call, consumerId);
        };
    }

    private JsonObject owned(Call call, int consumerId) {
        Integer id = call.integer("ConsumerProductID");
        JsonObject device = id == null ? null : devices.get(id);
        return device != null && device.get("ConsumerID").getAsInt() == consumerId ? device : null;
    }

    /** The consumer's device the request names by ConsumerProductID, or else by ConsumerUnregisteredProductID. */
    private JsonObject ownedOrUnregistered(Call call, int consumerId) {
        JsonObject d = owned(call, consumerId);
        if (d == null) {
            Integer unregistered = call.integer("ConsumerUnregisteredProductID");
            JsonObject u = unregistered == null ? null : devices.get(unregistered);
            d = u != null && u.get("ConsumerID").getAsInt() == consumerId ? u : null;
        }
        return d;
    }

    /** The consumer's devices, catalogue ones and others, newest first. */
    private Reply getDevices(Call call, int consumerId) {
        JsonArray supported = new JsonArray();
        JsonArray unsupported = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (d.get("ConsumerID").getAsInt() == consumerId) {
                mine.add(d);
            }
        }
        mine.sort((a, b) -> b.get("ConsumerProductID").getAsInt() - a.get("ConsumerProductID").getAsInt());
        for (JsonObject d : mine) {
            (d.get("ProductID").getAsLong() > 0 ? supported : unsupported).add(d.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("supportedDevices", supported);
        data.add("unSupportedDevices", unsupported);
        data.add("servicibleConsumerProducts", supported.deepCopy());
        data.add("uniqueSubCategory", new JsonArray());
        return Reply.ok(data);
    }

    private JsonObject newDevice(int consumerId, JsonObject category, JsonObject brand, JsonObject product) {
        JsonObject d = new JsonObject();
        int id;
        synchronized (this) {
            id = nextDeviceId++;
        }
        d.addProperty("ConsumerProductID", id);
        d.addProperty("ConsumerID", consumerId);
        d.addProperty("ProductSubCategoryID", category.get("ProductSubCategoryID").getAsInt());
        d.addProperty("BrandID", brand.get("BrandID").getAsInt());
        d.addProperty("ProductID", product.get("ProductID").getAsLong());
        d.addProperty("ProductName", product.get("ProductName").getAsString());
        d.addProperty("IsActive", true);
        d.addProperty("CreatedDate", java.time.Instant.now().toString());
        JsonObject sub = category.deepCopy();
        sub.remove("Brand");
        d.add("ProductSubcategory", sub);
        d.add("brand", brand.deepCopy());
        d.add("product", product.deepCopy());
        devices.put(id, d);
        return d;
    }

    private static final String[] DEVICE_FIELDS = {"TagName", "ProductUniqueID", "AlternateUniqueKey", "ModelNo",
            "DownloadedDeviceUniqueKey", "WarrantyTill", "DateOfPurchase", "StorageCapacity", "RAM", "Colour"};

    private static void copyFields(JsonObject from, JsonObject to) {
        for (String key : DEVICE_FIELDS) {
            JsonElement v = from.get(key);
            if (v != null && !v.isJsonNull() && !(v.isJsonPrimitive() && v.getAsString().isEmpty())) {
                to.add(key, v);
            }
        }
        if (from.has("IsUnderWarranty")) {
            to.add("IsUnderWarranty", from.get("IsUnderWarranty"));
        }
    }

    /** The identifier is already another device's of this consumer. */
    private String takenBy(int consumerId, JsonObject fields, Integer except) {
        for (String key : new String[]{"ProductUniqueID", "AlternateUniqueKey"}) {
            JsonElement v = fields.get(key);
            if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) {
                continue;
            }
            for (JsonObject d : devices.values()) {
                if (d.get("ConsumerID").getAsInt() != consumerId
                        || (except != null && except == d.get("ConsumerProductID").getAsInt())) {
                    continue;
                }
                for (String other : new String[]{"ProductUniqueID", "AlternateUniqueKey"}) {
                    if (d.has(other) && v.getAsString().equalsIgnoreCase(d.get(other).getAsString())) {
                        return v.getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** A catalogue device: ConsumerID, ProductSubCategoryID, BrandID, ProductID, and its details. */
    private Reply addDevice(Call call, int consumerId) {
        JsonObject category = findCategory(call.integer("ProductSubCategoryID"));
        JsonObject brand = findBrand(category, call.integer("BrandID"));
        Object[] m = findModel(call.integer("ProductID"));
        if (brand == null || m == null || !m[1].equals(call.integer("ProductSubCategoryID"))
                || !m[2].equals(call.integer("BrandID"))) {
            return Reply.fail("Please select a valid category, brand and product");
        }
        String taken = takenBy(consumerId, call.json(), null);
        if (taken != null) {
            return Reply.fail("A device with " + taken + " is already added");
        }
        JsonObject d = newDevice(consumerId, category, brand, model(m));
        copyFields(call.json(), d);
        return Reply.ok(d.deepCopy(), "Device added");
    }

    /** A device not in the catalogue: its brand and product names as typed. */
    private Reply addUnsupportedDevice(Call call, int consumerId) {
        JsonObject category = findCategory(call.integer("ProductSubCategoryID"));
        String brandName = call.string("Brand");
        String productName = call.string("ProductName");
        if (category == null || brandName == null || brandName.trim().isEmpty()
                || productName == null || productName.trim().isEmpty()) {
            return Reply.fail("Please enter the brand and product name");
        }
        JsonObject brand = findBrand(category, call.integer("BrandID"));
        if (brand == null) {
            brand = brand(0, brandName.trim());
        }
        JsonObject product = new JsonObject();
        product.addProperty("ProductID", 0);
        product.addProperty("ProductName", productName.trim());
        product.addProperty("ProductSubCategoryID", category.get("ProductSubCategoryID").getAsInt());
        JsonObject d = newDevice(consumerId, category, brand, product);
        int unregisteredId = d.get("ConsumerProductID").getAsInt();
        d.addProperty("ConsumerUnregisteredProductID", unregisteredId);
        copyFields(call.json(), d);
        return Reply.ok(d.deepCopy(), "Device added");
    }

    /**
     * A device found by its serial number or IMEI ("imeiOrSerial"): a valid IMEI (15 digits,
     * Luhn) or a serial (8-20 letters and digits) of the brand asked for. For an existing device
     * the identifier is stored on it; else a device of the brand's model is created.
     */
    private Reply verifyAndCreateProduct(Call call, int consumerId) {
        String id = call.string("imeiOrSerial");
        id = id == null ? "" : id.trim();
        boolean imei = id.matches("[0-9]{15}") && luhn(id);
        boolean serial = id.matches("[A-Za-z0-9]{8,20}") && !id.matches("[0-9]+");
        if (!imei && !serial) {
            JsonObject data = new JsonObject();
            data.addProperty("HeaderText", "Invalid serial number or IMEI");
            data.addProperty("ShowMessage", true);
            return Reply.fail("We could not verify " + id + ". Please check and try again.", data);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("ProductUniqueID", id);
        JsonObject existing = owned(call, consumerId);
        String taken = takenBy(consumerId, fields, existing == null ? null : existing.get("ConsumerProductID").getAsInt());
        if (taken != null) {
            JsonObject data = new JsonObject();
            data.addProperty("ShowMessage", true);
            return Reply.fail("A device with " + taken + " is already added", data);
        }
        if (existing != null) {
            existing.addProperty("ProductUniqueID", id);
            existing.addProperty("IsVerified", true);
            return Reply.ok(existing.deepCopy(), "Device verified");
        }
        Object[] m = findModel(call.integer("ProductID"));
        if (m == null) {
            for (Object[] candidate : MODELS) {
                if (candidate[2].equals(call.integer("BrandID"))) {
                    m = candidate;
                    break;
                }
            }
        }
        if (m == null) {
            return Reply.fail("No product of this brand matches " + id);
        }
        JsonObject category = findCategory((Integer) m[1]);
        JsonObject d = newDevice(consumerId, category, findBrand(category, (Integer) m[2]), model(m));
        d.addProperty("ProductUniqueID", id);
        d.addProperty("IsVerified", true);
        return Reply.ok(d.deepCopy(), "Device verified");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int n = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
        }
        return sum % 10 == 0;
    }

    /** The default device (this handset), added once per consumer. */
    private Reply addDefaultDevice(Call call, int consumerId) {
        String key = call.string("DownloadedDeviceUniqueKey");
        for (JsonObject d : devices.values()) {
            if (d.get("ConsumerID").getAsInt() == consumerId && key != null && d.has("DownloadedDeviceUniqueKey")
                    && key.equals(d.get("DownloadedDeviceUniqueKey").getAsString())) {
                return Reply.ok(d.deepCopy());
            }
        }
        JsonObject category = findCategory(MOBILE);
        String brandName = call.string("Brand");
        JsonObject brand = brand(0, brandName == null ? "Unknown" : brandName);
        JsonObject product = new JsonObject();
        product.addProperty("ProductID", 0);
        product.addProperty("ProductName", call.string("ProductName") == null ? "This device" : call.string("ProductName"));
        JsonObject d = newDevice(consumerId, category, brand, product);
        copyFields(call.json(), d);
        return Reply.ok(d.deepCopy(), "Device added");
    }

    private Reply details(Call call, int consumerId) {
        JsonObject d = owned(call, consumerId);
        return d == null ? Reply.fail("Device not found") : Reply.ok(d.deepCopy());
    }

    /** The fields in "updateObj" are stored on the device (ConsumerProductID or ConsumerUnregisteredProductID). */
    private Reply update(Call call, int consumerId) {
        JsonObject d = ownedOrUnregistered(call, consumerId);
        if (d == null) {
            return Reply.fail("Device not found");
        }
        JsonElement update = call.json().get("updateObj");
        if (update == null || !update.isJsonObject()) {
            return Reply.fail("Nothing to update");
        }
        String taken = takenBy(consumerId, update.getAsJsonObject(), d.get("ConsumerProductID").getAsInt());
        if (taken != null) {
            return Reply.fail("A device with " + taken + " is already added");
        }
        copyFields(update.getAsJsonObject(), d);
        return Reply.ok(d.deepCopy(), "Device updated");
    }

    private Reply delete(Call call, int consumerId) {
        JsonObject d = ownedOrUnregistered(call, consumerId);
        if (d == null) {
            return Reply.fail("Device not found");
        }
        devices.remove(d.get("ConsumerProductID").getAsInt());
        documents.remove(d.get("ConsumerProductID").getAsInt());
        return Reply.ok(d, "Device deleted");
    }

    /**
     * The service requests of the consumer's devices: each request stored (ServiceEndpoints), as its
     * device with that request ("ConsumerServiceRequest"); with getActiveRequests, only the open ones.
     */
    private Reply serviceHistory(Call call, int consumerId) {
        JsonArray list = new JsonArray();
        for (JsonObject r : ServiceEndpoints.of(s).requests.values()) {
            JsonElement productId = r.get("ConsumerProductID");
            JsonObject d = productId == null ? null : devices.get(productId.getAsInt());
            if (d != null && d.get("ConsumerID").getAsInt() == consumerId && r.get("ConsumerID").getAsInt() == consumerId
                    && (!call.bool("getActiveRequests") || ServiceEndpoints.isOpen(r))
                    && (call.integer("ConsumerProductID") == null
                    || call.integer("ConsumerProductID") == d.get("ConsumerProductID").getAsInt())) {
                JsonObject entry = d.deepCopy();
                entry.add("ConsumerServiceRequest", r.deepCopy());
                list.add(entry);
            }
        }
        return Reply.ok(list);
    }

    /** The plans bought for a device: those stored on it ("PlanHistory") and those sold for it since. */
    private Reply planHistory(Call call, int consumerId) {
        JsonObject d = owned(call, consumerId);
        if (d == null) {
            return Reply.fail("Device not found");
        }
        JsonArray list = d.has("PlanHistory") ? d.getAsJsonArray("PlanHistory").deepCopy() : new JsonArray();
        list.addAll(PlanEndpoints.soldPlansOf(s, d.get("ConsumerProductID").getAsInt()));
        return Reply.ok(list);
    }

    // --- Documents ------------------------------------------------------------------------------

    private Reply retrieveDocuments(Call call) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return Reply.unauthorized();
        }
        JsonObject d = owned(call, consumerId);
        if (d == null) {
            return Reply.fail("Device not found");
        }
        JsonArray docs = documents.get(d.get("ConsumerProductID").getAsInt());
        return Reply.ok(docs == null ? new JsonArray() : docs.deepCopy());
    }

    /** The files uploaded to the doc service, by the URL handed out for each. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** A multipart upload to the doc service: the file (part "file") is stored and served at the URL handed out. */
    private Reply uploadDocument(Call call) {
        if (!BackendStandIn.DOC_SERVICE.equals(call.service)) {
            return Reply.fail(404, "No such endpoint: " + call.path, "404");
        }
        if (s.sessionConsumer(call) == null) {
            return Reply.unauthorized();
        }
        byte[] file = SdkEndpoints.multipartBytes(call, "file");
        if (file == null || file.length == 0) {
            return Reply.fail("No file uploaded");
        }
        String uuid = java.util.UUID.randomUUID().toString();
        String url = s.hostFile(BackendStandIn.DOC_SERVICE, "files/" + uuid, file, "application/octet-stream");
        uploads.put(url, file);
        JsonObject data = new JsonObject();
        data.addProperty("docServiceUUID", uuid);
        data.addProperty("url", url);
        data.addProperty("uploadURL", url);
        return Reply.ok(data, "Uploaded");
    }

    /** A list of documents, each naming its ConsumerProductID. */
    private Reply addDocuments(Call call) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return Reply.unauthorized();
        }
        JsonElement body = JsonParser.parseString(call.text().isEmpty() ? "[]" : call.text());
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) {
            return Reply.fail("No documents to add");
        }
        JsonArray added = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject doc = e.getAsJsonObject().deepCopy();
            JsonElement product = doc.get("ConsumerProductID");
            JsonObject d = product == null || product.isJsonNull() ? null : devices.get(product.getAsInt());
            if (d == null || d.get("ConsumerID").getAsInt() != consumerId) {
                return Reply.fail("Device not found");
            }
            synchronized (this) {
                doc.addProperty("ConsumerProductDocumentID", nextDocumentId++);
            }
            documents.computeIfAbsent(product.getAsInt(), k -> new JsonArray()).add(doc);
            added.add(doc.deepCopy());
        }
        return Reply.ok(added, "Documents added");
    }

    /** Stores a device for a consumer, as if added earlier (for a run that starts with devices). */
    public JsonObject addDeviceFor(int consumerId, int productId, String tagName) {
        Object[] m = findModel(productId);
        JsonObject category = findCategory((Integer) m[1]);
        JsonObject d = newDevice(consumerId, category, findBrand(category, (Integer) m[2]), model(m));
        if (tagName != null) {
            d.addProperty("TagName", tagName);
        }
        return d;
    }
}
