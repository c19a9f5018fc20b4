package alrelio.android.consumer.common.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alrelio.kaspersky.welratia.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import alrelio.android.consumer.AppHost;
import app.config.AppConfigHelper;

/**
 * The web page viewer (WebViewActivity hosting WebFragment) opened as the log-in screen opens
 * the terms from the app's configuration, and with inline content when there is no address.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebViewTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void termsFromTheConfigOpenInTheViewer() {
        String terms = host.backend.baseUrl() + "legal/terms.html";
        host.backend.appConfig.addProperty("terms", terms);
        host.launch();
        host.awaitNextScreen(30_000);
        assertEquals(terms, AppConfigHelper.getTerms());

        // As LoginActivity.openTermsPage builds it.
        Activity viewer = host.show(WebViewActivity.createIntent(host.app, AppConfigHelper.getTerms(), "",
                host.app.getString(R.string.login_terms), true, true, false, false, false));
        WebView page = viewer.findViewById(R.id.wvBrowseUrl);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(terms, shadowOf(page).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(viewer).contains(host.app.getString(R.string.login_terms)));
    }

    @Test
    public void withoutAnAddressTheInlineContentIsShown() {
        Activity viewer = host.show(WebViewActivity.createIntent(host.app, "", "<p>Keep your receipt.</p>",
                "Tips", true, false, true, false, false));
        WebView page = viewer.findViewById(R.id.wvBrowseUrl);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<p>Keep your receipt.</p>"));
    }

    /** With the app's font, a page that can't be fetched leaves no spinner turning over the viewer. */
    @Test
    public void withTheFontAPageThatCannotBeFetchedLeavesNoSpinner() {
        Activity viewer = host.show(WebViewActivity.createIntent(host.app, host.backend.baseUrl() + "legal/missing.html", "",
                "Terms", true, true, false, false, true));
        host.settle(3_000);
        View page = viewer.findViewById(R.id.wvBrowse);
        assertEquals(View.GONE, ((View) page.getParent()).findViewById(R.id.loader).getVisibility());
    }

    /** With the app's font, a fetched page is shown whole and at its own address, against which its links resolve. */
    @Test
    public void withTheFontTheFetchedPageIsShownAtItsAddress() {
        String guide = host.backend.hostFile("", "guides/imei.html",
                "<p>Dial *#06# to see the IMEI.</p>".getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
        Activity viewer = host.show(WebViewActivity.createIntent(host.app, guide, "", "IMEI", true, true, false, false, true));
        host.settle(3_000);
        WebView page = viewer.findViewById(R.id.wvBrowse);
        assertEquals(guide, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Dial *#06# to see the IMEI."));
    }
}
