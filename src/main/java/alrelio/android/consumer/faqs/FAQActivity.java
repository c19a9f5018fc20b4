/*
 * Screen that lists one level of help content (FAQ topics, FAQ questions, guide topics, guide
 * categories or guide posts), chosen by the type string in the launching intent. onCreate reads
 * the extras, then initView either shows FAQ questions carried in the intent or asks FAQPresenter
 * to load the level. The presenter calls back through the BillDocumentsView methods to build the
 * adapter, store the full list and switch between loader, list and empty text. A tap dispatches on
 * the screen's type and opens this activity one level deeper, a web page for a question, or a
 * guide. Typing in the search field, shown only for categories and posts, filters the stored full
 * list through the presenter, and a postLikeDislike bus event swaps the matching post in place.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.AdapterBuilder;
import adapters.ListAdapter;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.AppHelper;
import app.config.EventBus;
import app.config.ListUtilsKt;
import app.onboarding.TaggedValue;
import app.bills.BillDocumentsView;
import app.di3.ActivityInjector;
import list.holder.BindableViewHolder;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.holders.VH_FAQQuestion;
import alrelio.android.consumer.faqs.holders.VH_FAQTopic;
import alrelio.android.consumer.faqs.holders.VH_GuideCategory;
import alrelio.android.consumer.faqs.holders.VH_GuidePost;
import alrelio.android.consumer.faqs.holders.VH_GuideTopic;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.base.sdk.util.Optional;

public class FAQActivity extends BaseActivity implements BillDocumentsView, AdapterBuilder.AdapterListener {

    @BindView(R.id.rvFAQs)
    RecyclerView rvFAQs;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llLoader)
    LinearLayout llLoader;
    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;

    private String faqTopicName;
    private String faqType;
    /**
     * True when the screen was pushed in from the side. It picks the toolbar's back icon and the
     * exit animation in onBackPressed.
     */
    private boolean pushed;
    RequestManager requestManager;
    FAQPresenter presenter;
    private GuideTopic guideTopic;
    private GuideCategory guideCategory;
    private ConsumerProduct consumerProduct;
    /**
     * Full unfiltered list handed over by showBillList; search filters from it and updatePost
     * edits it. Only the presenter sets it, so it stays null for FAQ questions shown straight from
     * the intent.
     */
    private List<TaggedValue> items;
    /**
     * Rebuilt on every non-empty showBillDocuments call, including each non-empty search result.
     */
    private ListAdapter<TaggedValue> adapter;


    /**
     * Optional extras are added only when present: a null question list or an empty topic name
     * leaves the key out. initView then falls back to an empty list and the default title.
     */
    public static Intent createIntent(Context context, String faqType, String faqTopicName, ArrayList<FAQQuestion> faqs, boolean isPushedFromLeft, String flow) {
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra("faqType", faqType);
        intent.putExtra("isPushed", isPushedFromLeft);
        intent.putExtra("flow", flow);
        if (faqs != null)
            intent.putExtra("faqList", faqs);
        if (!TextUtils.isEmpty(faqTopicName))
            intent.putExtra("faqTopicName", faqTopicName);
        return intent;
    }

    /**
     * Adds the guide topic, category and product on top of the base extras. Any of them may be
     * null, and the next screen reads them back as Parcelables.
     */
    public static Intent createGuideIntent(Context context, String faqType, String faqTopicName, ArrayList<FAQQuestion> faqs, boolean isPushedFromLeft, ConsumerProduct consumerProduct, GuideTopic topic, GuideCategory category, String flow) {
        Intent intent = createIntent(context, faqType, faqTopicName, faqs, isPushedFromLeft, flow);
        intent.putExtra("guideTopic", topic);
        intent.putExtra("guideCategory", category);
        intent.putExtra("ConsumerProduct", consumerProduct);
        return intent;
    }

    /**
     * initView, and so every load, runs only when extras exist; without them the screen shows only
     * a toast. The type defaults to an empty string so the switches on it match no case.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            faqType = extras.getString("faqType", "");
            faqTopicName = extras.getString("faqTopicName");
            pushed = extras.getBoolean("isPushed", false);
            guideTopic = extras.getParcelable("guideTopic");
            guideCategory = extras.getParcelable("guideCategory");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            initView();
        } else
            showToastMessage(getString(R.string.something_went_wrong), true);
    }


    /**
     * Opens the question's page in WebViewActivity; a value of any other type is ignored.
     */
    private void openQuestion(Object value) {
        if (value instanceof FAQQuestion) {
            FAQQuestion question = (FAQQuestion) value;
            startActivity(WebViewActivity.createIntent(activityContext, question.getUrl(), question.getDescription(), question.getName(), true, false, true, true, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Launches this screen again as a question list, copying the topic's questions into the
     * intent; a topic with null content does nothing.
     */
    private void openTopic(Object value) {
        if (value instanceof FAQTopic) {
            FAQTopic topic = (FAQTopic) value;
            if (topic.getContent() != null) {
                ArrayList<FAQQuestion> questions = new ArrayList<>(topic.getContent());
                startActivity(FAQActivity.createIntent(activityContext, "FAQQuestion", topic.getName(), questions, true, flow));
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    /**
     * Opens the article list for this category and passes the current product and topic along; a
     * category with null posts is not opened. With no product, loadGuidePosts sends these posts in
     * its request.
     */
    private void openCategory(Object value) {
        if (value instanceof GuideCategory) {
            GuideCategory category = (GuideCategory) value;
            if (category.getPosts() != null) {
                startActivity(createGuideIntent(activityContext, "GuidePost", "Select Article", null, true, consumerProduct, guideTopic, category, flow));
                overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        }
    }

    /**
     * Guide posts are leaves: AppHelper opens the post itself instead of another list screen.
     */
    private void openPost(Object value) {
        if (value instanceof GuidePost) {
            GuidePost post = (GuidePost) value;
            AppHelper.openGuide(post, activityContext);
        }
    }

    private void openGuideTopic(Object value) {
        if (value instanceof GuideTopic) {
            GuideTopic topic = (GuideTopic) value;
            // With a product set, the category level is skipped and the next screen lists posts;
            // without one it lists categories. The category extra is null in both cases.
            startActivity(createGuideIntent(activityContext, consumerProduct == null ? "GuideCategory" : "GuidePost", consumerProduct == null ? "Select Category" : "Select Article", null, true, consumerProduct, topic, null, flow));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Dispatches on the screen's type, not on the tapped item's class. Each open method also
     * checks the item's class, so a mismatch or an unknown type does nothing.
     */
    private void handleItemClick(Object value) {
        Logger.log("Type : " + faqType);
        switch (faqType) {
            case "FAQQuestion":
                openQuestion(value);
                break;
            case "FAQTopic":
                openTopic(value);
                break;
            case "GuideCategory":
                openCategory(value);
                break;
            case "GuidePost":
                openPost(value);
                break;
            case "GuideTopic":
                openGuideTopic(value);
                break;
        }
    }



    /**
     * Handles the postLikeDislike bus event registered in onCreate. Once an adapter exists, the
     * payload replaces the stored post with the same ID.
     */
    private void onPostLikeDislike(Object object) {
        if (object instanceof GuidePost) {
            GuidePost post = (GuidePost) object;
            if (adapter != null)
                updatePost(post);
        }
    }

    private void onAdapterItemClick(int position, Object item) {
        // Adapter items are TaggedValue wrappers; the click handlers inspect the model inside.
        Object value = ((TaggedValue) item).getValue();
        handleItemClick(value);
    }

    // Shows the empty message in place of the list when visible is true.
    @Override
    public void setProgressVisible(boolean visible) {
        tvEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvFAQs.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public BindableViewHolder createViewHolder(View view, int type) {
        // Type codes are the classHash of the model class, the same code used when items are
        // wrapped by toActionItems or createTaggedValue, so this must stay in step with getView.
        // Topics, categories and guide topics give their holders the Glide RequestManager; an
        // unmapped code throws.
        if (type == ListUtilsKt.classHash(FAQQuestion.class))
            return new VH_FAQQuestion(view);
        if (type == ListUtilsKt.classHash(FAQTopic.class))
            return new VH_FAQTopic(view, requestManager);
        if (type == ListUtilsKt.classHash(GuideCategory.class))
            return new VH_GuideCategory(view, requestManager);
        if (type == ListUtilsKt.classHash(GuidePost.class))
            return new VH_GuidePost(view);
        if (type == ListUtilsKt.classHash(GuideTopic.class))
            return new VH_GuideTopic(view, requestManager);
        throw TypeNotSupportedException.create("Layout type : " + type);
    }

    @Override
    public void showBillDocuments(List<TaggedValue> items) {
        // A null or empty list leaves the current adapter on screen, and callers pair this with
        // setProgressVisible to show the empty text instead. Every other call builds a fresh
        // adapter and layout manager.
        if (items == null || items.isEmpty()) return;
        adapter = new AdapterBuilder<>(activityContext, this)
                .setItems(items)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> {
                    onAdapterItemClick(position, item);
                })
                .build();
        rvFAQs.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvFAQs.setLayoutManager(llm);
    }


    @Override
    public View getView(ViewGroup parent, int type) {
        // Categories and guide topics reuse the topic row layout; posts reuse the question row
        // layout.
        if (type == ListUtilsKt.classHash(FAQQuestion.class))
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);
        if (type == ListUtilsKt.classHash(FAQTopic.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        if (type == ListUtilsKt.classHash(GuideCategory.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        if (type == ListUtilsKt.classHash(GuidePost.class))
            return getLayoutInflater().inflate(R.layout.item_faq_question, null);
        if (type == ListUtilsKt.classHash(GuideTopic.class))
            return getLayoutInflater().inflate(R.layout.item_faq_topic, null);
        throw TypeNotSupportedException.create("Layout type : " + type);
    }

    /**
     * Sets the empty text and title for the type and starts the load. FAQ questions come only from
     * the intent and are shown at once; the other four types ask the presenter, which fills the
     * list later through the view callbacks. A topic name from the intent replaces the default
     * title for questions, categories and posts.
     */
    public void initView() {
        String title = "";
        // Guards the switch below, since switching on a null string throws.
        faqType = Optional.orElse(faqType, "").get();

        switch (faqType) {
            case "FAQQuestion":
                title = getString(R.string.frequently_asked_questions);
                if (!TextUtils.isEmpty(faqTopicName))
                    title = faqTopicName;
                Bundle bundle = getIntent().getExtras();
                ArrayList<FAQQuestion> faqList = new ArrayList();
                if (bundle != null) {
                    ArrayList temp = bundle.getParcelableArrayList("faqList");
                    if (temp != null)
                        faqList.addAll(temp);
                }
                tvEmpty.setText(getString(R.string.no_question_available));
                // Example: with no faqList extra the list is empty, so showBillDocuments returns
                // without an adapter and setProgressVisible(true) shows the no-questions text.
                showBillDocuments(ListUtilsKt.toActionItems(ListUtilsKt.classHash(FAQQuestion.class), faqList));
                setProgressVisible(faqList.isEmpty());
                break;
            case "FAQTopic":
                presenter.loadFaqs(appState.getConsumerId());
                title = "Frequently Asked Questions";
                tvEmpty.setText(getString(R.string.no_topic_available));
                break;
            case "GuideTopic":
                title = getString(R.string.select_topic);
                tvEmpty.setText(getString(R.string.no_guide_topic_available));
                presenter.loadGuideTopics(appState.getConsumerId(), consumerProduct);
                break;
            case "GuideCategory":
                title = getString(R.string.select_category);
                tvEmpty.setText(getString(R.string.no_guide_category_available));
                if (!TextUtils.isEmpty(faqTopicName))
                    title = faqTopicName;
                // Search is shown only for categories and posts, the two types the text watcher
                // filters.
                rlSearchArea.setVisibility(View.VISIBLE);
                presenter.loadGuideCategories(appState.getConsumerId(), consumerProduct, guideTopic);
                break;

            case "GuidePost":
                title = getString(R.string.select_article);
                tvEmpty.setText(getString(R.string.no_guide_post_available));
                if (!TextUtils.isEmpty(faqTopicName))
                    title = faqTopicName;
                rlSearchArea.setVisibility(View.VISIBLE);
                presenter.loadGuidePosts(appState.getConsumerId(), consumerProduct, guideTopic, guideCategory);
                break;
        }
        String finalTitle = title;
        setupSearch();
        // The plain back arrow when pushed and the cross otherwise match the exit animation chosen
        // in onBackPressed.
        showMessage(finalTitle, R.color.toolbar_text, R.color.toolbar, pushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        AppHelper.bindFocusAndClick(etSearchView, llSearchAddress);
    }

    /**
     * Replaces only the first stored post whose ID matches and refreshes that position. With items
     * null, as for the question list, nothing happens.
     */
    void updatePost(GuidePost post) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                TaggedValue taggedValue = items.get(i);
                Object object = taggedValue.getValue();
                if (object instanceof GuidePost && isSamePost((GuidePost) object, post)) {
                    items.set(i, ListUtilsKt.createTaggedValue(ListUtilsKt.classHash(GuidePost.class), post));
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private boolean isSamePost(GuidePost oldPost, GuidePost newPost) {
        // Matches by ID; a null on either side counts as different.
        return oldPost != null && newPost != null && oldPost.getID() == newPost.getID();
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super, which finishes the screen, so it applies to that
        // exit: slide out to the right when pushed, slide down otherwise.
        super.onBackPressed();
        if (pushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void showProgress() {
        // Hides both list and empty text while loading. hideProgress only removes the loader, so
        // one of them comes back only when the presenter later calls setProgressVisible, which
        // happens just for a successful response with data.
        llLoader.setVisibility(View.VISIBLE);
        rvFAQs.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        llLoader.setVisibility(View.GONE);
    }

    @Override
    public void showToastMessage(String message, boolean show) {
        alrelioToast(message, Toast.LENGTH_SHORT, show);
    }

    private void setupSearch() {
        // Each text change filters the complete stored list from scratch, so deleting characters
        // widens the results again. Only category and post screens react.
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (faqType) {
                    case "GuideCategory":
                        presenter.filter(faqType, etSearchView.getText().toString(), items);
                        break;
                    case "GuidePost":
                        presenter.filter(faqType, etSearchView.getText().toString(), items);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before readExtras, since initView writes to its views and starts
        // loading at once.
        setContentView(R.layout.activity_faq);
        readExtras();
        EventBus.register("postLikeDislike", this, this::onPostLikeDislike);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectFAQActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        // The activity itself serves as the network view component.
        return this;
    }

    @Override
    public void showBillList(List<TaggedValue> list) {
        // Stores the presenter's full result. Filtered results never reach here, so search always
        // starts from the complete list.
        this.items = list;
    }

    @Override
    protected void onDestroy() {
        // Checked for null because only injection sets the presenter field.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }
}
