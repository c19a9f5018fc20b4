/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints that the background and help jobs call,
 * each answered from the request and the server's stored state.
 */
package standin.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BackgroundEndpoints {

    private static final Map<BackendStandIn, Help> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The server's help content (FAQ topics with their questions; guide topics, their categories and
     * posts), the consumers' stored document images, and the "helpful?" answers given on posts.
     */
    public static final class Help {
        public final JsonArray faqTopics = new JsonArray();
        public final JsonArray guideTopics = new JsonArray();
        /** The guide categories of each topic, by the topic's term_id. */
        public final Map<Integer, JsonArray> guideCategories = new ConcurrentHashMap<>();
        /** Every guide post, by its ID. */
        public final Map<Integer, JsonObject> guidePosts = new ConcurrentHashMap<>();
        /** Document images by their ID; each holds its ConsumerID. */
        public final Map<Integer, JsonObject> userDocuments = new ConcurrentHashMap<>();
        public final Map<Integer, JsonObject> serviceRequestDocuments = new ConcurrentHashMap<>();
        public final Map<Integer, JsonObject> productDocuments = new ConcurrentHashMap<>();
        public final List<JsonObject> postFeedback = Collections.synchronizedList(new ArrayList<>());
    }

    private BackgroundEndpoints() {
    }

    /** The help content and documents the server holds. */
    public static Help of(BackendStandIn s) {
        return STATES.get(s);
    }

    static void register(BackendStandIn s) {
        Help help = new Help();
        fillHelp(help);
        STATES.put(s, help);
        s.on("Product/getFAQCategoryList", call -> faqTopics(help));
        s.on("GuidePosts/getPosts", call -> guidePosts(help, call));
        s.on("GuidePosts/consumerFeedbackOnPost", call -> postFeedback(s, help, call));
        s.on("Documents/deleteDocs", call -> deleteDocument(s, help.userDocuments, "UserDocumentID", call));
        s.on("ConsumerServicerequestDocument/deleteServiceDocs",
                call -> deleteDocument(s, help.serviceRequestDocuments, "ConsumerServiceRequestDocumentID", call));
        s.on("ConsumerProductDocument/deleteAlveRia",
                call -> deleteDocument(s, help.productDocuments, "ConsumerProductDocumentID", call));
    }

    // --- Help content ---------------------------------------------------------------------------

    private static void fillHelp(Help help) {
        JsonObject account = faqTopic("Account", question("How do I log in?", "Enter your mobile number and the code we send to it."),
                question("How do I change my e-mail?", "Open your profile and edit the e-mail field."));
        JsonObject repairs = faqTopic("Repairs", question("How do I raise a repair request?", "Choose your device, then Raise a request."));
        help.faqTopics.add(account);
        help.faqTopics.add(repairs);

        help.guideTopics.add(guideTopic(11, "Battery"));
        help.guideTopics.add(guideTopic(12, "Screen"));
        addPost(help, 201, "Save battery with dark mode");
        addPost(help, 202, "Calibrate your battery");
        addPost(help, 203, "Charge overnight safely");
        addPost(help, 301, "Clean your screen");
        help.guideCategories.put(11, categories(
                category(help, "Battery life", 201, 202),
                category(help, "Charging", 203)));
        help.guideCategories.put(12, categories(category(help, "Screen care", 301)));
    }

    private static JsonObject question(String name, String description) {
        JsonObject question = new JsonObject();
        question.addProperty("Name", name);
        question.addProperty("Description", description);
        question.addProperty("Url", "");
        return question;
    }

    private static JsonObject faqTopic(String name, JsonObject... questions) {
        JsonObject topic = new JsonObject();
        topic.addProperty("Name", name);
        topic.addProperty("ImageUrl", "");
        JsonArray content = new JsonArray();
        for (JsonObject question : questions) {
            content.add(question);
        }
        topic.add("Content", content);
        return topic;
    }

    private static JsonObject guideTopic(int termId, String name) {
        JsonObject topic = new JsonObject();
        topic.addProperty("term_id", termId);
        topic.addProperty("term_taxonomy_id", termId);
        topic.addProperty("name", name);
        topic.addProperty("postCategory", name);
        topic.addProperty("ImageUrl", "");
        return topic;
    }

    private static void addPost(Help help, int id, String title) {
        JsonObject post = new JsonObject();
        post.addProperty("ID", id);
        post.addProperty("post_title", title);
        post.addProperty("post_content", "<p>" + title + ".</p>");
        post.addProperty("PostStatusID", 0);
        post.addProperty("guid", "post-" + id);
        help.guidePosts.put(id, post);
    }

    private static JsonObject category(Help help, String name, int... postIds) {
        JsonObject category = new JsonObject();
        category.addProperty("SubCategory", name);
        category.addProperty("SubcategoryURL", "");
        category.addProperty("PostCount", postIds.length);
        JsonArray posts = new JsonArray();
        for (int id : postIds) {
            posts.add(help.guidePosts.get(id).deepCopy());
        }
        category.add("posts", posts);
        return category;
    }

    private static JsonArray categories(JsonObject... categories) {
        JsonArray list = new JsonArray();
        for (JsonObject category : categories) {
            list.add(category);
        }
        return list;
    }

    private static BackendStandIn.Reply faqTopics(Help help) {
        return BackendStandIn.Reply.ok(help.faqTopics.deepCopy());
    }

    /**
     * One endpoint for the three guide levels, told apart by GuideItemType: 1 the topics, 2 the
     * categories of the PostTopic sent, 3 the posts (those of the category sent, else those of the
     * topic).
     */
    private static BackendStandIn.Reply guidePosts(Help help, BackendStandIn.Call call) {
        Integer type = call.integer("GuideItemType");
        JsonObject body = call.json();
        Integer termId = null;
        if (body.has("PostTopic") && body.get("PostTopic").isJsonObject()
                && body.getAsJsonObject("PostTopic").has("term_id")) {
            termId = body.getAsJsonObject("PostTopic").get("term_id").getAsInt();
        }
        if (type == null) {
            return BackendStandIn.Reply.fail("GuideItemType is required");
        }
        switch (type) {
            case 1:
                return BackendStandIn.Reply.ok(help.guideTopics.deepCopy());
            case 2: {
                JsonArray categories = termId == null ? null : help.guideCategories.get(termId);
                if (categories == null) {
                    return BackendStandIn.Reply.fail("No such guide topic");
                }
                return BackendStandIn.Reply.ok(categories.deepCopy());
            }
            case 3: {
                JsonArray posts = new JsonArray();
                if (body.has("posts") && body.get("posts").isJsonArray()) {
                    for (JsonElement sent : body.getAsJsonArray("posts")) {
                        JsonObject post = sent.isJsonObject() && sent.getAsJsonObject().has("ID")
                                ? help.guidePosts.get(sent.getAsJsonObject().get("ID").getAsInt()) : null;
                        if (post != null) {
                            posts.add(post.deepCopy());
                        }
                    }
                } else if (termId != null && help.guideCategories.containsKey(termId)) {
                    for (JsonElement category : help.guideCategories.get(termId)) {
                        for (JsonElement post : category.getAsJsonObject().getAsJsonArray("posts")) {
                            posts.add(help.guidePosts.get(post.getAsJsonObject().get("ID").getAsInt()).deepCopy());
                        }
                    }
                }
                return BackendStandIn.Reply.ok(posts);
            }
            default:
                return BackendStandIn.Reply.fail("Unknown GuideItemType " + type);
        }
    }

    /** A "helpful?" answer on a post: stored, and the post then carries it. */
    private static BackendStandIn.Reply postFeedback(BackendStandIn s, Help help, BackendStandIn.Call call) {
        Integer postId = call.integer("post_id");
        Integer status = call.integer("PostStatusID");
        JsonObject post = postId == null ? null : help.guidePosts.get(postId);
        if (post == null || status == null) {
            return BackendStandIn.Reply.fail("No such post");
        }
        JsonObject feedback = call.json();
        help.postFeedback.add(feedback);
        post.addProperty("PostStatusID", status);
        int helpful = 0;
        synchronized (help.postFeedback) {
            for (JsonObject given : help.postFeedback) {
                if (postId.equals(given.get("post_id").getAsInt()) && given.get("PostStatusID").getAsInt() == 1) {
                    helpful++;
                }
            }
        }
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("post_id", String.valueOf(postId));
        data.put("PostStatusID", String.valueOf(status));
        data.put("Title", status == 1 ? "Glad it helped" : "Thanks for telling us");
        data.put("Message", status == 1 ? helpful + (helpful == 1 ? " reader" : " readers") + " found \""
                + post.get("post_title").getAsString() + "\" helpful." : "We will improve \"" + post.get("post_title").getAsString() + "\".");
        return BackendStandIn.Reply.ok(data);
    }

    // --- Documents ------------------------------------------------------------------------------

    /** Deletes one of the signed-in consumer's documents, named by its ID under idKey. */
    private static BackendStandIn.Reply deleteDocument(BackendStandIn s, Map<Integer, JsonObject> documents, String idKey,
                                                       BackendStandIn.Call call) {
        Integer consumerId = s.sessionConsumer(call);
        if (consumerId == null) {
            return BackendStandIn.Reply.unauthorized();
        }
        Integer id = call.integer(idKey);
        JsonObject document = id == null ? null : documents.get(id);
        if (document == null || !document.has("ConsumerID") || document.get("ConsumerID").getAsInt() != consumerId) {
            return BackendStandIn.Reply.fail("Document not found");
        }
        documents.remove(id);
        return BackendStandIn.Reply.ok(null, "Document deleted successfully");
    }
}
