/*
 * Opens the diagnosis prompt with a one-item test list and finds its buttons by their visible
 * label inside the latest dialog. Tapping "Sure" must start an activity from the diagnosis SDK
 * package and finish the prompt. Tapping "No" must finish it with nothing started. A default
 * product parsed from JSON is installed before each test and cleared after it.
 */
package alrelio.android.consumer.common.bottomSheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The translucent "run diagnosis?" prompt (BottomSheetActivity): "Sure" starts the diagnosis
 * SDK for the default device, "No" just closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DiagnosisPromptTest {

    private static final String DEVICE = "{\"ConsumerProductID\":3001,\"ConsumerID\":1001,\"BrandID\":4,"
            + "\"ProductID\":55,\"ProductSubCategoryID\":12,\"ProductName\":\"Pixel\","
            + "\"ProductUniqueID\":\"356938035643809\"}";

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        AlrelioApp.setDefaultProduct(new Gson().fromJson(DEVICE, ConsumerProduct.class));
    }

    @After
    public void tearDown() {
        // The default product is set through a static method, so it is cleared here to keep it
        // from reaching later tests.
        AlrelioApp.setDefaultProduct(null);
    }

    private Activity openPrompt() {
        // A one-item test list is enough to open the prompt.
        ArrayList<String> tests = new ArrayList<>();
        tests.add("Battery");
        return host.show(BottomSheetActivity.createIntent(host.app, tests, 2, 1));
    }

    /**
     * A depth-first search of the view tree for a shown TextView whose text equals the label
     * exactly. It returns the first match in child order, or null. Buttons extend TextView, so
     * this also finds buttons by their label.
     */
    private static View withText(View view, String text) {
        // isShown skips hidden views that carry the same text, so only a visible label can be
        // tapped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String label) {
        // The prompt's buttons live in a dialog rather than in the activity's own content, so the
        // search starts from the latest dialog's decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no prompt shown", sheet);
        assertTrue(sheet.isShowing());
        View button = withText(sheet.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " on the prompt", button);
        AppHost.tap(button);
    }

    @Test
    public void sureStartsTheDiagnosisSdk() {
        Activity prompt = openPrompt();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.checkbox1).isShown());
        tap(host.app.getString(R.string.sure));

        // The SDK screen may start after the tap returns, so the test waits up to five seconds for
        // the next started activity.
        Intent next = host.awaitNextScreen(5_000);
        assertNotNull("the diagnosis did not start", next);
        assertTrue(next.getComponent().getClassName(),
                next.getComponent().getClassName().startsWith("alrelio.consumer.diagnosissdk."));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void noClosesThePromptWithoutDiagnosis() {
        Activity prompt = openPrompt();
        tap(host.app.getString(R.string.no));

        assertTrue(prompt.isFinishing());
        // A short 500 ms wait is enough to show that "No" started nothing further.
        assertNull(host.awaitNextScreen(500));
    }
}
