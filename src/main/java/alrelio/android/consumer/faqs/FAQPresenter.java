/*
 * Loads FAQ topics and the three levels of guide content for FAQActivity and sends results back
 * through BillDocumentsView. Each load shows the loader, builds a request map with the consumer ID
 * and, when a product is given, its identifier, then subscribes through RequestSubscriber under a
 * tag. onSuccess hides the loader and routes by that tag to a handler that wraps the data as
 * TaggedValue items. Results reach the view three ways: as the adapter's items, as the full list
 * kept for search, and as the list-or-empty toggle. filter narrows that kept list by title without
 * changing it.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.RemoteDataSource;
import app.bills.BillDocumentsView;
import app.config.ListUtilsKt;
import app.config.RequestSubscriber;
import app.onboarding.TaggedValue;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class FAQPresenter extends FAQBasePresenter {
    /**
     * Sent as GuideItemType for category and post requests; topic requests send 1 directly.
     */
    private final int categoryType = 2;
    private final int postType = 3;

    private final BillDocumentsView view;

    FAQPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
                 BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The injected view must also implement BillDocumentsView, or construction throws
        // ClassCastException.
        this.view = (BillDocumentsView) view;
    }

    private void handleFaqs(AlrelioResponse<ArrayList<FAQTopic>> response) {
        // Null data returns without touching the view. The loader is already hidden, but
        // showProgress had also hidden the list and empty text, so the screen stays blank; the
        // same holds for the other handlers.
        if (response.getData() == null) return;
        showResults(ListUtilsKt.toActionItems(ListUtilsKt.classHash(FAQTopic.class), response.getData()));
    }

    private void handleCategories(AlrelioResponse<ArrayList<GuideCategory>> response) {
        if (response.getData() == null) return;
        showResults(ListUtilsKt.toActionItems(ListUtilsKt.classHash(GuideCategory.class), response.getData()));
    }

    private void handlePosts(AlrelioResponse<ArrayList<GuidePost>> response) {
        if (response.getData() == null) return;
        showResults(ListUtilsKt.toActionItems(ListUtilsKt.classHash(GuidePost.class), response.getData()));
    }

    private void handleTopics(AlrelioResponse<ArrayList<GuideTopic>> response) {
        if (response.getData() == null) return;
        showResults(ListUtilsKt.toActionItems(ListUtilsKt.classHash(GuideTopic.class), response.getData()));
    }

    private void finishLoading(boolean isFailed) {
        // Always hides the loader; a failure also shows the generic error toast.
        view.hideProgress();
        if (isFailed)
            view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    private void showResults(List<TaggedValue> items) {
        // Besides drawing the list, this hands the same full list to showBillList so later
        // searches and post updates see every item. Example: with zero items the old adapter stays
        // and setProgressVisible(true) shows the empty text.
        view.showBillDocuments(items);
        view.showBillList(items);
        view.setProgressVisible(items.isEmpty());
    }

    public void loadFaqs(int consumerId) {
        view.showProgress();
        HashMap<String, Object> input = new HashMap<>();
        input.put("ConsumerID", consumerId);

        // The tag must match a case in onSuccess. The subscription is added to the presenter's
        // disposables.
        disposables.add(
                RequestSubscriber.subscribe(
                        "getFAQs",
                        remoteDataSource.getFAQs(input),
                        schedulerProvider,
                        this));
    }

    void loadGuideCategories(int consumerId, ConsumerProduct product, GuideTopic topic) {
        view.showProgress();

        HashMap<String, Object> input = new HashMap();
        input.put("ConsumerID", consumerId);
        // A product adds its registered ID, or failing that its unregistered ID. A product with
        // both IDs zero sends nothing and shows the empty text at once. No product means a request
        // carrying only the consumer ID.
        if (product != null) {
            if (product.getConsumerProductID() != 0)
                input.put("ConsumerProductID", product.getConsumerProductID());
            else if (product.getConsumerUnregisteredProductID() != 0)
                input.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            else {
                view.hideProgress();
                view.setProgressVisible(true);
                return;
            }
        }
        input.put("PostTopic", topic);
        input.put("GuideItemType", categoryType);

        disposables.add(
                RequestSubscriber.subscribe(
                        "getGuideCategory",
                        remoteDataSource.getGuideCategory(input),
                        schedulerProvider,
                        this));
    }

    void loadGuideTopics(int consumerId, ConsumerProduct product) {
        view.showProgress();
        HashMap<String, Object> input = new HashMap();
        input.put("ConsumerID", consumerId);
        if (product != null) {
            // Same product rule as loadGuideCategories.
            if (product.getConsumerProductID() != 0)
                input.put("ConsumerProductID", product.getConsumerProductID());
            else if (product.getConsumerUnregisteredProductID() != 0)
                input.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            else {
                view.hideProgress();
                view.setProgressVisible(true);
                return;
            }
        }
        input.put("GuideItemType", 1);

        disposables.add(
                RequestSubscriber.subscribe(
                        "getGuideTopic",
                        remoteDataSource.getGuideTopic(input),
                        schedulerProvider,
                        this));
    }

    void loadGuidePosts(int consumerId, ConsumerProduct product, GuideTopic topic, GuideCategory category) {
        view.showProgress();

        HashMap<String, Object> input = new HashMap();
        input.put("ConsumerID", consumerId);
        // Same product rule. Without a product, the category's own posts are sent instead, so a
        // category must be passed, as openCategory does.
        if (product != null) {
            if (product.getConsumerProductID() != 0)
                input.put("ConsumerProductID", product.getConsumerProductID());
            else if (product.getConsumerUnregisteredProductID() != 0)
                input.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            else {
                view.hideProgress();
                view.setProgressVisible(true);
                return;
            }
        } else input.put("posts", category.getPosts());
        input.put("PostTopic", topic);
        input.put("GuideItemType", postType);

        disposables.add(
                RequestSubscriber.subscribe(
                        "getGuidePost",
                        remoteDataSource.getGuidePost(input),
                        schedulerProvider,
                        this));
    }

    // Keeps the categories or posts whose title contains the search text, ignoring case.
    void filter(String type, String searchText, List<TaggedValue> list) {
        // Works on the full list each time and never calls showBillList, so the kept list stays
        // whole. An empty search text matches every item that has a title, items without a title
        // never match, and other item types are dropped.
        if (list == null) return;
        ArrayList<TaggedValue> filteredList = new ArrayList<>();

        for (TaggedValue taggedValue : list) {
            if (taggedValue.getValue() instanceof GuideCategory) {
                GuideCategory category = (GuideCategory) taggedValue.getValue();
                if (!TextUtils.isEmpty(category.getSubCategory()) && category.getSubCategory().toLowerCase().contains(searchText.toLowerCase()))
                    filteredList.add(taggedValue);
            } else if (taggedValue.getValue() instanceof GuidePost) {
                GuidePost post = (GuidePost) taggedValue.getValue();
                if (!TextUtils.isEmpty(post.getPostTitle()) && post.getPostTitle().toLowerCase().contains(searchText.toLowerCase()))
                    filteredList.add(taggedValue);
            }
        }

        if (view == null) return;
        // Example: typing "wi" over posts titled "Wireless setup" and "Billing" keeps only the
        // first. A search that matches nothing leaves the old adapter and shows the empty text,
        // and any type other than post or category updates nothing.
        switch (type) {
            case "GuidePost":
                view.showBillDocuments(filteredList);
                view.setProgressVisible(filteredList.isEmpty());
                break;
            case "GuideCategory":
                view.showBillDocuments(filteredList);
                view.setProgressVisible(filteredList.isEmpty());
                break;
        }
    }


    @Override
    public void onError(String requestTag, Throwable exception, HashMap<String, Object> input) {
        // Runs the base error handling, then hides the loader and shows the error toast.
        super.onError(requestTag, exception, input);
        finishLoading(true);
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> input) {
        // The loader is hidden before routing, and an unknown tag does nothing more. The raw
        // response goes to the typed handlers unchecked, so each tag must belong to the matching
        // remote call.
        finishLoading(false);
        switch (requestTag) {
            case "getFAQs":
                handleFaqs(response);
                break;

            case "getGuideCategory":
                handleCategories(response);
                break;

            case "getGuideTopic":
                handleTopics(response);
                break;

            case "getGuidePost":
                handlePosts(response);
                break;
        }
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> input) {
        // A failed response only hides the loader and shows the toast.
        finishLoading(true);
    }
}
