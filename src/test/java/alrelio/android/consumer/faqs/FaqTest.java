package alrelio.android.consumer.faqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.faqs.models.GuidePost;
import standin.backend.BackendStandIn;

/**
 * FAQs and guides, opened with the intents HomeActionHandler builds: the server's FAQ topics
 * lead to their questions, its guide topics to their categories (filtered by the search field) and
 * posts, and a post opens in the article viewer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FaqTest {

    @Rule public final AppHost host = new AppHost();

    /** Lays the window out as the screen would, so the list shows its rows. */
    private static RecyclerView list(Activity activity) {
        // RecyclerView creates its child rows only during layout, so without measuring and laying
        // out the window `getChildCount` would stay 0. The 1080x1920 size also limits how many
        // rows exist.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.rvFAQs);
    }

    private List<String> rows(Activity activity) {
        RecyclerView rv;
        // Polls for up to 10 s of wall-clock time, settling 100 ms each round. It stops once the
        // list is visible with rows, or once the empty message is visible.
        long end = System.currentTimeMillis() + 10_000;
        do {
            host.settle(100);
            rv = list(activity);
        } while ((rv.getVisibility() != View.VISIBLE || rv.getChildCount() == 0)
                && activity.findViewById(R.id.tvEmpty).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end);
        List<String> rows = new ArrayList<>();
        // A hidden list yields no rows, which is how an empty search shows up.
        if (rv.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Topic rows carry `tvFAQTopic`; other rows are read from `tvFAQQuestion`.
            TextView title = row.findViewById(R.id.tvFAQTopic);
            if (title == null) {
                title = row.findViewById(R.id.tvFAQQuestion);
            }
            rows.add(title.getText().toString());
        }
        return rows;
    }

    private Intent click(Activity activity, String rowText) {
        // Only rows that exist after layout are searched, so the target row must fit in the
        // laid-out window.
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (contains(row, rowText)) {
                AppHost.tap(row);
                Intent next = host.awaitNextScreen(5_000);
                assertNotNull("clicking " + rowText + " opened nothing", next);
                return next;
            }
        }
        throw new AssertionError("no row " + rowText + " in " + rows(activity));
    }

    private static boolean contains(View view, String text) {
        // Exact equality of the whole text, so "Charging" does not match "Charging tips".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void faqTopicsFromTheServerOpenTheirQuestions() {
        Activity topics = host.show(FAQActivity.createIntent(host.app, "FAQTopic", null, null, false, "Read Guide Article"));
        assertEquals(List.of("Account", "Repairs"), rows(topics));
        // The FAQ category list is fetched with a POST.
        assertEquals("POST", host.backend.last("Product/getFAQCategoryList").method);

        Intent next = click(topics, "Account");
        // Tapping a topic asks for its questions through the `faqType` extra.
        assertEquals("FAQQuestion", next.getStringExtra("faqType"));
        Activity questions = host.show(next);
        assertEquals(List.of("How do I log in?", "How do I change my e-mail?"), rows(questions));
    }

    @Test
    public void guideSearchFiltersCategoriesAndAPostOpensInTheViewer() {
        Activity topics = host.show(FAQActivity.createGuideIntent(host.app, "GuideTopic",
                host.app.getString(R.string.select_topic), null, false, null, null, null, "Read Guide Article"));
        assertEquals(List.of("Battery", "Screen"), rows(topics));

        Activity categories = host.show(click(topics, "Battery"));
        assertEquals(List.of("Battery life", "Charging"), rows(categories));
        ((EditText) categories.findViewById(R.id.etSearchView)).setText("charg");
        assertEquals(List.of("Charging"), rows(categories));

        Activity posts = host.show(click(categories, "Charging"));
        assertEquals(List.of("Charge overnight safely"), rows(posts));
        Intent article = click(posts, "Charge overnight safely");
        assertEquals("alrelio.android.consumer.common.webView.WebViewActivity", article.getComponent().getClassName());
        GuidePost post = article.getParcelableExtra("guidePost");
        assertEquals(203, post.getID());
    }

    @Test
    public void aSearchMatchingNothingShowsTheEmptyMessage() {
        Activity topics = host.show(FAQActivity.createGuideIntent(host.app, "GuideTopic",
                host.app.getString(R.string.select_topic), null, false, null, null, null, "Read Guide Article"));
        Activity categories = host.show(click(topics, "Screen"));
        ((EditText) categories.findViewById(R.id.etSearchView)).setText("battery");
        assertTrue(rows(categories).isEmpty());
        TextView empty = categories.findViewById(R.id.tvEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(host.app.getString(R.string.no_guide_category_available), empty.getText().toString());
    }

    @Test
    public void aServerFailureIsReportedToTheUser() {
        // Every category-list call answers 503, so no topics load.
        host.backend.on("Product/getFAQCategoryList", call -> BackendStandIn.Reply.fail(503, "Service unavailable", "503"));
        Activity topics = host.show(FAQActivity.createIntent(host.app, "FAQTopic", null, null, false, "Read Guide Article"));
        host.settle(500);
        assertFalse(AppHost.visibleTexts(topics).contains("Account"));
        // The error appears in the app's custom toast layout, read from `tvToastText`.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals(host.app.getString(R.string.something_went_wrong), toast.getText().toString());
    }
}
