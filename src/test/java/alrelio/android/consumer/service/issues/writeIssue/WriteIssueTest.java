/*
 * Checks the write-issue screen on its own. Each test opens it through createIntent with a
 * starting description, edits the text or leaves, and reads the outcome from the activity shadow.
 * The save button hands back the edited text; back hands back the text the screen was given; the
 * up control only has to close the screen.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.base.activity.BaseActivity;

/**
 * The issue description a user types is handed back to the screen that opened it
 * (IssuesFragment's writeIssue() builds this intent).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WriteIssueTest {

    @Rule public final AppHost host = new AppHost();

    @Test
    public void typedDescriptionIsTrimmedAndHandedBack() {
        Activity screen = host.show(WriteIssueActivity.createIntent(host.app, "", false, false));
        EditText description = screen.findViewById(R.id.etIssueDescription);
        Button add = screen.findViewById(R.id.btnAddIssuesDescription);

        description.setText("  Screen flickers while charging  ");
        // With text entered, the button reads Save.
        assertEquals(screen.getString(R.string.save), add.getText().toString());
        AppHost.tap(add);

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(50, shadow.getResultCode());
        // Leading and trailing spaces are trimmed before the text is handed back; inner spaces
        // stay.
        assertEquals("Screen flickers while charging", shadow.getResultIntent().getStringExtra("IssueDescription"));
    }

    @Test
    public void backHandsBackTheDescriptionUnedited() {
        Activity screen = host.show(WriteIssueActivity.createIntent(host.app, "No sound", false, false));
        EditText description = screen.findViewById(R.id.etIssueDescription);
        assertEquals("No sound", description.getText().toString());

        description.setText("No sound from the speaker");
        // Back ignores the edit and hands back "No sound", the text the screen was opened with.
        screen.onBackPressed();

        assertEquals(50, shadowOf(screen).getResultCode());
        assertEquals("No sound", shadowOf(screen).getResultIntent().getStringExtra("IssueDescription"));
    }

    @Test
    public void theToolbarsBackIconGoesBack() {
        Activity screen = host.show(WriteIssueActivity.createIntent(host.app, "No sound", false, true));
        Toolbar toolbar = ((BaseActivity) screen).baseToolbar;
        ArrayList<View> up = new ArrayList<>();
        // The up control has no id of its own, so it is found through the navigation content
        // description the toolbar reports; exactly one view must match.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the toolbar's up control", 1, up.size());

        AppHost.tap(up.get(0));
        // Only finishing is checked here, not the result.
        assertTrue(screen.isFinishing());
    }
}
